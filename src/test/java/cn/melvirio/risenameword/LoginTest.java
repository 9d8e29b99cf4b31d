/*
 * Covers sign-in from the Login screen with the qq and wx buttons. Tencent.setSignedInAccount and
 * WXAPIFactory.setSignedInCode decide what each SDK answers, and StubServer answers the login
 * request. Success means Login finishes, QiMing.mID matches the stored Guid, exactly one login URL
 * appears in sent, and MainActivity is started. Other tests use signIn and next to log in and to
 * read the next started activity.
 */
package cn.melvirio.risenameword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.melvirio.risenameword.actvity.MainActivity;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.wxapi.WXEntryActivity;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.List;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	/**
	 * Used both as the avatar handed to the SDK and as the value expected back in t_UserPic.
	 */
	static final String QQ_PIC = "https://qzapp.qlogo.cn/qzapp/100000001/9F3A/100";

	/** 以 QQ 账号登录（像用户在 Login 点 QQ 那样），返回用户 id；其他测试用它登录 */
	public static String signIn(String openid, String nickname) {
		// An empty avatar is passed because callers of signIn only need the user id.
		Tencent.setSignedInAccount(openid, nickname, "");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.qq).performClick();
		// settle pumps the main Looper, which carries the login reply; the wait ends once Login
		// has finished.
		assertTrue(settle(login::isFinishing));
		// toJump is a static that qqSignIn expects Login to set to 1, so it is reset to keep it
		// out of the caller's test.
		MainActivity.toJump = -1;
		// Consumes the MainActivity Intent so that the caller's next() sees only what its own
		// actions start.
		next();// Login 打开的首页
		return QiMing.mID;
	}

	public static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}


	@Test
	public void qqSignIn() {
		Tencent.setSignedInAccount("QQ-9F3A", "小明", QQ_PIC);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.qq).performClick();
		assertTrue(settle(login::isFinishing));
		String uid = QiMing.mID;
		assertEquals(uid, SpUtils.getData(login, "Guid", ""));
		assertEquals("小明", SpUtils.getData(login, "t_Username", ""));
		assertEquals(QQ_PIC, SpUtils.getData(login, "t_UserPic", ""));
		assertEquals(List.of("https://api.naming-service.example/index.php/index/index/login"), sent);// 登录经 https
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		assertEquals(1, MainActivity.toJump);
		MainActivity.toJump = -1;

		// 同一个 QQ 账号再登录：还是那个用户
		assertEquals(uid, signIn("QQ-9F3A", "小明"));
	}

	@Test
	public void weChatSignIn() {
		WXAPIFactory.setSignedInCode("wx-code-0421");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.wx).performClick();
		// The wx click starts WXEntryActivity; building that activity from the same Intent
		// completes the sign-in, after which both screens finish.
		Intent answer = next();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
		assertTrue(settle(login::isFinishing));
		assertTrue(entry.isFinishing());
		assertEquals(QiMing.mID, SpUtils.getData(login, "Guid", ""));
		assertEquals(List.of("https://api.naming-service.example/index.php/index/index/login"), sent);// 授权码经 https
		// 微信没给昵称、头像：后台给默认的
		assertEquals("微信用户" + QiMing.mID, SpUtils.getData(login, "t_Username", ""));
		assertEquals("http://api.naming-service.example/pic/avatar.png", SpUtils.getData(login, "t_UserPic", ""));
	}

	@Test
	public void cancelledSignInMakesNoUser() {
		// No account is set here, so the qq click is expected to end in the cancel toast and the
		// wx reply to close WXEntryActivity without making a user.
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.qq).performClick();
		assertTrue(settle(() -> "登录取消".equals(ShadowToast.getTextOfLatestToast())));
		login.findViewById(R.id.wx).performClick();
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, next()).setup().get();
		assertTrue(entry.isFinishing());
		assertFalse(login.isFinishing());
		// Joining both values into one string checks in a single assertion that mID and the stored
		// Guid are both empty.
		assertEquals("", QiMing.mID + SpUtils.getData(login, "Guid", ""));
	}
}
