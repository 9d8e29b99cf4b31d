/*
 * Shows the naming unlock screen, where the user picks a tier (self-chosen names, recommended
 * names, or both) and a payment channel (WeChat or Alipay), then pays. initData fills in the
 * naming inputs saved earlier through SpUtils and presets the tier from the "tyoe" intent extra.
 * onClick keeps power_status, title, the price text and selectPay in step; these shared fields are
 * later read by comit. The pay button posts an order to the server, and its reply starts either
 * WXPay or AliPayV2. Their listener classes finish the screen with RESULT_OK on success.
 */
package cn.melvirio.risenameword.actvity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.alipay.WXPay;
import cn.melvirio.risenameword.alipay.WXPay.OnWxPayResultListener;
import cn.melvirio.risenameword.alipay2.AliPayV2;
import cn.melvirio.risenameword.alipay2.AliPayV2.OnAliPayV2ResultListener;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.weight.ImageView3_4;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 起名解锁界面
 * 
 */
public class RiseNameLockActivity extends BaseActivity2 implements
		OnClickListener {

	/**
	 * Payment channel sent as pay_type: "1" means WeChat (set by tv_wx) and "2" means Alipay (set
	 * by tv_ali).
	 */
	private String selectPay = "1";
	/**
	 * Order subject passed to the payment SDK; it changes together with power_status on every tier
	 * switch.
	 */
	private String title = "自选名字";
	private ImageView iv_select1, iv_select2, iv_select3;
	private ImageView3_4 imageview;
	/**
	 * Naming inputs read from SpUtils in initData and forwarded unchanged as order parameters in
	 * comit.
	 */
	private String area, sur, birthdyStr, solaTime, level, city, sex, textCount,
			cityId, areaId;
	private String power_status = "1";// 1：自选 2：推荐 3：自选+推荐
	/**
	 * Holds the "privinceId" preference, which comit sends as city_id, while cityId goes out as
	 * town_id.
	 */
	private String privinceId = "";

	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_rise_lock);
	}

	@Override
	public void initViews() {
		// Back arrow closes the screen without setting a result.
		findViewById(R.id.iv_title_bar_back).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		findViewById(R.id.ll_select1).setOnClickListener(this);
		findViewById(R.id.ll_select2).setOnClickListener(this);
		findViewById(R.id.ll_select3).setOnClickListener(this);
		findViewById(R.id.tv_pay).setOnClickListener(this);
		iv_select1 = (ImageView) findViewById(R.id.iv_select1);
		iv_select2 = (ImageView) findViewById(R.id.iv_select2);
		iv_select3 = (ImageView) findViewById(R.id.iv_select3);
		imageview = (ImageView3_4) findViewById(R.id.imageview);
		tv_ali = (TextView) findViewById(R.id.tv_ali);
		tv_wx = (TextView) findViewById(R.id.tv_wx);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_namm_sur = (TextView) findViewById(R.id.tv_namm_sur);

		tv_ali.setOnClickListener(this);
		tv_wx.setOnClickListener(this);
		iv_select1.setOnClickListener(this);
		iv_select2.setOnClickListener(this);
		iv_select3.setOnClickListener(this);

	}

	TextView tv_ali, tv_wx, tv_price, tv_namm_sur;

	@Override
	public void initData() {
		// Each missing preference falls back to the empty string, so these fields are never null
		// after this step.
		privinceId = (String) SpUtils.getData(mActivity, "privinceId", "");
		sur = (String) SpUtils.getData(mActivity, "sur", "");
		city = (String) SpUtils.getData(mActivity, "city", "");
		area = (String) SpUtils.getData(mActivity, "area", "");
		sex = (String) SpUtils.getData(mActivity, "sex", "");
		textCount = (String) SpUtils.getData(mActivity, "textCount", "");
		cityId = (String) SpUtils.getData(mActivity, "cityId", "");
		areaId = (String) SpUtils.getData(mActivity, "areaId", "");
		birthdyStr = (String) SpUtils.getData(mActivity, "yangliData", "");// 阳历

		solaTime = (String) SpUtils.getData(mActivity, "solaTime", "");
		level = (String) SpUtils.getData(mActivity, "level", "");// 是否保存
		// Only the exact extra "1" selects the self-chosen tier; a missing or other value falls
		// through to the recommended tier.
		if (TextUtils.equals(getIntent().getStringExtra("tyoe"), "1")) {// 自选
			iv_select1.setImageResource(R.drawable.icon_seitch_on);
			iv_select2.setImageResource(R.drawable.icon_seitch_off);
			iv_select3.setImageResource(R.drawable.icon_seitch_off);
			title = "自选名字";
			power_status = "1";
			tv_price.setText("\uffe519");
			imageview.setImageResource(R.drawable.icon_lock_top);
		} else {// 推荐
			iv_select1.setImageResource(R.drawable.icon_seitch_off);
			iv_select2.setImageResource(R.drawable.icon_seitch_on);
			iv_select3.setImageResource(R.drawable.icon_seitch_off);
			title = "推荐名字";
			power_status = "2";
			tv_price.setText("\uffe529");
			imageview.setImageResource(R.drawable.icon_lock_top1);
		}
		// Only "1" shows 男 (male); any other value, including an empty one, shows 女 (female).
		if (sex.equals("1")) {
			tv_namm_sur.setText(sur + "~" + "男" + " "
					+ AtyUtils.getFormatData5(AtyUtils.getFormatData2(birthdyStr))
					+ " " + city + area);
		} else {
			tv_namm_sur.setText(sur + "~" + "女" + " "
					+ AtyUtils.getFormatData5(AtyUtils.getFormatData2(birthdyStr))
					+ " " + city + area);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_wx:
			tv_wx.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.wx), null, null, null);
			tv_ali 
					.setCompoundDrawablesWithIntrinsicBounds(
							ContextCompat.getDrawable(mActivity, R.drawable.noali), null, null, null);
			// Each channel button turns its own icon on and the other one off, so exactly one
			// channel looks selected.
			selectPay = "1";
			break;
		case R.id.tv_ali:
			tv_ali.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.ali), null, null, null);
			tv_wx
					.setCompoundDrawablesWithIntrinsicBounds(
							ContextCompat.getDrawable(mActivity, R.drawable.nowx), null, null, null);
			selectPay = "2";
			break;

		// Each tier row sets the radio icons, title, power_status, price and banner together. All
		// five must change as one, or the order would pay for a tier that differs from what is
		// shown.
		case R.id.ll_select1:
			iv_select1.setImageResource(R.drawable.icon_seitch_on);
			iv_select2.setImageResource(R.drawable.icon_seitch_off);
			iv_select3.setImageResource(R.drawable.icon_seitch_off);
			title = "自选名字";
			power_status = "1";
			tv_price.setText("\uffe519");
			imageview.setImageResource(R.drawable.icon_lock_top);
			break;
		case R.id.ll_select2:
			iv_select1.setImageResource(R.drawable.icon_seitch_off);
			iv_select2.setImageResource(R.drawable.icon_seitch_on);
			iv_select3.setImageResource(R.drawable.icon_seitch_off);
			title = "推荐名字";
			power_status = "2";
			tv_price.setText("\uffe529");
			imageview.setImageResource(R.drawable.icon_lock_top1);
			break;
		case R.id.ll_select3:
			iv_select1.setImageResource(R.drawable.icon_seitch_off);
			iv_select2.setImageResource(R.drawable.icon_seitch_off);
			iv_select3.setImageResource(R.drawable.icon_seitch_on);
			title = "自选名字+推荐名字";
			power_status = "3";
			tv_price.setText("\uffe539");
			imageview.setImageResource(R.drawable.icon_lock_top2);
			break;
		case R.id.tv_pay:
			// Without a logged-in id the Login screen opens and no order is made; the user has to
			// tap pay again after returning.
			if (TextUtils.isEmpty(QiMing.mID)) {
				startActivity(new Intent(mActivity, Login.class));
			} else {
				// Any status other than "1" or "2" falls to the combined tier.
				if (TextUtils.equals(power_status, "1")) {
					comit("19");
				} else if (TextUtils.equals(power_status, "2")) {
					comit("29");
				} else {
					comit("39");
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 
	 * 生成订单
	 */
	private void comit(String amount) {
		// The progress dialog stays up until either network callback dismisses it.
		ShowDialog("");
		Map<String, String> params = API.getmap("uid", QiMing.mID);
		params.put("power_status", power_status);
		params.put("pay_type", selectPay);
		params.put("power_amount", AtyUtils.getText(tv_price).substring(1));
		params.put("city_id", privinceId);
		params.put("town_id", cityId);
		params.put("area_id", areaId);
		params.put("sex", sex);
		params.put("surname", sur);
		params.put("is_num", textCount);
		params.put("birthday", birthdyStr);
		params.put("solar_time", solaTime);
		params.put("is_save", level);
		// Prints the full parameter map, including uid and birthday, to standard output.
		System.out.println("起名解锁参数" + params.toString());
		ZmNetUtils.request(new ZmStringRequest("https://api.namesite.example/index.php/index/index/buy_power", params,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Loger.i("TAG", "字典---------" + response);
						dismissDialog();
						// When API.filterJson rejects the reply the method stops here; the dialog
						// is already dismissed, so no payment starts.
						if (!API.filterJson(response))
							return;
						try {
							JSONObject obj = new JSONObject(response);
							// The channel is read when the reply arrives, not when the order was
							// sent.
							if (selectPay.equals("1")) {// 微信支付
								WXPay waPay = WXPay.getInstance(mActivity);
								waPay.setOnWxPayResultListener(new wxpayifo());
								// Converts the server amount to hundredths. The 0.003 offset keeps
								// float error from truncating one unit low: "19" gives 1900.3,
								// which becomes 1900, and 19.99 gives 1999.3, which becomes 1999
								// rather than 1998.
								int trade_priceP = (int) ((Float.parseFloat(obj.getString("power_amount")) + 0.003) * 100);
								int trade_price = trade_priceP;
								waPay.pay(
										title,
										trade_price + "",
										obj.getString("power_number"),
										obj.getString("wc_notify"), "");

							} else if (selectPay.equals("2")) {// 支付宝支付
								// A new AliPayV2 is built for every order, and its listener is
								// attached before payV2 is called.
								mAliPay = new AliPayV2(mActivity);
								mAliPay.setOnAliPayV2ResultListener(new payifo());
								mAliPay.payV2(
										AtyUtils.get2Point(Double.parseDouble(obj
												.getString("power_amount")))
												+ "", title, "支付服务",
										obj.getString("power_number"),
										obj.getString("ali_notify"),
										"");
							}
						} catch (JSONException e) {
							// A malformed reply is only logged; the user sees no message and the
							// screen stays open.
							e.printStackTrace();
						}

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A network failure only closes the dialog and shows a toast, so the user
						// can tap pay again.
						dismissDialog();
						AtyUtils.showShort(mActivity, "网络不稳定，请稍后再试！", false);
					}
				}));
	}

	/**
	 * Receives the Alipay outcome; only success closes the screen.
	 */
	class payifo implements OnAliPayV2ResultListener {

		@Override
		public void aliPayV2Success() {
			dismissDialog();
			AtyUtils.showShort(mActivity, "支付成功", false);
			// An empty intent with RESULT_OK tells the caller the unlock was paid.
			setResult(RESULT_OK, new Intent());
			finish();
		}

		@Override
		public void aliPayV2Failed() {
			dismissDialog();
			AtyUtils.showShort(mActivity, "支付失败", false);
		}
	}

	/**
	 * Receives WeChat outcomes. Unlike payifo, it never dismisses the progress dialog, which comit
	 * already closed when the server replied.
	 */
	class wxpayifo implements OnWxPayResultListener {

		/**
		 * Order initialisation success needs no action here; the user only sees feedback for the
		 * later pay events.
		 */
		@Override
		public void initWxOrderSuccess() {
		}

		@Override
		public void initWxOrderFailed() {
			AtyUtils.showShort(mActivity, "初始化失败", false);
		}

		@Override
		public void payWxSuccess() {
			AtyUtils.showShort(mActivity, "支付成功", false);
			setResult(RESULT_OK, new Intent());
			finish();
		}

		@Override
		public void payWxFailed() {
			AtyUtils.showShort(mActivity, "支付失败", false);
		}

		@Override
		public void payWxCancel() {
			AtyUtils.showShort(mActivity, "支付取消", false);
		}
	}

	/**
	 * Kept as a field so the latest Alipay session outlives the response callback that created it.
	 */
	protected AliPayV2 mAliPay;
}
