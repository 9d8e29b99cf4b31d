// 替身：代替 QQ 互联 SDK 的 com.tencent.connect.auth.QQToken（QQ 登录不在本项目重建）。
package com.tencent.connect.auth;

/** QQ 授权：openid、access_token 及其过期时间 */
public class QQToken {

	private String mOpenId;
	private String mAccessToken;
	private long mExpiresAt;

	public void setOpenId(String openId) {
		mOpenId = openId;
	}

	public String getOpenId() {
		return mOpenId;
	}

	/** expiresIn：有效秒数 */
	public void setAccessToken(String accessToken, String expiresIn) {
		mAccessToken = accessToken;
		mExpiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public boolean isSessionValid() {
		return mAccessToken != null && mOpenId != null && System.currentTimeMillis() < mExpiresAt;
	}
}
