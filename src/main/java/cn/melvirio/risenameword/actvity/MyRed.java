/*
 * Shows the user's red-envelope coupon and its state. initData asks hong_status whether a coupon
 * is waiting. Status "1" opens a HongDialog with the offered money, and confirming it claims the
 * coupon via hong_take. Status "2" skips straight to my_hong. After a claim or a skip, my_hong
 * fills the coupon card: amount, expiry, and a button styled by coupon_status. Tapping the button
 * while it is clickable opens MainActivity with toJump set to 1 and closes this screen.
 */
package cn.melvirio.risenameword.actvity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.dialog.HongDialog;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.LogUtil;
import cn.melvirio.risenameword.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class MyRed extends BaseActivity2 implements View.OnClickListener {

	private TextView tv_time;
	private TextView tv_price;
	private TextView tv_use;
	private LinearLayout ll_bg;
	private HongDialog hongDialog;

	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_red);
	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "我的红包", "", false, null);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_use = (TextView) findViewById(R.id.tv_use);
		ll_bg = (LinearLayout) findViewById(R.id.ll_bg);
		tv_use.setOnClickListener(this);

	}

	@Override
	public void initData() {

		gethongStatus();

	}

	/**
	 * Posts user_id to hong_status. Only code "200" is treated as success, and any other code
	 * toasts the server's msg.
	 */
	private void gethongStatus() {

		String url = "https://api.qiming.example/index.php/index/three/hong_status";

		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", QiMing.mID);

		ZmNetUtils
				.request(new ZmStringRequest(url, params,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								dismissDialog();
								LogUtil.i("弹出红包", response);
								JSONObject obj = JSON.parseObject(response);
								if (obj.getString("code").equals("200")) {

									String status = obj.getString("status");

									// Status "1" offers a new coupon and "2" means one already
									// exists. Any other status shows nothing and leaves the coupon
									// card in its layout default.
									if (status.equals("1")) {

										hongDialog = new HongDialog(mActivity);
										hongDialog
												.setOnGetNameListener(new HongDialog.OnGetNameListener() {

													@Override
													public void onGetName(
															String price) {
														// The amount claimed is the money field of the
														// status response held in obj, captured by this
														// callback. The dialog's price argument is not used.
														receive(obj.getString("money"));
													}
												});
										hongDialog.showHongDialog(obj.getString("money"));

									} else if (status.equals("2")) {

										userHong();

									}

								} else {

									ToastUtils
											.showToast(mActivity,
													obj.getString("msg"));
								}

							}

						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								dismissDialog();
								ToastUtils.showToast(mActivity, "网络不稳定，请稍后再试！");
							}
						}));

	}

	/**
	 * Posts user_id and coupon_money to hong_take. On code "200" it toasts the message and then
	 * loads the coupon card through userHong, so the card only appears after a claim succeeds.
	 */
	private void receive(String price) {
		String url = "https://api.qiming.example/index.php/index/three/hong_take";

		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", QiMing.mID);

		params.put("coupon_money", price);

		ZmNetUtils
				.request(new ZmStringRequest(url, params,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								dismissDialog();
								LogUtil.i("领红包", response);
								JSONObject obj = JSON.parseObject(response);
								if (obj.getString("code").equals("200")) {

									ToastUtils.showToast(mActivity,
											obj.getString("msg"));

									userHong();

								} else {

									ToastUtils
											.showToast(mActivity,
													obj.getString("msg"));
								}

							}

						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								dismissDialog();
								ToastUtils.showToast(mActivity, "网络不稳定，请稍后再试！");
							}
						}));

	}

	/**
	 * Shows a progress dialog, posts user_id to my_hong, and on code "200" reveals ll_bg and fills
	 * it from the data object.
	 */
	protected void userHong() {
		String url = "https://api.qiming.example/index.php/index/three/my_hong";
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", QiMing.mID);
		ShowDialog("");
		ZmNetUtils
				.request(new ZmStringRequest(url, params,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								dismissDialog();

								LogUtil.i("支付价格", response);

								JSONObject obj = JSON.parseObject(response);

								if (obj.getString("code").equals("200")) {

									ll_bg.setVisibility(View.VISIBLE);

									JSONObject jsonObject = obj
											.getJSONObject("data");

									String coupon_money = jsonObject
											.getString("coupon_money");

									String coupon_status = jsonObject
											.getString("coupon_status");

									String use_fantime = jsonObject
											.getString("use_fantime");

									tv_price.setText(coupon_money);

									// use_fantime is shown as the expiry text, unchanged from the
									// server string.
									tv_time.setText("使用期限：" + use_fantime);

									// 1 可用，2 已抵用，3 已过期
									if (coupon_status.equals("1")) {

										// Only a usable coupon gets a clickable button with red
										// styling and the use label. That makes it the only state
										// in which onClick can leave this screen.
										tv_use.setClickable(true);

										ll_bg.setBackgroundResource(R.drawable.icon_coupon_user_bg);

										tv_use.setBackgroundResource(R.drawable.shape_strke_red_5dp);

										tv_use.setText("立即使用");

										tv_use.setTextColor(mActivity
												.getResources().getColor(
														R.color.color_red));

									} else if (coupon_status.equals("2")) {

										// Not clickable, so taps on a used coupon never reach
										// onClick. Used and expired coupons share the same gray
										// styling and differ only in the label text.
										tv_use.setClickable(false);

										ll_bg.setBackgroundResource(R.drawable.icon_coupon_used_bg);
										tv_use.setBackgroundResource(R.drawable.shape_strke_gray_5dp);

										tv_use.setTextColor(mActivity
												.getResources().getColor(
														R.color.color_gray));

										tv_use.setText("已抵用");

									} else if (coupon_status.equals("3")) {

										tv_use.setClickable(false);
										ll_bg.setBackgroundResource(R.drawable.icon_coupon_used_bg);
										tv_use.setBackgroundResource(R.drawable.shape_strke_gray_5dp);

										tv_use.setTextColor(mActivity
												.getResources().getColor(
														R.color.color_gray));
										tv_use.setText("已过期");

									}

								} else {

									// Any non-200 code hides the whole card without a toast, which
									// is how a user with no coupon sees an empty screen.
									ll_bg.setVisibility(View.GONE);

								}

							}

						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								dismissDialog();
								ToastUtils.showToast(mActivity, "网络不稳定，请稍后再试！");
							}
						}));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_use:

			Intent it1 = new Intent(this, MainActivity.class);
			// The static toJump is set before startActivity so the MainActivity instance that
			// starts can read the value 1 this screen passes.
			MainActivity.toJump = 1;
			startActivity(it1);

			// Finishing removes this screen, so pressing back from MainActivity does not return to
			// the coupon card.
			finish();

			break;

		default:
			break;
		}

	}
}
