// 替身：代替 QQ 互联 SDK 的 com.tencent.tauth.UiError（QQ 登录不在本项目重建）。
package com.tencent.tauth;

/** QQ 接口的错误 */
public class UiError {

	public final int errorCode;
	public final String errorMessage;
	public final String errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
