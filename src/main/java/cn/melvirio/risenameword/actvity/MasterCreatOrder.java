/*
 * Lets the user review the naming details passed in from the previous screen, pick a naming plan
 * and a payment method, then place a paid order. initViews fills the read-only fields from the
 * incoming Bean and calls getgoods, which downloads the plans and adds one tappable row per plan
 * to ll_fangan. Tapping a row runs chek, which stores plan_id and shows that plan's price. Tapping
 * tv_creatorder runs comit only once plan_id is set; comit posts the order and hands the returned
 * amount and order number to the Alipay or WeChat Pay SDK. The payifo and wxpayifo listeners close
 * this screen and open Orderlist after a successful payment.
 */
package cn.melvirio.risenameword.actvity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.Orderlist;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.alipay.WXPay;
import cn.melvirio.risenameword.alipay2.AliPayV2;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import example.time_selector.TimeSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MasterCreatOrder extends BaseActivity2 implements View.OnClickListener {
	TextView tv_creatorder,tv_time;
	TextView ev_city;
	TextView tv_dan;
	TextView jihui;
	String times = "";
	TextView ev_yongzi;
	TimeSelector timeSelector;
	TextView ev_qingwang;
	Bean bean;
	ImageView iv_bianji;
	private static final String comit = null;
	TextView nan;
	TextView ev_xing;
	TextView tv_wx;
	TextView tv_ali;
	/**
	 * Set only in chek when a plan row is tapped; while it is null or empty, onClick refuses to
	 * submit the order.
	 */
	String plan_id;
	TextView price;
	protected AliPayV2 mAliPay;
	LinearLayout ll_fangan;
	//支付
	private String selectPay = "1";
	/**
	 * Holds the plans from the last getgoods response; chek relies on element i matching the i-th
	 * row in ll_fangan.
	 */
	private List<Bean> urlBean = new ArrayList<Bean>();
	@Override
	public void onCreateThisActivity() {
		
		setContentView(R.layout.layout_master_creatorder);
	}

	@Override
	public void initViews() {
		
		// Assumes the caller always puts a Bean under "bean"; every later read of bean would fail
		// without it.
		bean = (Bean) getIntent().getSerializableExtra("bean");
		AtyUtils.initTitleBar(mActivity, true, "起名支付", "", false, null);
		ll_fangan =  (LinearLayout) findViewById(R.id.ll_fangan);
		ev_xing =  (TextView) findViewById(R.id.ev_xing);
		tv_dan =  (TextView) findViewById(R.id.tv_dan);
		tv_time =   (TextView) findViewById(R.id.tv_time);
		nan =    (TextView) findViewById(R.id.nan);
		tv_time =   (TextView) findViewById(R.id.tv_time);
		tv_creatorder =   (TextView) findViewById(R.id.tv_creatorder);
		ev_city =   (TextView) findViewById(R.id.ev_city);
		price = (TextView) findViewById(R.id.price);
		tv_wx = (TextView) findViewById(R.id.tv_wx);
		iv_bianji = (ImageView) findViewById(R.id.iv_bianji);
		jihui =  (TextView) findViewById(R.id.jihui);
		tv_ali  = (TextView) findViewById(R.id.tv_ali);
		ev_yongzi =  (TextView) findViewById(R.id.ev_yongzi);
		ev_qingwang =   (TextView) findViewById(R.id.ev_qingwang);
		ev_xing.setText(bean.xing);
		nan.setText(bean.sex);
		tv_dan.setText(bean.namesize);
		tv_time.setText(bean.birsday);
		
		ev_city.setText(bean.address);
		jihui.setText(bean.jihui);
		ev_yongzi.setText(bean.yongzi);
		ev_qingwang.setText(bean.qiwang);
		
		ev_xing.addTextChangedListener( new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String s2 = s.toString();
				
			}
		});
		// Starts the asynchronous plan download, so the plan rows and the price appear only after
		// the response arrives.
		getgoods();
	}

	@Override
	public void initData() {
		tv_time.setOnClickListener(this);
		iv_bianji.setOnClickListener(this);
		tv_ali.setOnClickListener(this);
		tv_wx.setOnClickListener(this);
		tv_creatorder.setOnClickListener(this);
	}

	public void onClick(View v) {

		switch (v.getId()) {
	
		case R.id.tv_creatorder:
			// Blocks submission until a plan row has been tapped, because plan_id is sent to the
			// server as a required order field.
			if(TextUtils.isEmpty(plan_id)){
				ToastUtils.showToast(mActivity, "请选择起名方案");
			}else{
				comit();	
			}
			
			break;
	
			
		case R.id.iv_bianji:
			finish();
			break;
		// The WeChat and Alipay rows act as a two-way toggle: each swaps both icons and sets
		// selectPay to "1" for WeChat or "2" for Alipay, with WeChat as the default.
		case R.id.tv_wx:
			tv_wx.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.wx),null,null,null);
			tv_ali.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.noali),null,null,null);
			selectPay = "1";
			break;
		case R.id.tv_ali:
			tv_ali.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ali),null,null,null);
			tv_wx.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.nowx),null,null,null);
			selectPay = "2";
			break;

		default:
			break;
		}

	}

	private void comit() {
		// The progress dialog is dismissed in both the success and error callbacks.
		ShowDialog("");
		Map<String, String> params = API.getmap("uid", QiMing.mID);
		params.put("order_name", bean.xing);
		// The server expects numeric codes: "男" maps to "1" and any other value to "2".
		if(bean.sex.equals("男")){
			params.put("order_sex","1");
		}else{
			params.put("order_sex","2");
		}
		// "双字名" maps to "2" and "单字名" maps to "1". Any other label falls through to "3".
		if(bean.namesize.equals("双字名")){
			params.put("order_num","2");
		}else if(bean.namesize.equals("单字名")){
			params.put("order_num","1");
		}else{
			params.put("order_num","3");
		}
		params.put("order_date", bean.birsday);
		params.put("order_city", bean.address);
		params.put("f_zodiac", "");
		params.put("m_zodiac", "");
		params.put("order_taboo", bean.jihui);
		params.put("appoint_name", bean.yongzi);
		params.put("order_ask", bean.qiwang);
		params.put("plan_id", plan_id);
		// pay_type carries selectPay, and the response branch below uses the same value to pick
		// the SDK.
		params.put("pay_type", selectPay);
		params.put("order_email", "");
		Loger.i("TAG", "params---------" + params.toString());
		ZmNetUtils.request(new ZmStringRequest("https://api.naming-service.example/index.php/index/index/order", params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				Loger.i("TAG", "字典---------" + response);
				dismissDialog();
				// Only responses accepted by API.filterJson are parsed. A JSONException is printed
				// and the dialog stays dismissed without a message.
				if (API.filterJson(response)) {
					try {
						JSONObject obj = new JSONObject(response);
						if (selectPay.equals("2")) {
							mAliPay = new AliPayV2(mActivity);
							mAliPay.setOnAliPayV2ResultListener(new payifo());
							// Alipay receives the amount in yuan, formatted by AtyUtils.get2Point,
							// together with the server's order number and ali_notify callback
							// address.
							mAliPay.payV2(AtyUtils.get2Point(Double.parseDouble(obj.getString("pay_money")))+ "", "支付", "大师起名服务", obj.getString("order_number"), obj.getString("ali_notify"), "");
						} else if(selectPay.equals("1")){
								WXPay waPay = WXPay.getInstance(mActivity);
								waPay.setOnWxPayResultListener(new wxpayifo());
								// 元转分，加一点余量避免浮点误差向下取整
								int price = (int) ((Float.parseFloat(obj.getString("pay_money")) + 0.003) * 100);
								waPay.pay("大师起名服务", price + "", obj.getString("order_number"), obj.getString("wc_notify"), "");	
							}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				AtyUtils.showShort(mActivity, "网络不稳定，请稍后再试！", false);
			}
		}));

	}
	
	/**
	 * 获取起名方案
	 */
	private void getgoods(){
		ShowDialog("");
		API.getmap("uid", QiMing.mID);
		// The plan list is requested without parameters, and each returned plan becomes one
		// inflated item_order row.
		ZmNetUtils.request(new ZmStringRequest("https://api.naming-service.example/index.php/index/index/plan",null,new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				Loger.i("TAG", "字典---------" + response);
				dismissDialog();
				if (API.filterJson(response)) {
				
					// Replaces urlBean with the parsed plans, so chek's index lookups refer to
					// this list from now on.
					urlBean = API.parseJson(response,Bean.class);
					
					
					for (int i = 0; i < urlBean.size(); i++) {
						View view = View.inflate(mActivity, R.layout.item_order,null);
						TextView tv_plan = (TextView) view.findViewById(R.id.tv_plan);
						LinearLayout ll_plan = (LinearLayout) view.findViewById(R.id.ll_plan);
						// A plan flagged select by the server starts with the highlighted frame,
						// but plan_id is still set only by a tap.
						if(urlBean.get(i).select){
							ll_plan.setBackgroundResource(R.drawable.kuang);
						}else{
							ll_plan.setBackgroundResource(R.drawable.nokuang);
						}
						// The row's list index is stored as its tag so that chek can find the
						// matching Bean.
						ll_plan.setTag(i);
						ll_plan.setOnClickListener(new chek());
						
						tv_plan.setText(urlBean.get(i).plan_desc);
						ll_fangan.addView(view);
						
					}
				
				
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				AtyUtils.showShort(mActivity, "网络不稳定，请稍后再试！", false);
			}
		}));

	
			
	}
	
	/**
	 * Handles a tap on a plan row: it makes that plan the only selected one and redraws every
	 * row's frame to match.
	 */
	class chek implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int potison = (Integer) v.getTag();
		
			// Tapping the plan that is already selected does nothing, so plan_id and the price
			// stay as they are.
			if(!urlBean.get(potison).select){
				for (int i = 0; i < urlBean.size(); i++) {
					urlBean.get(i).select = false;
				}
				
				urlBean.get(potison).select = true;
				plan_id = urlBean.get(potison).plan_id;
				
				// Walks the rows by child position and reads urlBean at the same index. This
				// matches because getgoods adds one row per plan in list order.
				for (int i = 0; i < ll_fangan.getChildCount(); i++) {
					View childAt = ll_fangan.getChildAt(i);
					LinearLayout ll_plan = (LinearLayout) childAt.findViewById(R.id.ll_plan);
					if(urlBean.get(i).select){
						ll_plan.setBackgroundResource(R.drawable.kuang);
						// The selected plan's price is shown in bold, enlarged and coloured text
						// built with Html.fromHtml.
						price.setText(Html.fromHtml("<font  color=\"#f76572\"><b><big>"+urlBean.get(i).plan_price+"</big></b></font>"));
				
					}else{
						ll_plan.setBackgroundResource(R.drawable.nokuang);
					}
					
				}
				
				
			}
			
		}
		
	}
	
	/**
	 * Receives the Alipay result. On success it closes this screen and opens Orderlist; on failure
	 * it only shows a message.
	 */
	class payifo implements AliPayV2.OnAliPayV2ResultListener{

		@Override
		public void aliPayV2Success() {
			dismissDialog();
			AtyUtils.showShort(mActivity, "支付成功", false);
			
				finish();
				startActivity(new Intent(mActivity, Orderlist.class));
			
		}

		@Override
		public void aliPayV2Failed() {
			dismissDialog();
			AtyUtils.showShort(mActivity, "支付失败", false);
		}
	
		
	}
	/**
	 * Receives the WeChat Pay result. Only payWxSuccess leaves this screen; the failure and cancel
	 * callbacks show a toast so the user can try again.
	 */
	class wxpayifo implements WXPay.OnWxPayResultListener{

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
			finish();
			startActivity(new Intent(mActivity, Orderlist.class));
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
	
	
}
