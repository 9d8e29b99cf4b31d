/*
 * Dialog with its own style that shows the loading layout; a touch outside does not dismiss it.
 */
package cn.melvirio.risenameword.dialog;

import android.app.Activity;
import android.app.Dialog;

import cn.melvirio.risenameword.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Activity activity) {
		super(activity, R.style.loading_dialog);
		setContentView(R.layout.loading_dialog_view);
		setCanceledOnTouchOutside(false);
	}
}
