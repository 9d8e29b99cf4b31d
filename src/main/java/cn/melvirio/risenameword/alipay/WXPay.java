/*
 * Sends payment requests to the WeChat SDK and routes the result to a listener. getInstance
 * creates a new instance on each call and stores it statically. pay reports only whether the
 * request was handed over; the final outcome arrives later through the static onWxPayResp, which
 * reaches the listener of the most recent instance.
 */
package cn.melvirio.risenameword.alipay;

import android.app.Activity;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：把订单交给微信，微信的结果经 wxapi.WXPayEntryActivity 回到这里
 */
public class WXPay {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	private static WXPay mWXPay;

	private IWXAPI api;
	private OnWxPayResultListener mListener;

	public interface OnWxPayResultListener {
		/** 微信已受理订单 */
		void initWxOrderSuccess();

		/** 微信没有受理订单 */
		void initWxOrderFailed();

		void payWxSuccess();

		void payWxFailed();

		void payWxCancel();
	}

	private WXPay(Activity activity) {
		api = WXAPIFactory.createWXAPI(activity, APP_ID);
		api.registerApp(APP_ID);
	}

	/** 每次支付都换成当前页面的实例：微信的结果交给最近一次支付 */
	public static WXPay getInstance(Activity activity) {
		mWXPay = new WXPay(activity);
		return mWXPay;
	}

	public void setOnWxPayResultListener(OnWxPayResultListener listener) {
		mListener = listener;
	}

	/**
	 * @param body 商品描述
	 * @param feeFen 金额（分）
	 * @param tradeNo 订单号
	 * @param notifyUrl 支付结果通知地址
	 * @param extra 附加数据，原样带回
	 */
	public void pay(String body, String feeFen, String tradeNo, String notifyUrl, String extra) {
		PayReq req = new PayReq();
		req.body = body;
		req.totalFee = feeFen;
		req.outTradeNo = tradeNo;
		req.notifyUrl = notifyUrl;
		req.extData = extra;
		// The return value only says whether the request was sent; the payment outcome comes later
		// through onWxPayResp.
		if (api.sendReq(req)) {
			// The listener must be set before pay, since it is called here without a null check.
			mListener.initWxOrderSuccess();
		} else {
			mListener.initWxOrderFailed();
		}
	}

	/** 微信的支付结果（由 WXPayEntryActivity 转来）：0 成功，-2 取消，其他失败 */
	public static void onWxPayResp(int errCode) {
		// A result that arrives with no instance or no listener is dropped.
		if (mWXPay == null || mWXPay.mListener == null) {
			return;
		}
		if (errCode == BaseResp.ErrCode.ERR_OK) {
			mWXPay.mListener.payWxSuccess();
		} else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			mWXPay.mListener.payWxCancel();
		} else {
			mWXPay.mListener.payWxFailed();
		}
	}
}
