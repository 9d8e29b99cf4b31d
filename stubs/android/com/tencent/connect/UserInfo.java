// 替身：代替 QQ 互联 SDK 的 com.tencent.connect.UserInfo（QQ 登录不在本项目重建）。
// 只认替身 Tencent 登录时发出的授权，答出测试设定账号的昵称和头像。
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/** 取 QQ 用户资料 */
public class UserInfo {

	private final QQToken mToken;

	public UserInfo(Context context, QQToken token) {
		mToken = token;
	}

	/** 结果稍后在主线程回给 listener：{ret, nickname, figureurl_qq_2} */
	public void getUserInfo(final IUiListener listener) {
		// Unlike the QQ SDK, which asks QQ's servers for the profile, this stub answers only for
		// tokens handed out by the stub's Tencent.login.
		final String[] account = mToken.isSessionValid()
				? Tencent.grantedAccount(mToken.getOpenId(), mToken.getAccessToken()) : null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (account == null) {
					listener.onError(new UiError(100030, "授权无效", mToken.getOpenId()));
					return;
				}
				try {
					JSONObject json = new JSONObject();
					json.put("ret", 0);
					json.put("nickname", account[1]);
					json.put("figureurl_qq_2", account[2]);
					listener.onComplete(json);
				} catch (JSONException e) {
					listener.onError(new UiError(-1, e.getMessage(), null));
				}
			}
		});
	}
}
