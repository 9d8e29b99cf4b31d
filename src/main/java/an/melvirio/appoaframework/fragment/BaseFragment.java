/*
 * Splits fragment view setup into subclass hooks: onCreateView hands off to onCreateThisFragment,
 * then onViewCreated calls initViews with the new view and then initData, in that order. It also
 * owns at most one loading dialog, which is replaced on each ShowDialog and dismissed when the
 * view is destroyed.
 */
package an.melvirio.appoaframework.fragment;

import an.melvirio.appoaframework.Dialognetwork;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：onCreateThisFragment 返回布局，界面加入后依次调用 initViews、initData
 */
public abstract class BaseFragment extends Fragment {

	protected Activity context;
	private Dialognetwork dialog;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for ShowDialog, which builds its dialog on this activity; it is null before
		// attachment.
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return onCreateThisFragment(inflater, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 此时布局已加入界面，initViews中可以找到界面上的控件（如标题栏）
		initViews(view);
		initData();
	}

	@Override
	public void onDestroyView() {
		// Dismissed before the view goes away so a showing dialog does not outlive the fragment's
		// view.
		dismissDialog();
		super.onDestroyView();
	}

	// 创建布局
	public abstract View onCreateThisFragment(LayoutInflater inflater, ViewGroup container);

	// 初始化控件
	public abstract void initViews(View view);

	// 初始化数据
	public abstract void initData();

	// 显示加载框
	public void ShowDialog(String text) {
		// Closes any dialog still showing first, so only one is open at a time.
		dismissDialog();
		dialog = new Dialognetwork(context, text);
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
