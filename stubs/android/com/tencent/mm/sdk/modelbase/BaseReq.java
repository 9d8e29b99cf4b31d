// 替身：代替微信 SDK 的 com.tencent.mm.sdk.modelbase.BaseReq（微信登录、支付不在本项目重建）。
package com.tencent.mm.sdk.modelbase;

/** 交给微信的请求 */
public abstract class BaseReq {

	/** ConstantsAPI.COMMAND_* */
	public abstract int getType();

	/** 请求是否填全，不全则 sendReq 不受理 */
	public abstract boolean checkArgs();
}
