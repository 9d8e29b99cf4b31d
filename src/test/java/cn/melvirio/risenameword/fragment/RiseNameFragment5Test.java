/*
 * Checks the five-grid tab of the name-explanation activity. Each case opens RiseBameActivity1
 * with a name, switches to the third tab and waits for the score. It then compares the
 * space-joined texts of the views for grids, fortunes, elements, score and pinyin. The cases are a
 * plain name, a compound surname with two given characters, a recreated activity, and a character
 * missing from the dictionary.
 */
package cn.melvirio.risenameword.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.RiseBameActivity1;
import cn.melvirio.risenameword.actvity.RiseBameActivity1Test;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RiseNameFragment5Test extends AppTest {

	/**
	 * Joins the texts with one space between them and none in front; for example, "8" and "【吉】"
	 * give "8 【吉】". An id whose view is not a TextView breaks the cast.
	 */
	private static String text(View page, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			s.append(s.length() == 0 ? "" : " ").append(((TextView) page.findViewById(id)).getText());
		}
		return s.toString();
	}

	/** 五格的笔画与吉凶：天 人 地 外 总 */
	private static String wuge(View page) {
		return text(page, R.id.tv_tian_wu_bi, R.id.tv_tian_yun_shi, R.id.tv_ren_wu_bi, R.id.tv_ren_yun_shi,
				R.id.tv_di_wu_bi, R.id.tv_di_yun_shi, R.id.tv_wai_wu_bi, R.id.tv_wai_yun_shi,
				R.id.tv_zong_wu_bi, R.id.tv_zong_yun_shi);
	}

	private static View explain(String xing, String ming) {
		RiseBameActivity1 activity = RiseBameActivity1Test.open(xing, ming);
		View page = RiseBameActivity1Test.page(activity, R.id.btn_tab3, RiseNameFragment5.class);
		assertTrue(settle(() -> ((TextView) page.findViewById(R.id.tv_score)).length() > 0));
		return page;
	}

	@Test
	public void singleSurnameSingleName() {
		View page = explain("李", "白");// 李7 白5
		// These fit 李 with 7 strokes and 白 with 5: heaven 8 = 7+1, person 12 = 7+5, earth 6 = 5+1,
		// outer 2, total 12 = 7+5.
		assertEquals("8 【吉】 12 【凶】 6 【吉】 2 【凶】 12 【凶】", wuge(page));
		assertTrue(text(page, R.id.tv_hanyi).startsWith("天格由姓氏而定"));
		assertEquals("数理：八卦之数，乾坎艮震，巽离坤兑，无穷无尽。 格语：八卦之数",
				text(page, R.id.tV_tian_wu_shuli, R.id.tV_tian_wu_geyu));
		assertEquals("释义：人格12画，五行属木，数理凶：掘井无泉。", text(page, R.id.tv_ren_wu_shiyi));
		assertEquals("金 木 土 【凶】", text(page, R.id.tv_wuxing1, R.id.tv_wuxing2, R.id.tv_wuxing3, R.id.tv_san_yunshi));
		assertNotNull(page.findViewById(R.id.tv_wuxing1).getBackground());
		assertTrue(text(page, R.id.tv_sancai_shiyi).startsWith("解释：三才相克"));
		assertEquals("60", text(page, R.id.tv_score));// 五格二吉，三才凶
		assertTrue(text(page, R.id.tv_result).startsWith("李白：五格中2格为吉（天格、地格）"));
		assertEquals("李 lǐ 【木】 白 bái 【水】", text(page, R.id.xingshi, R.id.tv_xingshi_pin, R.id.tv_xingshi_shu,
				R.id.tv_ming_name, R.id.tv_ming_pin, R.id.tv_ming_shu));
		// With one surname character and one given character, both extra rows stay GONE; the
		// compound-name test expects them VISIBLE.
		assertEquals(View.GONE, page.findViewById(R.id.ll_xingshi).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.ll_huang).getVisibility());
	}

	@Test
	public void compoundSurnameDoubleName() {
		View page = explain("欧阳", "明月");// 歐15 陽17 明8 月4
		// These fit the strokes above: heaven 32 = 15+17, person 25 = 17+8, earth 12 = 8+4, outer
		// 19 = 15+4, total 44 = 15+17+8+4.
		assertEquals("32 【吉】 25 【吉】 12 【凶】 19 【凶】 44 【凶】", wuge(page));
		assertEquals("木 土 木", text(page, R.id.tv_wuxing1, R.id.tv_wuxing2, R.id.tv_wuxing3));
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_xingshi).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_huang).getVisibility());
		assertEquals("欧 阳 明 月", text(page, R.id.xingshi, R.id.xingshi1, R.id.tv_ming_name, R.id.tv_shuang_name));
		assertEquals("yáng 【土】 yuè 【木】", text(page, R.id.tv_xingshi_pin1, R.id.tv_xingshi_shu1,
				R.id.tv_shuang_pin, R.id.tv_shaung_shu));
	}

	/** 旋转屏幕：系统重建解名页，五格页照常载入 */
	@Test
	public void wugeSurvivesRecreate() {
		ActivityController<RiseBameActivity1> controller = RiseBameActivity1Test.start("李", "白");
		RiseBameActivity1Test.page(controller.get(), R.id.btn_tab3, RiseNameFragment5.class);
		// The recreated fragment is found by the tag "RiseNameFragment5", so the fragment must be
		// added under that tag. Its page must load to the same score of 60 again.
		View page = controller.recreate().get().getSupportFragmentManager().findFragmentByTag("RiseNameFragment5").getView();
		assertTrue(settle(() -> "60".equals(text(page, R.id.tv_score))));
	}

	@Test
	public void unknownCharacterIsRefused() {
		RiseBameActivity1 activity = RiseBameActivity1Test.open("李", "龘");
		View page = RiseBameActivity1Test.page(activity, R.id.btn_tab3, RiseNameFragment5.class);
		// An unknown character gets a toast naming it and no analysis, so the score view stays
		// empty.
		assertTrue(settle(() -> "字库中暂无“龘”字，无法解析".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("", text(page, R.id.tv_score));
	}
}
