// 替身：代替支付宝 SDK 的 com.alipay.sdk.app.PayTask（支付宝支付不在本项目重建，见 DESIGN.md「Sign-in and billing stand-ins」）。
// 默认：一律答"用户取消"（resultStatus 6001）。只有测试自己调用 setNextPaymentPaid 才会让下一次付款成功，用一次即失效；
// 付款成功前，先像支付宝那样把订单号 POST 到订单信息里的 notify_url（后端替身在那里记下已付）。
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

	private static final String TAG = "PayTaskStandIn";

	/** 测试设定下一次付款成功；用过即清空 */
	private static boolean sNextPaid;

	/**
	 * The activity is ignored; Alipay's own PayTask uses it to open its payment screen.
	 */
	public PayTask(Activity activity) {
	}

	/** 仅供测试：让下一次支付宝付款成功（只用一次） */
	public static synchronized void setNextPaymentPaid() {
		sNextPaid = true;
	}

	private static synchronized boolean takeNextPaymentPaid() {
		boolean paid = sNextPaid;
		sNextPaid = false;
		return paid;
	}

	/**
	 * 付款（同步，须在工作线程里调用）。orderInfo 是 "键=URL 编码的值" 以 & 相连，
	 * 含 notify_url 和 biz_content（JSON，含 out_trade_no、total_amount）。
	 * 返回 resultStatus（9000 成功，6001 用户取消，4000 订单不对）、result、memo。
	 */
	public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
		// showPayLoading is ignored and no payment screen appears; the result comes only from this
		// flag and the order fields.
		boolean paid = takeNextPaymentPaid();
		Map<String, String> order = parse(orderInfo);
		String notifyUrl = order.get("notify_url");
		String tradeNo = null;
		String amount = null;
		if (order.containsKey("biz_content")) {
			try {
				JSONObject biz = new JSONObject(order.get("biz_content"));
				tradeNo = biz.optString("out_trade_no");
				amount = biz.optString("total_amount");
			} catch (JSONException e) {
				Log.w(TAG, "订单信息不对：" + orderInfo, e);
			}
		}
		if (TextUtils.isEmpty(tradeNo) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(notifyUrl)) {
			return result("4000", "", "订单信息不对");
		}
		if (!paid) {
			return result("6001", "", "用户取消");
		}
		// Here the device posts the success notice itself, where Alipay's servers would send it,
		// and the post finishes before the 9000 answer returns.
		notifyPaid(notifyUrl, tradeNo);
		try {
			JSONObject response = new JSONObject();
			response.put("code", "10000");
			response.put("msg", "Success");
			response.put("out_trade_no", tradeNo);
			response.put("total_amount", amount);
			return result("9000", new JSONObject().put("alipay_trade_app_pay_response", response).toString(), "");
		} catch (JSONException e) {
			return result("9000", "", "");
		}
	}

	private static Map<String, String> result(String status, String result, String memo) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("resultStatus", status);
		map.put("result", result);
		map.put("memo", memo);
		return map;
	}

	private static Map<String, String> parse(String orderInfo) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : orderInfo.split("&")) {
			int i = pair.indexOf('=');
			if (i <= 0) {
				continue;
			}
			try {
				map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				Log.w(TAG, "订单信息不对：" + pair, e);
			}
		}
		return map;
	}

	/** 支付宝的异步通知：POST out_trade_no、trade_status=TRADE_SUCCESS 到 notify_url（同步） */
	private static void notifyPaid(String notifyUrl, String tradeNo) {
		try {
			byte[] form = ("out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8") + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form);
			out.close();
			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in != null) {
				in.close();
			}
			conn.disconnect();
			if (code != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, "支付通知 " + notifyUrl + " 回答 " + code);
			}
		} catch (IOException e) {
			Log.w(TAG, "支付通知 " + notifyUrl + " 失败", e);
		}
	}
}
