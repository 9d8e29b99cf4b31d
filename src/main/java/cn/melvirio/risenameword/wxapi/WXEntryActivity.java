/*
 * Entry screen for WeChat login results. It hands the incoming intent to the WeChat API, and a
 * successful auth response sends its code to the login endpoint. A good server reply sets
 * QiMing.mID, saves the user's ID, nickname and picture through SpUtils, and posts message 200 to
 * QiMing.handler. Once handling begins, each branch ends by finishing the activity.
 */
package cn.melvirio.risenameword.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信登录结果页：授权成功则用授权码登录我们的服务器，保存用户，通知 Login（200）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the intent is not a WeChat callback there is nothing to wait for, so the screen
		// closes at once.
		if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Cancelled, denied or non-auth responses close the screen without contacting the server.
		if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			commitToOurServer(((SendAuth.Resp) resp).code);
		} else {
			finish();
		}
	}

	private void commitToOurServer(String code) {
		// The auth code is sent under the key openid, nickname and picture are sent empty, and
		// login_type is 1.
		Map<String, String> params = API.getmap("openid", code);
		params.put("nickname", "");
		params.put("pic", "");
		params.put("login_type", "1");
		Loger.i("TAG", params.toString());
		ZmNetUtils.request(new ZmStringRequest("https://api.naming-service.example/index.php/index/index/login", params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Loger.i("TAG", "微信登录：" + response);
				// Only replies accepted by API.filterJson are read, and the user is stored before
				// the handler message so the receiver of 200 finds the login in place, for example
				// AtyUtils.islogin returning true.
				if (API.filterJson(response)) {
					JSONObject data = JSON.parseObject(response).getJSONObject("data");
					QiMing.mID = data.getString("user_id");
					SpUtils.putData(WXEntryActivity.this, "Guid", data.getString("user_id"));
					SpUtils.putData(WXEntryActivity.this, "t_Username", data.getString("user_nickname"));
					SpUtils.putData(WXEntryActivity.this, "t_UserPic", data.getString("user_pic"));
					QiMing.handler.sendEmptyMessage(200);
				}
				// The screen finishes whether or not the login succeeded.
				finish();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				AtyUtils.showShort(WXEntryActivity.this, "网络不稳定，请稍后再试！", true);
				finish();
			}
		}));
	}
}
