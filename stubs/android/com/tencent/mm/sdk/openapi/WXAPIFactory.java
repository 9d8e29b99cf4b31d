// 替身：代替微信 SDK 的 com.tencent.mm.sdk.openapi.WXAPIFactory（微信登录、支付不在本项目重建，
// 见 DESIGN.md「Sign-in and billing stand-ins」）。
// 默认：登录答"用户取消"，支付答"用户取消"。只有测试自己调用 setSignedInCode / setNextPaymentPaid
// 才会改变下一次的回答，用一次即失效。
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

	/** 测试设定的下一次登录的授权码（代表一个微信账号）；用过即清空 */
	private static String sNextCode;
	/** 测试设定下一次支付付款成功；用过即清空 */
	private static boolean sNextPaid;

	private WXAPIFactory() {
	}

	/**
	 * appId is ignored in this stub, unlike the WeChat SDK, whose API object uses it.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApiImplV10(context);
	}

	/** 仅供测试：让下一次微信登录成功，回答里的 code 即此值（只用一次） */
	public static synchronized void setSignedInCode(String code) {
		sNextCode = code;
	}

	/** 仅供测试：让下一次微信支付付款成功（只用一次） */
	public static synchronized void setNextPaymentPaid() {
		sNextPaid = true;
	}

	static synchronized String takeSignedInCode() {
		String code = sNextCode;
		sNextCode = null;
		return code;
	}

	static synchronized boolean takeNextPaymentPaid() {
		boolean paid = sNextPaid;
		sNextPaid = false;
		return paid;
	}
}
