/*
 * Covers the four tabs of MainActivity, the toJump redirect on resume and the double-back exit. It
 * also covers the red-envelope dialog for signed-in users and logout clearing both naming forms.
 * FormSteps opens the activity and finds each tab's fragment; shown counts a page as shown only
 * when it exists and is visible. MainActivity.toJump and QiMing.mID are static, so the
 * after-method restores them to -1 and empty.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.dialog.HongDialog;
import cn.melvirio.risenameword.fragment.FormSteps;
import cn.melvirio.risenameword.fragment.FragmentFirst;
import cn.melvirio.risenameword.fragment.FragmentFirst1;
import cn.melvirio.risenameword.fragment.FragmentSecond;
import cn.melvirio.risenameword.fragment.FragmentThird;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

	@After
	public void signOut() {
		QiMing.mID = "";
		MainActivity.toJump = -1;
	}

	/**
	 * FormSteps.page can return null for a tab not yet created, and that counts as not shown.
	 */
	private static boolean shown(MainActivity main, Class<? extends Fragment> page) {
		Fragment f = FormSteps.page(main, page);
		return f != null && f.isVisible();
	}

	@Test
	public void tabsJumpAndBackTwice() {
		ActivityController<MainActivity> controller = FormSteps.openMain();
		MainActivity main = controller.get();
		assertTrue(main.btn_main_tab1.isChecked());
		assertTrue(shown(main, FragmentFirst1.class));

		FormSteps.tab(main, R.id.btn_main_tab2);
		assertTrue(shown(main, FragmentSecond.class));
		assertFalse(shown(main, FragmentFirst1.class));
		FormSteps.tab(main, R.id.btn_main_tab3);
		assertTrue(shown(main, FragmentThird.class));
		FormSteps.tab(main, R.id.btn_main_tab4);
		// The fourth tab shows FragmentFirst, and switching to it hides the third tab's page.
		assertTrue(shown(main, FragmentFirst.class));
		assertFalse(shown(main, FragmentThird.class));

		// 另一个界面设了 toJump（如登录后回起名页）：回到首页时选中该标签
		MainActivity.toJump = 1;
		// The resume path reads toJump, and the idle lets posted work finish. Value 1 selects the
		// first tab, and the asserts show it is then reset to -1.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.btn_main_tab1.isChecked());
		assertTrue(shown(main, FragmentFirst1.class));
		assertEquals(-1, MainActivity.toJump);

		// The same ACTION_DOWN event is sent twice: the first only shows the warning toast, and
		// the second, sent right after, finishes the activity.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次，退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void redEnvelopeOfferedUntilTaken() throws Exception {
		QiMing.mID = "h4-hong";// 已登录
		FormSteps.openMain();
		// The dialog appears only for a signed-in user, and it can show after openMain returns, so
		// the test waits for it.
		assertTrue(settle(() -> ShadowDialog.getLatestDialog() instanceof HongDialog));
		Dialog hong = ShadowDialog.getLatestDialog();
		assertTrue(hong.isShowing());
		assertEquals("5.00", ((TextView) hong.findViewById(R.id.tv_price)).getText().toString());
		hong.findViewById(R.id.ll_receive).performClick();
		assertFalse(hong.isShowing());
		assertTrue(settle(() -> "领取成功，5.00元红包已放入“我的红包”".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(sent.containsAll(List.of("https://api.host.example/index.php/index/three/hong_status",
				"https://api.host.example/index.php/index/three/hong_take")));

		// 已领取（status 2）：再进首页不再弹出
		int shownBefore = ShadowDialog.getShownDialogs().size();
		// The earlier dialog stays in the shown list, so an unchanged count after reopening proves
		// no new dialog appeared.
		FormSteps.openMain();
		// settleNetwork must report true before counting, or a late dialog could be missed.
		assertTrue(FormSteps.settleNetwork());
		assertEquals(shownBefore, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void noEnvelopeAskedWhenSignedOut() throws Exception {
		FormSteps.openMain();
		assertTrue(FormSteps.settleNetwork());
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void logoutClearsBothForms() throws Exception {
		MainActivity main = FormSteps.openMain().get();
		View first = FormSteps.page(main, FragmentFirst1.class).getView();
		((EditText) first.findViewById(R.id.ev_name)).setText("王");
		first.findViewById(R.id.btn_tab2).performClick();
		// Sets a birth time and the second sex button, so the first form holds values for logout
		// to clear.
		FormSteps.pickTime(first, 2024, 2, 10, 8, 30, false);
		FormSteps.tab(main, R.id.btn_main_tab2);
		View second = FormSteps.page(main, FragmentSecond.class).getView();
		((EditText) second.findViewById(R.id.ev_name)).setText("李");
		((EditText) second.findViewById(R.id.ev_user_name)).setText("白");

		// Sign-in comes after the forms are filled. iv_pgto on the third tab opens the exit
		// confirmation, whose tv_ok logs out.
		QiMing.mID = "h4-logout";// 已登录
		FormSteps.tab(main, R.id.btn_main_tab3);
		FormSteps.page(main, FragmentThird.class).getView().findViewById(R.id.iv_pgto).performClick();
		Dialog exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.tv_ok).performClick();
		// The clearing is posted to the main looper, so it must run before the asserts.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("", QiMing.mID);
		for (int id : new int[] { R.id.ev_name, R.id.tv_time }) {
			assertEquals("", ((TextView) first.findViewById(id)).getText().toString());
		}
		assertFalse(((RadioButton) first.findViewById(R.id.btn_tab2)).isChecked());
		for (int id : new int[] { R.id.ev_name, R.id.ev_user_name }) {
			assertEquals("", ((TextView) second.findViewById(id)).getText().toString());
		}
		// 消息 10 交给最后登记 QiMing.handler 的表单（解名）：恢复提示语
		assertEquals("您得名字(汉字)", ((TextView) second.findViewById(R.id.ev_user_name)).getHint().toString());
		// Logout ends by starting Login.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Login.class.getName(), next.getComponent().getClassName());
	}
}
