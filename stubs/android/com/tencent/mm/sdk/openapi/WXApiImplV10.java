// 替身：代替微信 SDK 的 IWXAPI 实现（微信登录、支付不在本项目重建）。
// 它扮演微信 App：受理请求，把回答像微信那样以 Intent 送到应用的 <包名>.wxapi.WXEntryActivity / WXPayEntryActivity。
// 付款成功前，先像微信支付那样把订单号 POST 到下单时给的通知地址（后端替身在那里记下已付）。
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

final class WXApiImplV10 implements IWXAPI {

	private static final String TAG = "WXApiStandIn";

	/** 回答由"微信"从应用外送来，所以用应用的 Context 以新任务打开 */
	private final Context mContext;

	WXApiImplV10(Context context) {
		mContext = context.getApplicationContext();
	}

	@Override
	public boolean registerApp(String appId) {
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (!req.checkArgs()) {
			return false;
		}
		// No WeChat app opens: the answer is made here and sent straight to the app's entry
		// activity, unlike the SDK, which hands the request to WeChat.
		if (req instanceof SendAuth.Req) {
			SendAuth.Resp resp = new SendAuth.Resp();
			resp.state = ((SendAuth.Req) req).state;
			resp.code = WXAPIFactory.takeSignedInCode();
			resp.errCode = resp.code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
			deliver(".wxapi.WXEntryActivity", resp);
			return true;
		}
		if (req instanceof PayReq) {
			final PayReq pay = (PayReq) req;
			final PayResp resp = new PayResp();
			resp.extData = pay.extData;
			if (!WXAPIFactory.takeNextPaymentPaid()) {
				resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
				deliver(".wxapi.WXPayEntryActivity", resp);
				return true;
			}
			resp.errCode = BaseResp.ErrCode.ERR_OK;
			// The notify POST goes out from this device before the paid answer is delivered,
			// whereas real WeChat Pay notifies from its own servers.
			new Thread(new Runnable() {
				@Override
				public void run() {
					notifyPaid(pay.notifyUrl, pay.outTradeNo);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							deliver(".wxapi.WXPayEntryActivity", resp);
						}
					});
				}
			}).start();
			return true;
		}
		// Request types other than sign-in and pay are refused here; the SDK would pass them to
		// WeChat.
		return false;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return false;
		}
		BaseResp resp;
		switch (extras.getInt("_wxapi_command_type")) {
			case ConstantsAPI.COMMAND_SENDAUTH:
				resp = new SendAuth.Resp();
				break;
			case ConstantsAPI.COMMAND_PAY_BY_WX:
				resp = new PayResp();
				break;
			default:
				return false;
		}
		resp.fromBundle(extras);
		handler.onResp(resp);
		return true;
	}

	private void deliver(String entryClass, BaseResp resp) {
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(mContext.getPackageName(), mContext.getPackageName() + entryClass));
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mContext.startActivity(intent);
	}

	/** 微信支付的支付结果通知：POST out_trade_no、result_code=SUCCESS 到通知地址（同步，在工作线程里） */
	private static void notifyPaid(String notifyUrl, String outTradeNo) {
		try {
			byte[] form = ("out_trade_no=" + URLEncoder.encode(outTradeNo, "UTF-8") + "&result_code=SUCCESS").getBytes("UTF-8");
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
