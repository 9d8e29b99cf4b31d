/*
 * Tests AboutUs and ContractUsActivity against StubServer and Robolectric shadows. The version
 * check is driven by changing the installed versionCode and then the active network, and after
 * each change the expected dialog, toast or settings Intent is checked. Page links are checked by
 * the Intents they start. The contact test covers a signed-out tap leading to Login, the chat and
 * clipboard actions once signed in, and a toast when no app handles the chat Intent.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.LoginTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutUsTest extends AppTest {

	private static AboutUs aboutUs() {
		// A new instance is built after each change so the screen starts from the current package
		// info.
		return Robolectric.buildActivity(AboutUs.class, new Intent().putExtra("type", 0)).setup().get();
	}

	@Test
	public void versionCheckAndPages() {
		AboutUs about = aboutUs();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.tvname)).getText().toString());
		about.findViewById(R.id.ll_version).performClick();
		// The dialog appears asynchronously, so the test pumps the Looper until it exists.
		assertTrue(settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("最新版本号：2，是否前往应用市场更新？",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// 装的已是最新版
		Context app = RuntimeEnvironment.getApplication();
		// Raising the installed versionCode to 2, the version the dialog above offered as latest,
		// turns the outcome into the already-latest toast.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		AboutUs latest = aboutUs();
		latest.findViewById(R.id.ll_version).performClick();
		assertTrue(settle(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));

		// 没有网络：打开网络设置
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		latest.findViewById(R.id.ll_version).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, LoginTest.next().getAction());

		latest.findViewById(R.id.fuwuxieyi).performClick();
		// The two links are told apart by the type extra, 1 and 2; getIntExtra's default of 0
		// would mean the extra was missing.
		assertEquals(1, LoginTest.next().getIntExtra("type", 0));
		latest.findViewById(R.id.yinsizhengce).performClick();
		assertEquals(2, LoginTest.next().getIntExtra("type", 0));
		latest.findViewById(R.id.ll_lianxiwomen).performClick();
		assertEquals(ContractUsActivity.class.getName(), LoginTest.next().getComponent().getClassName());
	}

	@Test
	public void contactUs() {
		// Clears the static mID so the first tap runs signed out and is sent to Login.
		QiMing.mID = "";
		ContractUsActivity contact = Robolectric.buildActivity(ContractUsActivity.class).setup().get();
		contact.findViewById(R.id.tv_call1).performClick();
		assertEquals(Login.class.getName(), LoginTest.next().getComponent().getClassName());

		// After sign-in the same button starts the chat Intent instead of Login.
		LoginTest.signIn("QQ-4F77", "小吴");
		contact.findViewById(R.id.tv_call1).performClick();
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1", LoginTest.next().getDataString());

		contact.findViewById(R.id.tv_call3).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("微信号", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		// Confirming the dialog copies the account id to the clipboard and starts an activity in
		// the package the test checks.
		dialog.findViewById(R.id.tv_dialog_confirm).performClick();
		ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("demo_account", clipboard.getText().toString());
		assertEquals("com.tencent.mm", LoginTest.next().getComponent().getPackageName());

		// 手机上没有QQ：提示，不闪退
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		contact.findViewById(R.id.tv_call1).performClick();
		assertEquals("检查到您手机没有安装QQ，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
	}
}
