/*
 * Wraps an android Dialog that subclasses build in initDialog, which the constructor calls.
 * Because it runs during super construction, a subclass field that has an initializer would be
 * reset after initDialog assigns it; fields assigned only inside initDialog keep their values.
 */
package cn.melvirio.risenameword;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 对话框基类：构造时调用 initDialog 创建对话框
 */
public abstract class BaseDialog {

	protected Context context;
	private Dialog dialog;

	public BaseDialog(Context context) {
		this.context = context;
		dialog = initDialog(context);
	}

	public abstract Dialog initDialog(Context context);

	/**
	 * 无标题、宽度占满屏幕的对话框
	 */
	protected Dialog initMatchDialog(View view, Context context, int gravity, int animStyle) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The transparent background and zero decor padding let the MATCH_PARENT width set next
		// reach the screen edges.
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(gravity);
		window.setWindowAnimations(animStyle);
		return dialog;
	}

	public void showDialog() {
		// Both guards make a repeated show or dismiss do nothing extra.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismissDialog() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
