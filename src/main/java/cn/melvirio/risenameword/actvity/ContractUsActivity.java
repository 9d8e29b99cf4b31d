package cn.melvirio.risenameword.actvity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.utils.AtyUtils;

@SuppressLint("ShowToast")
public class ContractUsActivity extends BaseActivity2 implements OnClickListener {

	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_contract_us);
	}

	@Override
	public void initViews() {
		// The back arrow in the title bar only closes this screen.
		findViewById(R.id.iv_title_bar_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// All three contact entries route to this activity's onClick, which dispatches on the view
		// id.
		findViewById(R.id.tv_call1).setOnClickListener(this);
		findViewById(R.id.tv_call2).setOnClickListener(this);
		findViewById(R.id.tv_call3).setOnClickListener(this);
	}

	@Override
	public void initData() {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_call1:
			// An empty id only starts Login, so the user must tap the entry again after signing in
			// to reach the contact action.
			if (TextUtils.isEmpty(QiMing.mID)) {
				startActivity(new Intent(mActivity, Login.class));
			}else{
				// ACTION_VIEW on this URI is handled by whatever app registers the mqqwpa scheme;
				// with no such handler startActivity throws, which the catch below turns into a
				// toast.
				String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1";  
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(mActivity, "检查到您手机没有安装QQ，请安装后使用该功能",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv_call2:
			if (TextUtils.isEmpty(QiMing.mID)) {
				startActivity(new Intent(mActivity, Login.class));
			}else{
				showDialog1();
			}
			break;
		case R.id.tv_call3:
			if (TextUtils.isEmpty(QiMing.mID)) {
				startActivity(new Intent(mActivity, Login.class));
			}else{
				showDialog();
			}
			break;

		default:
			break;
		}
    }
	
	/**
	 * Builds the contact dialog for the first account string; showDialog1 repeats the same steps
	 * with a different string and label.
	 */
	private void showDialog() {
		View v = LayoutInflater.from(mActivity).inflate(
				R.layout.dislog_weixin, null);
		final Dialog dialog = AtyUtils.showDilaog(mActivity, v,
				R.style.simpledialog, Gravity.CENTER);

		final TextView tv_number = (TextView) v.findViewById(R.id.tv_number);
		TextView message = (TextView) v.findViewById(R.id.message);
		// The confirm handler copies whatever this TextView holds, so changing this literal
		// changes what lands on the clipboard.
		tv_number.setText("demo_account");
		message.setText("微信号");
		// One listener serves cancel, confirm and the number view by switching on the view id; the
		// number view's id reaches the default branch, so tapping it does nothing.
		OnClickListener onClickListener = new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View view) {
				int id = view.getId();
				switch (id) {
				case R.id.tv_cancel:
					dialog.dismiss();
					break;

				case R.id.tv_dialog_confirm:

					// This ClipboardManager is android.content's, whose setText is deprecated,
					// hence the @SuppressWarnings on onClick.
					ClipboardManager cm1 = (ClipboardManager) mActivity
							.getApplicationContext().getSystemService(
									Context.CLIPBOARD_SERVICE);
					cm1.setText(tv_number.getText().toString());

					// The toast is shown before the launch attempt, so it appears whether or not
					// the app below is installed.
					AtyUtils.showShort(mActivity, "复制成功，前去搜索！", false);
					try {
						Intent intent = new Intent(Intent.ACTION_MAIN);

						// ACTION_MAIN with CATEGORY_LAUNCHER and an explicit component opens that
						// package's launcher screen; FLAG_ACTIVITY_NEW_TASK starts it in its own
						// task.
						ComponentName cmp = new ComponentName(
								"com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setComponent(cmp);
						startActivity(intent);
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(mActivity, "检查到您手机没有安装微信，请安装后使用该功能",
								Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
				}
			}
		};
		v.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
		v.findViewById(R.id.tv_dialog_confirm).setOnClickListener(
				onClickListener);
		
		v.findViewById(R.id.tv_number).setOnClickListener(
				onClickListener);
		// Shown only after all listeners are attached, so no click can arrive before they are set.
		dialog.show();
	}
	/**
	 * Same flow as showDialog, but it shows and copies the support account string under its own
	 * label.
	 */
	private void showDialog1() {
		View v = LayoutInflater.from(mActivity).inflate(
				R.layout.dislog_weixin, null);
		final Dialog dialog = AtyUtils.showDilaog(mActivity, v,
				R.style.simpledialog, Gravity.CENTER);

		final TextView tv_number = (TextView) v.findViewById(R.id.tv_number);
		TextView message = (TextView) v.findViewById(R.id.message);
		tv_number.setText("demo_support");
		message.setText("微信客服");
		OnClickListener onClickListener = new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View view) {
				int id = view.getId();
				switch (id) {
				case R.id.tv_cancel:
					dialog.dismiss();
					break;

				case R.id.tv_dialog_confirm:

					ClipboardManager cm1 = (ClipboardManager) mActivity
							.getApplicationContext().getSystemService(
									Context.CLIPBOARD_SERVICE);
					cm1.setText(tv_number.getText().toString());

					AtyUtils.showShort(mActivity, "复制成功，前去搜索！", false);
					try {
						Intent intent = new Intent(Intent.ACTION_MAIN);

						ComponentName cmp = new ComponentName(
								"com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setComponent(cmp);
						startActivity(intent);
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(mActivity, "检查到您手机没有安装微信，请安装后使用该功能",
								Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
				}
			}
		};
		v.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
		v.findViewById(R.id.tv_dialog_confirm).setOnClickListener(
				onClickListener);
		
		v.findViewById(R.id.tv_number).setOnClickListener(
				onClickListener);
		dialog.show();
	}
	

}
