/*
 * Drives the naming form page of MainActivity through Robolectric. openForm gives each test the
 * form's root View; tests type, click and pick through FormSteps, then check toasts, the Intent
 * that starts RiseBameActivity, and the values written through SpUtils. Outcomes that arrive after
 * the click are awaited with settle before asserting.
 */
package cn.melvirio.risenameword.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.MainActivity;
import cn.melvirio.risenameword.actvity.RiseBameActivity;
import cn.melvirio.risenameword.dialog.LoadingDialog;
import cn.melvirio.risenameword.net.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FragmentFirst1Test extends AppTest {

	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private View form;

	/**
	 * Runs before every test, so each test starts from a freshly set-up MainActivity; the
	 * controller is kept so commitAndLeave can be given it.
	 */
	@Before
	public void openForm() {
		controller = FormSteps.openMain();
		main = controller.get();
		form = FormSteps.page(main, FragmentFirst1.class).getView();
	}

	private String text(int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	/**
	 * Reads with an empty-string default, so a key that was never written compares equal to "".
	 */
	private static String sp(String key) {
		return (String) SpUtils.getData(RuntimeEnvironment.getApplication(), key, "");
	}

	/**
	 * Resets the shadow toast first, so a null result means this commit showed no toast, not that
	 * an older toast was returned.
	 */
	private String commitToast() {
		ShadowToast.reset();
		form.findViewById(R.id.tv_commit).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void fullFormOpensRiseName() throws Exception {
		((EditText) form.findViewById(R.id.ev_name)).setText("欧阳");
		form.findViewById(R.id.ll_sex_nv).performClick();
		form.findViewById(R.id.btn_tab2).performClick();
		FormSteps.pickTime(form, 2024, 2, 10, 8, 30, false);
		FormSteps.pickPlace(form);
		form.findViewById(R.id.tv_commit).performClick();

		// The activity is not started within the click, so the test waits for it; peek leaves the
		// Intent queued for getNextStartedActivity to take.
		assertTrue(settle(() -> shadowOf(main).peekNextStartedActivity() != null));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(RiseBameActivity.class.getName(), next.getComponent().getClassName());
		// The ll_sex_nv choice clicked above is sent as "2", and btn_tab2 is stored as textCount
		// "2".
		assertEquals("2", next.getStringExtra("sex"));
		assertEquals("欧阳", next.getStringExtra("name"));
		assertEquals("14", next.getStringExtra("solar_time"));// 东城区东经116.42°，比北京时间晚14分钟
		assertEquals("2", next.getStringExtra("type"));
		assertEquals("欧阳", sp("sur"));
		assertEquals("2", sp("sex"));
		assertEquals("2", sp("textCount"));
		// 等待时显示过加载框，打开结果页时关掉
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog);
		assertFalse(loading.isShowing());
	}

	/** 姓氏通过后等两秒才打开结果页：其间首页已关闭（退出、旋转）时不再打开，也不出错 */
	@Test
	public void leavingWhileWaitingOpensNothing() throws Exception {
		((EditText) form.findViewById(R.id.ev_name)).setText("欧阳");
		form.findViewById(R.id.btn_tab2).performClick();
		FormSteps.pickTime(form, 2024, 2, 10, 8, 30, false);
		FormSteps.pickPlace(form);
		FormSteps.commitAndLeave(controller, form);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void emptyFieldsAndUnknownSurname() throws Exception {
		// Each commit reports only the first missing item, in the order surname, character count,
		// birth time, birth place.
		assertEquals("请输入姓氏", commitToast());
		EditText name = (EditText) form.findViewById(R.id.ev_name);
		name.setText("123");
		// Digits are rejected while typing, with no commit: the field is emptied and a toast is
		// shown.
		assertEquals("", name.getText().toString());
		assertEquals("不能输入数字", ShadowToast.getTextOfLatestToast());
		name.setText("完颜");
		assertEquals("请选择字数", commitToast());
		form.findViewById(R.id.btn_tab1).performClick();
		assertEquals("请选择出生时间", commitToast());
		FormSteps.pickTime(form, 1990, 6, 15, 12, 0, false);
		assertEquals("请选择出生地", commitToast());
		FormSteps.pickPlace(form);

		// With every field filled, the click itself raises no toast. The unknown-surname message
		// only comes later, and no activity is started.
		assertNull(commitToast());
		assertTrue(settle(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals("暂未收录姓氏“完颜”，请输入正确的姓氏", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void birthTimePickerSolarAndLunar() throws Exception {
		FormSteps.pickTime(form, 2024, 2, 10, 8, 30, false);
		assertEquals("2024-02-10 08:30", text(R.id.tv_time));
		// The stored value stays the solar date-time in this format whatever the display mode.
		assertEquals("2024-02-10 08:30", sp("yangliData"));
		// 农历：同一时刻显示为农历日期与时辰
		FormSteps.pickTime(form, 2024, 2, 10, 8, 30, true);
		// 2024-02-10 is the first day of the first lunar month, and 08:30 falls in the 辰 period
		// (07:00–08:59).
		assertEquals("正月初一辰时", text(R.id.tv_time));
		assertEquals("2024-02-10 08:30", sp("yangliData"));
	}

	@Test
	public void shichenIncludesItsBounds() throws Exception {
		// Each pair is an hour and a minute. Periods begin on odd hours, so 23:00 and 00:59 both
		// give 子, and 01:00 and 02:59 both give 丑, covering both edges of each period.
		int[][] times = { { 1, 0 }, { 23, 0 }, { 2, 59 }, { 0, 59 } };
		String[] expected = { "正月初一丑时", "正月初一子时", "正月初一丑时", "正月初一子时" };
		for (int i = 0; i < times.length; i++) {
			FormSteps.pickTime(form, 2024, 2, 10, times[i][0], times[i][1], true);
			assertEquals(expected[i], text(R.id.tv_time));
		}
	}

	@Test
	public void placePickFillsFormAndStoresKeys() {
		FormSteps.pickPlace(form);
		assertEquals("北京北京市东城区", text(R.id.ev_address));
		String[][] keys = { { "privinceId", "110000" }, { "city", "北京市" }, { "area", "东城区" }, { "cityId", "110100" },
				{ "areaId", "110101" }, { "solaTime", "14" }, { "level", "2" } };
		for (String[] k : keys) {
			// The key is the assertion message, so a failure names the preference that differed.
			assertEquals(k[0], k[1], sp(k[0]));
		}
	}
}
