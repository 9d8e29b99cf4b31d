// 替身：代替微信 SDK 的 com.tencent.mm.sdk.modelpay.PayReq（微信支付不在本项目重建）。
// 真微信的订单内容（商品、金额、订单号、通知地址）先交给统一下单接口，PayReq 只带预支付号和签名；
// 替身没有商户密钥也不下单，所以 PayReq 直接带这些订单内容。
package com.tencent.mm.sdk.modelpay;

import android.text.TextUtils;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;

/** 微信支付请求 */
public class PayReq extends BaseReq {

	/** 商品描述 */
	public String body;
	/** 金额（分） */
	public String totalFee;
	/** 商户订单号 */
	public String outTradeNo;
	/** 支付成功后微信通知的地址 */
	public String notifyUrl;
	/** 原样带回给 PayResp */
	public String extData;

	@Override
	public int getType() {
		return ConstantsAPI.COMMAND_PAY_BY_WX;
	}

	@Override
	public boolean checkArgs() {
		return !TextUtils.isEmpty(body) && !TextUtils.isEmpty(outTradeNo)
				&& !TextUtils.isEmpty(notifyUrl) && !TextUtils.isEmpty(totalFee)
				&& TextUtils.isDigitsOnly(totalFee) && Long.parseLong(totalFee) > 0;
	}
}
