/*
 * Checks the birth-chart page of the result screen. Tests cover the text shown for one fixed
 * birth, that a recreate and a second getdata call leave it intact, pillar changes at solar-term
 * and day boundaries, and the ten-gods table from BaZiUtils against a rule computed here.
 */
package cn.melvirio.risenameword.fragment;

import static cn.melvirio.risenameword.fragment.ResultSteps.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.TextBean.TextBean;
import cn.melvirio.risenameword.utils.BaZiUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RiseNameFragment1Test extends AppTest {

	private static View chart(String birth) {
		return ResultSteps.page(ResultSteps.open(birth, "欧阳", "2", "2").get(), RiseNameFragment1.class);
	}

	/** 八字页：2024-02-10 08:30 生于北京东城区的女孩 */
	@Test
	public void chartOfABirth() {
		View v = chart("2024-02-10 08:30");
		int[] ids = { R.id.tv_birthdy, R.id.tv_time, R.id.tv_birthdy1, R.id.tv_sex, R.id.tv_zza, // 生辰
				R.id.tv_year, R.id.tv_monrth, R.id.tv_day, R.id.tv_hour, // 四柱
				R.id.tv_text1, R.id.tv_text2, R.id.tv_text3, R.id.tv_text4, // 十神
				R.id.tv_zanggan_text1, R.id.tv_zanggan_text2, R.id.tv_zanggan_text3, R.id.tv_zanggan_text4,
				R.id.tv_zhi1, R.id.tv_zhi2, R.id.tv_zhi3, // 年支藏干的十神
				R.id.tv_nayin_text1, R.id.tv_nayin_text2, R.id.tv_nayin_text3, R.id.tv_nayin_text4,
				R.id.tv_rate, R.id.tv_rate1, // 藏干、天干地支的五行分
				R.id.tv_progress1, R.id.tv_progress2, R.id.tv_progress3, R.id.tv_progress4, R.id.tv_progress5, // 木火土金水
				R.id.tv_yongshen_wuxing, R.id.tv_xishen_wuxing, R.id.tv_shu };
		// Each percentage is an element's two scores over the 120-point total of both score lines.
		// Wood is (15 + 30) / 120 = 37.50%, fire (3 + 10) / 120 = 10.83%, and earth (19 + 40) /
		// 120 = 49.17%.
		String[] shown = { "2024-02-10 08:30", "2024-02-10 08:01", "正月初一 辰时", "女", "坤造",
				"甲辰", "丙寅", "甲辰", "戊辰",
				"比肩", "食神", "日主", "偏财",
				"戊乙癸", "甲丙戊", "戊乙癸", "戊乙癸",
				"偏财", "劫财", "正印",
				"覆灯火", "炉中火", "覆灯火", "大林木",
				"金0木15水3火3土19", "金0木30水0火10土40",
				"37.50%", "10.83%", "49.17%", "0.00%", "2.50%",
				"水", "金", "伏潭之龙" };
		// The resource entry name is the failure message, so a mismatch names the TextView.
		for (int i = 0; i < ids.length; i++) {
			assertEquals(v.getResources().getResourceEntryName(ids[i]), shown[i], text(v, ids[i]));
		}
		// 用神留给自选、推荐名字页
		assertEquals("3", ResultSteps.sp("wuxing"));
	}

	/** 旋转屏幕：系统重建结果页，八字页照常显示 */
	@Test
	public void chartSurvivesRecreate() {
		View v = ResultSteps.page(ResultSteps.open("欧阳", "2", "2").recreate().get(), RiseNameFragment1.class);
		assertEquals("坤造", text(v, R.id.tv_zza));
		assertEquals("金0木30水0火10土40", text(v, R.id.tv_rate1));
	}

	/** 同一八字页再次载入（布局重用时 initData 再调 getdata）：五行分不累加 */
	@Test
	public void chartReloadKeepsScores() {
		// The same instance is found by its tag and loaded again. The unchanged 30 and 37.50% show
		// that the second load does not add onto the first.
		RiseNameFragment1 page = (RiseNameFragment1) ResultSteps.open("欧阳", "2", "2").get()
				.getSupportFragmentManager().findFragmentByTag("RiseNameFragment1");
		page.getdata();
		assertEquals("金0木30水0火10土40", text(page.getView(), R.id.tv_rate1));
		assertEquals("37.50%", text(page.getView(), R.id.tv_progress1));
	}

	/** 年柱在立春换，月柱在每月的节换，日柱六十天一轮（图表上所示） */
	@Test
	public void pillarsFollowSolarTermsAndDays() {
		String[][] births = { // 生辰, 年柱, 月柱, 日柱
				{ "2024-02-03 12:00", "癸卯", "乙丑", "丁酉" }, // 立春（2月4日）前一天
				{ "2000-01-01 12:00", "己卯", "丙子", "戊午" }, { "2024-01-01 12:00", "癸卯", "甲子", "甲子" } };
		for (String[] b : births) {
			View v = chart(b[0]);
			// The birth string is the message, so a failure names the date.
			assertEquals(b[0], b[1] + b[2] + b[3], text(v, R.id.tv_year) + text(v, R.id.tv_monrth) + text(v, R.id.tv_day));
		}
	}

	/** 十神表：他干与日干同行为比劫，日干所生为食伤，所克为财，克日干为官杀，生日干为印；阴阳相同取前者 */
	@Test
	public void tenGodsFollowTheRule() {
		String gan = "甲乙丙丁戊己庚辛壬癸";// 两两一行：木火土金水
		String[][] gods = { { "比肩", "劫财" }, { "食神", "伤官" }, { "偏财", "正财" }, { "七杀", "正官" }, { "偏印", "正印" } };
		Map<String, String> table = new HashMap<>();
		for (TextBean b : BaZiUtils.getbazi()) {
			table.put(b.key, b.value);
		}
		for (int d = 0; d < 10; d++) {
			for (int o = 0; o < 10; o++) {
				String key = "" + gan.charAt(d) + gan.charAt(o);
				// Stems form element pairs in generating order, so o/2 - d/2 counts the steps from
				// the day stem's element to the other's; + 5 keeps it non-negative under Java's %.
				// (o + d) % 2 is 0 for the same polarity. For 丙丁, d = 2 and o = 3 give row 0 and
				// column 1, 劫财. For 戊丁, row (1 - 2 + 5) % 5 = 4 and column 1 give 正印.
				assertEquals(key, gods[(o / 2 - d / 2 + 5) % 5][(o + d) % 2], table.get(key));
			}
		}
		assertEquals("劫财", table.get("丙丁"));
		assertEquals("正印", table.get("戊丁"));
	}
}
