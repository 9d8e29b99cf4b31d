/*
 * Exercises the name-explaining form on the second main tab. openForm switches to that tab with
 * FormSteps.tab and only then looks up the form. Tests fill surname, given name, birth time and
 * place, then check validation toasts, the Intent that starts RiseBameActivity1, and the values
 * saved through SpUtils.
 */
package cn.melvirio.risenameword.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.MainActivity;
import cn.melvirio.risenameword.actvity.RiseBameActivity1;
import cn.melvirio.risenameword.net.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FragmentSecondTest extends AppTest {

	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private View form;

	@Before
	public void openForm() {
		// The controller is kept because commitAndLeave is given it together with the form.
		controller = FormSteps.openMain();
		main = controller.get();
		FormSteps.tab(main, R.id.btn_main_tab2);
		form = FormSteps.page(main, FragmentSecond.class).getView();
	}

	private String text(int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	private void type(int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/**
	 * Clears earlier toasts first, so null means this commit showed none.
	 */
	private String commitToast() {
		ShadowToast.reset();
		form.findViewById(R.id.tv_commit).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void fullFormOpensExplainName() throws Exception {
		type(R.id.ev_name, "诸葛");
		type(R.id.ev_user_name, "亮");
		FormSteps.pickTime(form, 2024, 2, 10, 0, 0, true);
		// Midnight on 2024-02-10 displays as the first lunar day in the 子 period.
		assertEquals("正月初一子时", text(R.id.tv_time));
		FormSteps.pickPlace(form);
		assertEquals("北京北京市东城区", text(R.id.ev_address));
		form.findViewById(R.id.tv_commit).performClick();

		assertTrue(settle(() -> shadowOf(main).peekNextStartedActivity() != null));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(RiseBameActivity1.class.getName(), next.getComponent().getClassName());
		// No sex option is clicked in this test, yet the Intent carries "1" and the same value is
		// stored under sex.
		assertEquals("1", next.getStringExtra("sex"));
		assertEquals("诸葛", next.getStringExtra("name"));
		assertEquals("亮", next.getStringExtra("username"));
		assertEquals("14", next.getStringExtra("solar_time"));
		assertEquals("2", next.getStringExtra("type"));
		assertEquals("诸葛", SpUtils.getData(RuntimeEnvironment.getApplication(), "sur", ""));
		assertEquals("1", SpUtils.getData(RuntimeEnvironment.getApplication(), "sex", ""));
	}

	/** 名字通过后等两秒才打开解名结果：其间首页已关闭（退出、旋转）时不再打开，也不出错 */
	@Test
	public void leavingWhileWaitingOpensNothing() throws Exception {
		type(R.id.ev_name, "诸葛");
		type(R.id.ev_user_name, "亮");
		FormSteps.pickTime(form, 2024, 2, 10, 0, 0, true);
		FormSteps.pickPlace(form);
		FormSteps.commitAndLeave(controller, form);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void emptyFieldsAndUnknownSurname() throws Exception {
		// Here the second required field is the given name, not a character count. The order is
		// surname, given name, birth time, birth place.
		assertEquals("请输入姓氏", commitToast());
		type(R.id.ev_name, "完颜");
		assertEquals("请输入名字", commitToast());
		type(R.id.ev_user_name, "亮");
		assertEquals("请选择出生时间", commitToast());
		FormSteps.pickTime(form, 1990, 6, 15, 12, 0, false);
		assertEquals("请选择出生地", commitToast());
		FormSteps.pickPlace(form);

		// The commit itself shows nothing. The surname rejection appears later, and no result
		// screen opens.
		assertNull(commitToast());
		assertTrue(settle(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals("暂未收录姓氏“完颜”，请输入正确的姓氏", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void shichenIncludesItsBounds() throws Exception {
		// 00:00 and 00:59 stay in 子, 01:00 starts 丑, 22:59 is still 亥 and 23:00 is already 子, so
		// the last period of the day wraps past midnight.
		int[][] times = { { 0, 0 }, { 1, 0 }, { 0, 59 }, { 22, 59 }, { 23, 0 } };
		String[] expected = { "子时", "丑时", "子时", "亥时", "子时" };
		for (int i = 0; i < times.length; i++) {
			FormSteps.pickTime(form, 2024, 2, 10, times[i][0], times[i][1], true);
			assertEquals("正月初一" + expected[i], text(R.id.tv_time));
		}
	}
}
