/*
 * Dialog that shows a red-packet amount. showHongDialog stores and displays the amount and opens
 * the dialog, and tapping receive passes that same amount to the registered listener before
 * closing.
 */
package cn.melvirio.risenameword.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.risenameword.R;

/**
 * 红包对话框：显示红包金额，点击领取回传金额
 */
public class HongDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	private TextView tv_price;
	private String money;
	private OnGetNameListener listener;

	public HongDialog(Activity activity) {
		super(activity, R.style.MyDialog);
		this.activity = activity;
		View view = View.inflate(activity, R.layout.dialog_hong, null);
		tv_price = (TextView) view.findViewById(R.id.tv_price);
		view.findViewById(R.id.ll_receive).setOnClickListener(this);
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		setContentView(view);
		// Touches outside the dialog do not close it, so the buttons (or the back key) are the way
		// out.
		setCanceledOnTouchOutside(false);
	}

	public void setOnGetNameListener(OnGetNameListener listener) {
		this.listener = listener;
	}

	/**
	 * 显示红包
	 * 
	 * @param money 红包金额
	 */
	public void showHongDialog(String money) {
		this.money = money;
		tv_price.setText(money);
		// Showing a dialog for a finishing activity can fail because its window is going away; in
		// that case the amount is kept but nothing appears.
		if (!activity.isFinishing()) {
			show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_receive:// 领取
			// With no listener registered, the tap only closes the dialog.
			if (listener != null) {
				listener.onGetName(money);
			}
			dismiss();
			break;
		case R.id.tv_cancel:// 关闭
			dismiss();
			break;
		default:
			break;
		}
	}

	public interface OnGetNameListener {
		public void onGetName(String price);
	}
}
