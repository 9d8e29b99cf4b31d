/*
 * Confirms and pays for a naming order. initData reads the stored naming choices and the intent's
 * type and price. getYouhui then asks the server for the user's coupon and works out the amount to
 * pay. On the pay button, comit sends those fields to buy_power and passes the returned amount and
 * order number to WXPay or AliPayV2, chosen by selectPay. Each payment callback closes the screen;
 * only a successful payment sets RESULT_OK first.
 */
package cn.melvirio.risenameword.actvity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.alipay.WXPay;
import cn.melvirio.risenameword.alipay2.AliPayV2;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 提交订单
 */
public class CommitOrder extends BaseActivity2 implements View.OnClickListener,
		AliPayV2.OnAliPayV2ResultListener {
	private TextView tv_namm_sur, tv_youhui, tv_pay_price, tv_price,tv_payTyoe;
	private ImageView iv_select1, iv_select2;
	private LinearLayout ll_select1, ll_select2;

	/**
	 * Price text taken from the intent's "price" extra; getYouhui and its response handler parse
	 * it as a double.
	 */
	String price="";
	/**
	 * Empty until getYouhui succeeds; comit sends coupon_money and coupon_id as they stand, so
	 * without a coupon they go out as "" or whatever the server returned.
	 */
	private String coupon_money="";
	private String coupon_id="";
	/**
	 * Amount to charge, equal to price minus coupon_money; it stays 0 until the coupon response
	 * arrives.
	 */
	double payAmout=0;
	/**
	 * "1" selects WXPay and "2" selects AliPayV2; it starts as "1", matching the first row.
	 */
	private String selectPay="1";

	private String level;
	private String solaTime;

	private String textCount;
	private String sur;
	private String city;
	private String sex;
	private String birthdyStr;
	private String cityId;
	private String areaId;
	private String title = "自选名字";
	private String power_status = "";
	private String privinceId = "";
	private String area = "";
	public AliPayV2 mAliPayV2;

	/**
	 * Intent extra "type" in the range 1 to 4 picks the label and power_status; any other value,
	 * including the default 0, leaves power_status "" and the label unchanged.
	 */
	int type;
	
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_rise_order);
	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "起名订单", "", false, null);
		findViewById(R.id.tv_pay).setOnClickListener(this);
		tv_namm_sur = (TextView) findViewById(R.id.tv_namm_sur);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_youhui = (TextView) findViewById(R.id.tv_youhui);
		tv_pay_price = (TextView) findViewById(R.id.tv_pay_price);
		tv_payTyoe=(TextView) findViewById(R.id.tv_payTyoe);
		ll_select1 = (LinearLayout) findViewById(R.id.ll_select1);
		ll_select2 = (LinearLayout) findViewById(R.id.ll_select2);
		iv_select1 = (ImageView) findViewById(R.id.iv_select1);
		iv_select2 = (ImageView) findViewById(R.id.iv_select2);
		ll_select1.setOnClickListener(this);
		ll_select2.setOnClickListener(this);

	}

	@Override
	public void initData() {
		mAliPayV2=new AliPayV2(mActivity);
		mAliPayV2.setOnAliPayV2ResultListener(this);
		type = getIntent().getIntExtra("type", 0);
		price= getIntent().getStringExtra("price");
		
		// Each stored value defaults to "", so a missing key gives an empty string rather than
		// null.
		privinceId = (String) SpUtils.getData(mActivity, "privinceId","");
		sur = (String) SpUtils.getData(mActivity, "sur", "");
		city = (String) SpUtils.getData(mActivity, "city", "");
		area = (String) SpUtils.getData(mActivity, "area", "");
		sex = (String) SpUtils.getData(mActivity, "sex", "");
		textCount = (String) SpUtils.getData(mActivity, "textCount", "");
		cityId = (String) SpUtils.getData(mActivity, "cityId", "");
		areaId = (String) SpUtils.getData(mActivity, "areaId", "");
		birthdyStr = (String) SpUtils.getData(mActivity, "yangliData", "");
		solaTime = (String) SpUtils.getData(mActivity, "solaTime", "");
		level = (String) SpUtils.getData(mActivity, "level", "");
		getIntent().getStringExtra("tyoe");

		// Any sex other than "1", including "", shows the second label.
		if (sex.equals("1")) {
			tv_namm_sur.setText(sur + "~" + "男" + " "+ AtyUtils.getFormatData5(AtyUtils.getFormatData2(birthdyStr))+ " " + city + area);
		} else {
			tv_namm_sur.setText(sur + "~" + "女" + " "+ AtyUtils.getFormatData5(AtyUtils.getFormatData2(birthdyStr))+ " " + city + area);
		}
		switch (type) {
		case 1:
			tv_payTyoe.setText("自选小吉名");
			power_status = "4";
			break;
		case 2:
			tv_payTyoe.setText("自选大吉名");
			power_status = "5";
			break;
		case 3:
			tv_payTyoe.setText("推荐名字");
			power_status = "2";
			break;
		case 4:
			tv_payTyoe.setText("特惠套餐");
			power_status = "6";
			break;
		}
		tv_price.setText(price+"元");
		// Starts the coupon lookup, which fills payAmout and the payable price shown.
		getYouhui();
	}

	private void getYouhui() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", QiMing.mID);
		ShowDialog("");
		ZmNetUtils.request(new ZmStringRequest(
				"https://api.naming.example/index.php/index/three/hong_order",
				params, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogUtil.i("支付价格", response);
						// The parsed code is compared as the string "200"; any other code falls
						// through to the full price with no discount.
						JSONObject obj = JSON.parseObject(response);
						if (obj.getString("code").equals("200")) {
							coupon_money = obj.getString("coupon_money");
							coupon_id = obj.getString("coupon_id");
							// With no coupon the full price is charged. For example, price "29.9"
							// with coupon_money "5" gives payAmout 29.9 − 5 = 24.9, shown through
							// AtyUtils.get2Point.
							if (TextUtils.isEmpty(coupon_money)) {
								tv_youhui.setText("-0.00元");
								payAmout=Double.parseDouble(price);
							} else {
								tv_youhui.setText("-" + coupon_money + "元");
								payAmout= Double.parseDouble(price)- Double.parseDouble(coupon_money);
							}
							tv_pay_price.setText(AtyUtils.get2Point(payAmout)+ "元");

						} else {
							tv_youhui.setText("-0.00元");
    						payAmout=Double.parseDouble(price);
    						tv_pay_price.setText(price+ "元");
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error only the dialog closes, so payAmout and the coupon
						// fields keep their earlier values.
						dismissDialog();
					}
				}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_select1:
			selectPay="1";
			iv_select1.setImageResource(R.drawable.icon_seitch_on);
			iv_select2.setImageResource(R.drawable.icon_seitch_off);
			break;
		case R.id.ll_select2:
			iv_select1.setImageResource(R.drawable.icon_seitch_off);
			iv_select2.setImageResource(R.drawable.icon_seitch_on);
			selectPay="2";
			break;
		case R.id.tv_pay:
			// An empty user id sends the user to Login instead of creating an order.
			if(TextUtils.isEmpty(QiMing.mID)){
				startActivity(new Intent(mActivity,Login.class));
			}else{
				comit();
			}
			break;
		}
	}

	/**
	 * Builds the order from fields filled in by initData, getYouhui and the payment choice, so it
	 * should only run after those have set their values.
	 */
	private void comit() {
		ShowDialog("");
		// API.getmap seeds the map with "uid"; the remaining fields are added to it.
		Map<String, String> params = API.getmap("uid", QiMing.mID);
		params.put("power_status", power_status);
		params.put("pay_type", selectPay);
		// Sent as Double.toString text of the local amount; the payment step below uses the
		// server's power_amount, not this value.
		params.put("power_amount", payAmout+"");
		params.put("city_id",privinceId);
		params.put("town_id",cityId);
		params.put("area_id", areaId);
		params.put("sex", sex);
		params.put("surname",sur);
		params.put("is_num", textCount);
		params.put("birthday", birthdyStr);
		params.put("solar_time", solaTime);
		params.put("is_save", level);
		params.put("coupon_id", coupon_id);
		params.put("coupon_money", coupon_money);
		System.out.println("起名解锁参数"+params.toString());
		ZmNetUtils.request(new ZmStringRequest(
				"https://api.naming.example/index.php/index/three/buy_power",
				params,new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Loger.i("TAG", "字典---------" + response);
						dismissDialog();
						
						// Payment starts only when API.filterJson accepts the response; otherwise
						// only the dialog closes.
						if (API.filterJson(response)) {
							try {
								org.json.JSONObject obj = new org.json.JSONObject(
										response);
								if (selectPay.equals("1")) {
									WXPay waPay = WXPay.getInstance(mActivity);
									waPay.setOnWxPayResultListener(new wxpayifo());
									// Converts the server amount into hundredths as an int. The
									// small 0.003 offset stops float error from dropping a cent
									// when the cast truncates: "19.9" gives (19.9 + 0.003) × 100 =
									// 1990.3, which becomes 1990.
									int price = (int) ((Float.parseFloat(obj .getString("power_amount")) + 0.003) * 100);
									waPay.pay(AtyUtils.getText(tv_payTyoe), price + "",obj.getString("power_number"),obj.getString("wc_notify"), "");
								}else if(selectPay.equals("2")){
									// AliPayV2 gets the amount as a two-decimal string instead;
									// the pay type label is used as both subject and body, with
									// the server's order number and ali_notify URL.
									mAliPayV2.payV2(AtyUtils.get2Point(Double .parseDouble(obj.getString("power_amount"))), AtyUtils.getText(tv_payTyoe),AtyUtils.getText(tv_payTyoe), obj.getString("power_number"),obj.getString("ali_notify"), "");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								AtyUtils.showShort(mActivity, "支付失败", false);
							}
						}
					}
				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
						AtyUtils.showShort(mActivity, "网络不稳定，请稍后再试！", false);
					}
				}));

	}
	
	
	/**
	 * WXPay reports back through this listener. Every outcome finishes the activity; only
	 * payWxSuccess sets RESULT_OK, so the caller can tell a completed payment from a failure or a
	 * cancellation.
	 */
	class wxpayifo implements WXPay.OnWxPayResultListener {
		@Override
		public void initWxOrderSuccess() {
			// Closes the screen without a toast or a result code.
			finish();
		}

		@Override
		public void initWxOrderFailed() {
			AtyUtils.showShort(mActivity, "初始化失败", false);
			finish();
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
			finish();
		}

		@Override
		public void payWxCancel() {
			AtyUtils.showShort(mActivity, "支付取消", false);
			finish();
		}
	}

	/**
	 * AliPayV2 success mirrors payWxSuccess by setting RESULT_OK before finishing.
	 */
	@Override
	public void aliPayV2Success() {
		AtyUtils.showShort(mActivity, "支付成功", false);
		setResult(RESULT_OK, new Intent());
		finish();
	}

	@Override
	public void aliPayV2Failed() {
		AtyUtils.showShort(mActivity, "支付失败", false);
		finish();
	}

	/**
	 * Asks the unlocked endpoint about the current surname, sex, name length and area. isRefresh
	 * is not read. The only effect is to store is_unlocked under "isloeck" when error is "0".
	 */
	private void getIsLocked(boolean isRefresh) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", QiMing.mID);
		params.put("sex", sex);
		params.put("surname", sur);
		params.put("is_num", textCount);
		params.put("area_id", areaId);
		System.out.println("获取是否解锁的状态。。。"+params.toString());
		ZmNetUtils.request(new ZmStringRequest(
				"http://api.naming.example/index.php/index/index/unlocked", params,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// dismissDialog is called although this method shows no dialog itself.
						dismissDialog();
						LogUtil.i("是否解锁", response);
						JSONObject obj = JSON.parseObject(response);
						if (obj.getString("error").equals("0")) {
							String isLocked = obj.getString("is_unlocked");
							SpUtils.putData(mActivity, "isloeck", isLocked);
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
					}
				}));
	}

}
