// 替身：代替微信 SDK 的 com.tencent.mm.sdk.modelmsg.SendAuth（微信登录不在本项目重建）。
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** 微信授权登录 */
public final class SendAuth {

	private SendAuth() {
	}

	public static class Req extends BaseReq {
		public String scope;
		public String state;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}

		@Override
		public boolean checkArgs() {
			return !TextUtils.isEmpty(scope);
		}
	}

	/** 授权成功时 code 代表用户的微信账号 */
	public static class Resp extends BaseResp {
		public String code;
		public String state;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putString("_wxapi_sendauth_resp_token", code);
			bundle.putString("_wxapi_sendauth_resp_state", state);
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			code = bundle.getString("_wxapi_sendauth_resp_token");
			state = bundle.getString("_wxapi_sendauth_resp_state");
		}
	}
}
