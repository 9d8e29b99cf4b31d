/*
 * Pays through the Alipay SDK. payV2 builds an order string, runs PayTask on a new thread so the
 * SDK call stays off the main thread, then posts the outcome to the main thread. Only resultStatus
 * 9000 counts as success; anything else, including a failure to build the order, goes to
 * aliPayV2Failed.
 */
package cn.melvirio.risenameword.alipay2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 支付宝支付：在工作线程里付款，结果回到主线程
 */
public class AliPayV2 {

	private Activity mActivity;
	private OnAliPayV2ResultListener mListener;
	/**
	 * A main-looper handler, so the listener callbacks run on the UI thread even though the
	 * payment runs on a worker thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public interface OnAliPayV2ResultListener {
		void aliPayV2Success();

		void aliPayV2Failed();
	}

	public AliPayV2(Activity activity) {
		mActivity = activity;
	}

	public void setOnAliPayV2ResultListener(OnAliPayV2ResultListener listener) {
		mListener = listener;
	}

	/**
	 * @param amountYuan 金额（元）
	 * @param subject 商品标题
	 * @param body 商品描述
	 * @param tradeNo 订单号
	 * @param notifyUrl 支付结果通知地址
	 * @param extra 附加数据，原样带回
	 */
	public void payV2(String amountYuan, String subject, String body, String tradeNo, String notifyUrl, String extra) {
		final String orderInfo;
		try {
			orderInfo = buildOrderInfo(amountYuan, subject, body, tradeNo, notifyUrl, extra);
		} catch (JSONException | UnsupportedEncodingException e) {
			e.printStackTrace();
			mListener.aliPayV2Failed();
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// TextUtils.equals tolerates a missing resultStatus, which then counts as
						// failure.
						if (TextUtils.equals(result.get("resultStatus"), "9000")) {
							mListener.aliPayV2Success();
						} else {
							mListener.aliPayV2Failed();
						}
					}
				});
			}
		}).start();
	}

	/** 订单信息：biz_content（订单内容 JSON）、notify_url 等，值做 URL 编码，以 & 相连；不签名 */
	private static String buildOrderInfo(String amountYuan, String subject, String body, String tradeNo,
			String notifyUrl, String extra) throws JSONException, UnsupportedEncodingException {
		JSONObject biz = new JSONObject();
		biz.put("out_trade_no", tradeNo);
		biz.put("total_amount", amountYuan);
		biz.put("subject", subject);
		biz.put("body", body);
		biz.put("product_code", "QUICK_MSECURITY_PAY");
		// passback_params is left out when extra is null or empty.
		if (!TextUtils.isEmpty(extra)) {
			biz.put("passback_params", extra);
		}
		// Values are URL-encoded so that & and = inside the JSON or the URL can't split the
		// key=value pairs; {"a":1} becomes %7B%22a%22%3A1%7D.
		return "method=alipay.trade.app.pay"
				+ "&charset=utf-8"
				+ "&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8")
				+ "&notify_url=" + URLEncoder.encode(notifyUrl, "UTF-8");
	}
}
