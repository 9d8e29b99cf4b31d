/*
 * A confirmation dialog built on BaseDialog: initDialog inflates the layout, routes both buttons
 * to this class's onClick, and sets the prompt asking whether to quit. Cancel just dismisses the
 * dialog. Confirm runs the logout sequence, but only once a listener has been registered through
 * setOnGoodsPayListener.
 */
package cn.melvirio.risenameword.actvity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.risenameword.BaseDialog;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.SpUtils;

public class Showbackeapp3 extends BaseDialog implements View.OnClickListener{
	private TextView tv_no;
	private TextView tv_ok;
	private TextView tv_mesage;
	private OnGoodsPayListener ongoodspayListener;
	public Showbackeapp3(Context context) {
		super(context);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.layout_backeapp, null);
		tv_no = (TextView)view.findViewById(R.id.tv_no);
		tv_ok = (TextView)view.findViewById(R.id.tv_ok);
		tv_mesage = (TextView)view.findViewById(R.id.tv_mesage);
		tv_no.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		tv_mesage.setText("确定退出吗？");
		return initMatchDialog(view, context, Gravity.CENTER, android.R.style.Animation_Toast);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no:
			dismissDialog();
			break;
		case R.id.tv_ok:
			// With no listener set, tapping confirm does nothing and the dialog stays open, so
			// setOnGoodsPayListener must be called before the dialog is shown.
			if (ongoodspayListener != null) {
				// The listener runs first; the handler message, exit broadcast, cleared
				// preferences and emptied mID follow before the dialog closes.
				ongoodspayListener.onLogout("","");
				QiMing.handler.sendEmptyMessage(10);
				Intent intent = new Intent("cn.melvirio.qiming.exit");
                context.sendBroadcast(intent);
                SpUtils.clearData(context);
                QiMing.mID = "";
				dismissDialog();
			}
			break;
		default:
			break;
		}
	}
	
	public void setOnGoodsPayListener(OnGoodsPayListener ongoodspayListener) {
		this.ongoodspayListener = ongoodspayListener;
	}

	public interface OnGoodsPayListener {
		public void onLogout(String messageId, String sevenDay);
	}
}
