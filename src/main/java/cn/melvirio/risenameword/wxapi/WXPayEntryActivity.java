/*
 * Receives WeChat payment callbacks. The intent is handed to the WeChat API with WXPay.APP_ID,
 * onResp forwards the result code to WXPay.onWxPayResp, and the activity finishes straight after
 * handing over the intent, so it never stays on screen.
 */
package cn.melvirio.risenameword.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.melvirio.risenameword.alipay.WXPay;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果页：微信把支付结果送到这里，转交 WXPay
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, WXPay.APP_ID).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		WXPay.onWxPayResp(resp.errCode);
	}
}
