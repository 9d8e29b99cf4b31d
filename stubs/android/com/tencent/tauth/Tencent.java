// 替身：代替 QQ 互联 SDK 的 com.tencent.tauth.Tencent（QQ 登录不在本项目重建，见 DESIGN.md「Sign-in and billing stand-ins」）。
// 默认：登录一律答 onCancel（用户取消）。只有测试自己调用 setSignedInAccount 才会让下一次登录成功，用一次即失效。
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {

	/** 授权有效期（秒），与 QQ 一样 90 天 */
	private static final long EXPIRES_IN = 90L * 24 * 3600;

	/** 测试设定的、下一次登录要用的账号 {openid, nickname, figureurl}；用过即清空 */
	private static String[] sNextAccount;

	/** 替身的"QQ 服务端"：已发出的 access_token → 账号 {openid, nickname, figureurl} */
	private static final Map<String, String[]> sGranted = new HashMap<String, String[]>();

	private final QQToken mToken = new QQToken();

	/** appId 只对真 QQ 有意义，替身不用 */
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/** 仅供测试：让下一次 QQ 登录以这个账号成功（只用一次） */
	public static synchronized void setSignedInAccount(String openid, String nickname, String figureurl) {
		sNextAccount = new String[] { openid, nickname, figureurl };
	}

	private static synchronized String[] takeNextAccount() {
		String[] account = sNextAccount;
		sNextAccount = null;
		return account;
	}

	/** 替身内部用（UserInfo 取资料）：这个 openid 持有的 access_token 所对应的账号，没有这个授权则为 null */
	public static synchronized String[] grantedAccount(String openid, String accessToken) {
		String[] account = sGranted.get(accessToken);
		return account != null && account[0].equals(openid) ? account : null;
	}

	/** 登录：结果像 QQ 一样稍后在主线程回给 listener */
	public void login(Activity activity, String scope, final IUiListener listener) {
		final String[] account = takeNextAccount();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (account == null) {
					listener.onCancel();
					return;
				}
				// The QQ SDK gets its token from QQ's servers, but this stub makes a random
				// 32-character uppercase hex token locally. It records the token in sGranted, the
				// only place UserInfo checks.
				String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
				synchronized (Tencent.class) {
					sGranted.put(accessToken, account);
				}
				mToken.setOpenId(account[0]);
				mToken.setAccessToken(accessToken, String.valueOf(EXPIRES_IN));
				try {
					JSONObject json = new JSONObject();
					json.put("ret", 0);
					json.put("openid", account[0]);
					json.put("access_token", accessToken);
					json.put("expires_in", String.valueOf(EXPIRES_IN));
					listener.onComplete(json);
				} catch (JSONException e) {
					listener.onError(new UiError(-1, e.getMessage(), null));
				}
			}
		});
	}

	public void setOpenId(String openId) {
		mToken.setOpenId(openId);
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		mToken.setAccessToken(accessToken, expiresIn);
	}

	public QQToken getQQToken() {
		return mToken;
	}

	/** 替身不打开 QQ 的页面，登录结果不经 onActivityResult 回来，所以这里的结果都不是它的 */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}
}
