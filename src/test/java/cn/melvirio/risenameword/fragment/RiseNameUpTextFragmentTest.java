/*
 * Checks the character-meaning tab, whose three parallel lists (ll_name, ll_name1, ll_name2) hold
 * one child per character. row flattens one character's entries into a string and rows counts the
 * characters. The cases cover the prefilled full name, recreation of the activity, and the search
 * rules. These include the preference "number", which at "2" turns the next search into a rating
 * prompt. QiMing.numbers is static, so the tests zero it before and after.
 */
package cn.melvirio.risenameword.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.RiseBameActivity1;
import cn.melvirio.risenameword.actvity.RiseBameActivity1Test;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RiseNameUpTextFragmentTest extends AppTest {

	/** 一个字的各栏：基本信息（简体 繁体 拼音 五行 笔画）、详细解释、相关词组 */
	public static String row(View page, int i) {
		View basic = ((LinearLayout) page.findViewById(R.id.ll_name)).getChildAt(i);
		View explain = ((LinearLayout) page.findViewById(R.id.ll_name1)).getChildAt(i);
		View words = ((LinearLayout) page.findViewById(R.id.ll_name2)).getChildAt(i);
		StringBuilder s = new StringBuilder();
		for (int id : new int[] { R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5 }) {
			s.append(((TextView) basic.findViewById(id)).getText()).append(' ');
		}
		s.append(((TextView) explain.findViewById(R.id.tv_6)).getText());
		s.append(((TextView) explain.findViewById(R.id.tv_7)).getText()).append(' ');
		return s.append(((TextView) words.findViewById(R.id.tv_cizu)).getText()).toString();
	}

	public static int rows(View page) {
		return ((LinearLayout) page.findViewById(R.id.ll_name)).getChildCount();
	}

	@After
	public void resetCounter() {
		QiMing.numbers = 0;
	}

	@Test
	public void meaningPageLooksUpTheWholeName() {
		QiMing.numbers = 0;
		RiseBameActivity1 activity = RiseBameActivity1Test.open("张", "伟");
		View page = RiseBameActivity1Test.page(activity, R.id.btn_tab2, RiseNameUpTextFragment.class);
		assertEquals(View.GONE, page.findViewById(R.id.rl_title).getVisibility());
		assertEquals("张伟", ((EditText) page.findViewById(R.id.ev_name)).getText().toString());
		// 张伟 has two characters, so two rows are expected once the lookup finishes.
		assertTrue(settle(() -> rows(page) == 2));
		String zhang = row(page, 0);
		// The row text is the failure message, so a mismatch prints what was actually shown.
		assertTrue(zhang, zhang.startsWith("张 張 zhāng 火 11 张：1. 张开，展开：张嘴。\n2. 陈设"));
		assertTrue(zhang, zhang.endsWith("张：张开、张望、紧张"));
		assertTrue(row(page, 1).startsWith("伟 偉 wěi 土 11 伟：1. 大：伟大。"));
	}

	/** 旋转屏幕：系统重建解名页，字义页仍查这个名字 */
	@Test
	public void meaningPageSurvivesRecreate() {
		ActivityController<RiseBameActivity1> controller = RiseBameActivity1Test.start("张", "伟");
		RiseBameActivity1Test.page(controller.get(), R.id.btn_tab2, RiseNameUpTextFragment.class);
		// The fragment is fetched by the tag "RiseNameUpTextFragment", so it must be added under
		// that tag, and its box must still hold 张伟.
		View page = controller.recreate().get().getSupportFragmentManager().findFragmentByTag("RiseNameUpTextFragment").getView();
		assertEquals("张伟", ((EditText) page.findViewById(R.id.ev_name)).getText().toString());
	}

	@Test
	public void searchBoxRulesAndTheRatingPrompt() {
		QiMing.numbers = 0;
		RiseBameActivity1 activity = RiseBameActivity1Test.open("张", "伟");
		View page = RiseBameActivity1Test.page(activity, R.id.btn_tab2, RiseNameUpTextFragment.class);
		assertTrue(settle(() -> rows(page) == 2));// 第一次查询，计数 number 为 "1"
		EditText box = (EditText) page.findViewById(R.id.ev_name);
		View search = page.findViewById(R.id.tv_serch);

		box.setText(" ");
		search.performClick();
		assertEquals("请输入搜索名字", ShadowToast.getTextOfLatestToast());

		box.setText("死");// 字库有此字，但不宜作名
		search.performClick();
		assertTrue(settle(() -> "您输入的某字可能不适合名字".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(0, rows(page));
		// The refused search was still counted: number went from "1" after the first lookup to
		// "2".
		assertEquals("2", SpUtils.getData(activity, "number", ""));

		// 计数为 "2"：不再查询，先请用户评分
		box.setText("李");
		search.performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals("觉得本应用好用吗？去应用市场给我们评个分吧！",
				((TextView) prompt.findViewById(R.id.tv_mesage)).getText().toString());
		// Showing the prompt moves number from "2" straight to "4", and the click after it
		// searches normally.
		assertEquals("4", SpUtils.getData(activity, "number", ""));
		// Confirming opens the app's market page with an ACTION_VIEW intent and closes the dialog
		// without searching.
		prompt.findViewById(R.id.tv_ok).performClick();
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=cn.melvirio.risenameword", market.getDataString());
		assertFalse(prompt.isShowing());
		assertEquals(0, rows(page));

		search.performClick();// 之后照常查询
		assertTrue(settle(() -> rows(page) == 1));
		assertTrue(row(page, 0).startsWith("李 李 lǐ 木 7 "));
	}
}
