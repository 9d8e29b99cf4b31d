/*
 * Rating prompt: initDialog inflates the layout, wires both buttons to this click listener and
 * fills the message from getMessage, which subclasses override. The cancel button only dismisses;
 * the confirm button opens this package's page in a store app and then dismisses.
 */
package cn.melvirio.risenameword;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 使用几次后的评分提示：去应用市场评分或取消
 */
public class Showbackeapp extends BaseDialog implements View.OnClickListener {
	private TextView tv_no;
	private TextView tv_ok;
	private TextView tv_mesage;

	public Showbackeapp(Context context) {
		super(context);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.layout_backeapp, null);
		tv_no = (TextView) view.findViewById(R.id.tv_no);
		tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		tv_mesage = (TextView) view.findViewById(R.id.tv_mesage);
		tv_no.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		// getMessage runs during construction, so an override must not depend on its own subclass
		// fields.
		tv_mesage.setText(getMessage());
		return initMatchDialog(view, context, Gravity.CENTER, android.R.style.Animation_Toast);
	}

	// 提示文字
	protected String getMessage() {
		return "觉得本应用好用吗？去应用市场给我们评个分吧！";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no:
			dismissDialog();
			break;
		case R.id.tv_ok:
			// 打开本应用在应用市场的页面
			Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				context.startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			dismissDialog();
			break;
		default:
			break;
		}
	}
}
