// 替身：代替微信 SDK 的 com.tencent.mm.sdk.openapi.IWXAPIEventHandler（微信登录、支付不在本项目重建）。
// 替身的微信不向应用发请求，所以不调 onReq，只调 onResp。
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
