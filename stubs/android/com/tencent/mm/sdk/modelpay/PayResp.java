// 替身：代替微信 SDK 的 com.tencent.mm.sdk.modelpay.PayResp（微信支付不在本项目重建）。
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** 微信支付的回答：errCode 0 已付，-2 取消 */
public class PayResp extends BaseResp {

	/**
	 * Only extData here; the SDK's PayResp also has prepayId and returnKey.
	 */
	public String extData;

	@Override
	public int getType() {
		return ConstantsAPI.COMMAND_PAY_BY_WX;
	}

	@Override
	public void toBundle(Bundle bundle) {
		super.toBundle(bundle);
		bundle.putString("_wxapi_payresp_extdata", extData);
	}

	@Override
	public void fromBundle(Bundle bundle) {
		super.fromBundle(bundle);
		extData = bundle.getString("_wxapi_payresp_extdata");
	}
}
