// 替身：代替微信 SDK 的 com.tencent.mm.sdk.openapi.IWXAPI（微信登录、支付不在本项目重建）。
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** 交给微信；微信的回答以 Intent 送到应用的 wxapi.WXEntryActivity（登录）或 wxapi.WXPayEntryActivity（支付） */
	boolean sendReq(BaseReq req);

	/** 在 wxapi 页面里读出微信的回答并交给 handler.onResp；Intent 里没有回答则返回 false */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
