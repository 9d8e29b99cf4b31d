package cn.melvirio.risenameword;

import an.melvirio.appoaframework.Dialognetwork;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 界面基类：onCreate中依次调用 onCreateThisActivity、initViews、initData
 */
public abstract class BaseActivity2 extends FragmentActivity {

	protected Activity mActivity;
	private Dialognetwork dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		onCreateThisActivity();
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}

	// 设置布局
	public abstract void onCreateThisActivity();

	// 初始化控件
	public abstract void initViews();

	// 初始化数据
	public abstract void initData();

	// 显示加载框
	public void ShowDialog(String text) {
		dismissDialog();
		dialog = new Dialognetwork(mActivity, text);
		dialog.show();
	}

	// 关闭加载框（没有显示时不做任何事）
	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

}
