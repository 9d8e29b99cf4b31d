// 替身：代替微信 SDK 的 com.tencent.mm.sdk.constants.ConstantsAPI（微信登录、支付不在本项目重建）。
package com.tencent.mm.sdk.constants;

/** 请求/回答的类别 */
public final class ConstantsAPI {

	public static final int COMMAND_SENDAUTH = 1;
	public static final int COMMAND_PAY_BY_WX = 5;

	private ConstantsAPI() {
	}
}
