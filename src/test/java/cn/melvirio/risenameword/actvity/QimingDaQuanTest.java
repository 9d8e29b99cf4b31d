/*
 * Drives the name collection screen that opens from the knowledge tab. One test saves and removes
 * a favourite in the boy two-character name grid, including the redirect to Login when nobody is
 * signed in. Two tests check that the fourth tap on a category shows a rating prompt once. reset
 * runs both before and after each test, so the user id and the numbers1 counter start from zero.
 * started consumes one recorded activity start per call, so every assertion sees only the start
 * caused by the tap just before it.
 */
package cn.melvirio.risenameword.actvity;

import static cn.melvirio.risenameword.fragment.FragmentFirstTest.knowledgeTab;
import static cn.melvirio.risenameword.fragment.FragmentFirstTest.layout;
import static cn.melvirio.risenameword.fragment.FragmentFirstTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class QimingDaQuanTest extends AppTest {

	@Before
	@After
	public void reset() {
		QiMing.mID = "";
		// A zero count is what makes the rating prompt appear exactly on the fourth tap in
		// promptOnFourthTap.
		QiMing.numbers1 = 0;// 刚装好的 App
	}

	private static QimingDaQuan daQuan() {
		knowledgeTab().findViewById(R.id.qiming).performClick();
		return opened(QimingDaQuan.class);
	}

	/** 男宝双字名：等名字取到，返回格子 */
	private static GridView boyNames(QimingDaQuan daquan) {
		// Every call taps iv2 again and opens a fresh NameList. A second call therefore shows
		// state reloaded from saved data, not the old grid.
		daquan.findViewById(R.id.iv2).performClick();
		NameList list = opened(NameList.class);
		assertEquals("男宝双字名", text(list, R.id.tv_title_bar_title));
		GridView grid = (GridView) list.findViewById(R.id.gv_botem);
		assertTrue(settle(() -> grid.getAdapter() != null));
		layout();
		return grid;
	}

	/** App 刚打开的界面的类名（没有打开就是 null） */
	private static String started() {
		// getNextStartedActivity removes the intent it returns, so two calls in a row after one
		// start give the class name and then null.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static View heart(GridView grid, int i) {
		// Lays out before reading the child so the heart belongs to the grid's current cell view.
		layout();
		return grid.getChildAt(i).findViewById(R.id.iv_love);
	}

	@Test
	public void tapSavesAndRemovesAName() {
		QimingDaQuan daquan = daQuan();
		daquan.findViewById(R.id.nan).performClick();
		GridView grid = boyNames(daquan);
		// Six boy names load, and 浩然 comes first with its heart hidden because nothing is saved
		// yet.
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("浩然", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
		assertEquals(View.INVISIBLE, heart(grid, 0).getVisibility());

		grid.getChildAt(0).findViewById(R.id.ll).performClick();// 没登录：去登录
		assertEquals(Login.class.getName(), started());

		QiMing.mID = "90901";// 登录后 Login 存下的用户
		// The id is written both to the static field and to the "Guid" preference before the
		// second tap, so the save now proceeds instead of starting Login.
		SpUtils.putData(daquan, "Guid", QiMing.mID);
		grid.getChildAt(0).findViewById(R.id.ll).performClick();
		assertTrue(settle(() -> heart(grid, 0).getVisibility() == View.VISIBLE));

		GridView again = boyNames(daquan);// 再进来：仍是收藏的
		assertEquals(View.VISIBLE, heart(again, 0).getVisibility());
		assertEquals(View.INVISIBLE, heart(again, 1).getVisibility());
		again.getChildAt(0).findViewById(R.id.ll).performClick();
		assertTrue(settle(() -> heart(again, 0).getVisibility() == View.INVISIBLE));
		// Opens the list a third time to confirm the removal survives a reload and is not only a
		// change on screen.
		assertEquals(View.INVISIBLE, heart(boyNames(daquan), 0).getVisibility());
	}

	/** 前三次点类别都打开名字列表，第四次弹出评分提示（只这一次），返回提示的话 */
	private static String promptOnFourthTap(int category) {
		QimingDaQuan daquan = daQuan();
		for (int i = 0; i < 3; i++) {
			daquan.findViewById(category).performClick();
			assertEquals(NameList.class.getName(), started());
		}
		daquan.findViewById(category).performClick();
		assertNull(started());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String message = ((TextView) dialog.findViewById(R.id.tv_mesage)).getText().toString();
		dialog.findViewById(R.id.tv_no).performClick();
		assertFalse(dialog.isShowing());
		daquan.findViewById(category).performClick();
		assertEquals(NameList.class.getName(), started());
		return message;
	}

	@Test
	public void fourthTapAsksForRating() {
		assertEquals("喜欢起名大全吗？去应用市场给我们一个好评吧！", promptOnFourthTap(R.id.iv1));
	}

	@Test
	public void fourthTapOnCommonCharactersAsksForRating() {
		// The common characters category (iv3) shows a different prompt text from the category
		// behind iv1.
		assertEquals("觉得本应用好用吗？去应用市场给我们评个分吧！", promptOnFourthTap(R.id.iv3));
	}
}
