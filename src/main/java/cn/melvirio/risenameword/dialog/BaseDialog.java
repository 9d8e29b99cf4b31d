/*
 * Subclass of cn.melvirio.risenameword.BaseDialog that adds nothing and only passes the context
 * along.
 */
package cn.melvirio.risenameword.dialog;

import android.content.Context;

/**
 * 对话框基类（dialog 包内的对话框使用），同 cn.melvirio.risenameword.BaseDialog
 */
public abstract class BaseDialog extends cn.melvirio.risenameword.BaseDialog {

	public BaseDialog(Context context) {
		super(context);
	}

}
