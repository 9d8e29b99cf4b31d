// 替身：代替微信 SDK 的 com.tencent.mm.sdk.modelbase.BaseResp（微信登录、支付不在本项目重建）。
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/** 微信的回答；经 Intent 的 extras 送到应用的 wxapi 页面 */
public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;

	/** ConstantsAPI.COMMAND_* */
	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt("_wxapi_command_type", getType());
		bundle.putInt("_wxapi_baseresp_errcode", errCode);
	}

	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt("_wxapi_baseresp_errcode");
	}
}
