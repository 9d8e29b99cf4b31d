// 替身：代替 QQ 互联 SDK 的 com.tencent.tauth.IUiListener（QQ 登录不在本项目重建，见 DESIGN.md「Sign-in and billing stand-ins」）。
package com.tencent.tauth;

/** QQ 登录、取用户资料的回调 */
public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
