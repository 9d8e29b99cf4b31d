/*
 * Reusable confirm dialog. The constructor inflates the layout once and wraps it in a themed
 * Dialog. Each showHintDialog call resets the title, message and button texts, replaces both click
 * handlers with ones bound to the new listener, and shows the dialog.
 */
package cn.melvirio.risenameword.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.utils.HintDialogListener;

/**
 * 提示对话框：标题、内容（可含可点击文字）、取消和确定
 */
public class DefaultHintDialog {

	public Dialog dialog;
	private TextView tv_title, tv_mesage, tv_cancel, tv_confirm;

	public DefaultHintDialog(Activity activity) {
		View view = View.inflate(activity, R.layout.dialog_delete_bank, null);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_mesage = (TextView) view.findViewById(R.id.tv_mesage);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
		dialog = new Dialog(activity, R.style.MyDialog);
		dialog.setContentView(view);
	}

	public void showHintDialog(CharSequence content, String title, String cancel, String ok,
			final HintDialogListener listener) {
		tv_title.setText(title);
		tv_mesage.setText(content);
		// Without LinkMovementMethod, ClickableSpan parts of a CharSequence message would not
		// respond to taps.
		tv_mesage.setMovementMethod(LinkMovementMethod.getInstance());// 协议文字可点击
		tv_cancel.setText(cancel);
		tv_confirm.setText(ok);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before notifying, so the listener finds the dialog already closed; the
				// listener must not be null.
				dialog.dismiss();
				listener.clickCancelButton();
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.clickConfirmButton();
			}
		});
		dialog.show();
	}
}
