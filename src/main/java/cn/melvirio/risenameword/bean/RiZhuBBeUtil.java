/*
 * Builds twelve fixed lookup tables, each pairing every one of the ten Heavenly Stems with a
 * two-character stem-and-branch string. Method getdatteN fills table N, and every string in table
 * N ends with the Nth Earthly Branch in cycle order, from 子 in table 1 to 亥 in table 12. Within a
 * table, stems five places apart (甲/己, 乙/庚, 丙/辛, 丁/壬, 戊/癸) share one string. Each method empties
 * and refills its own static list on every call and returns that same list object each time.
 */
package cn.melvirio.risenameword.bean;

import cn.melvirio.risenameword.TextBean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class RiZhuBBeUtil {

	/**
	 * There is one backing list per getdatteN method, numbered to match. Each list is shared by
	 * all callers and holds either nothing, before its method's first call, or exactly ten
	 * entries.
	 */
	private static List<TextBean> rrizhuList1 = new ArrayList<TextBean>();
	private static List<TextBean> rrizhuList2 = new ArrayList<TextBean>();
	private static List<TextBean> rrizhuList3 = new ArrayList<TextBean>();
	private static List<TextBean> rrizhuList4 = new ArrayList<TextBean>();
	private static List<TextBean> rrizhuList5 = new ArrayList<TextBean>();
	private static List<TextBean> rrizhuList6 = new ArrayList<TextBean>();
	private static List<TextBean> rrizhuList7 = new ArrayList<TextBean>();
	private static List<TextBean> rrizhuList8 = new ArrayList<TextBean>();
	private static List<TextBean> rrizhuList9 = new ArrayList<TextBean>();
	private static List<TextBean> rrizhuList10 = new ArrayList<TextBean>();
	private static List<TextBean> rrizhuList11 = new ArrayList<TextBean>();
	private static List<TextBean> rrizhuList12 = new ArrayList<TextBean>();

	/**
	 * The strings' leading stems step two places along the stem order (甲, 丙, 戊, 庚, 壬), while each
	 * pair of first arguments steps one place. So 甲/己 gets 甲子 and 戊/癸 gets 壬子.
	 */
	public static List<TextBean> getdatte1() {
		// Clearing first keeps the list at ten entries; without it, each call would append another
		// ten duplicates to the shared list. A caller still holding the list from an earlier call
		// sees it emptied and refilled here.
		rrizhuList1.clear();
		// Every table adds the first arguments in the same order, 甲, 己, 乙, 庚, 丙, 辛, 丁, 壬, 戊, 癸, so
		// position i refers to the same stem in all twelve lists.
		rrizhuList1.add(new TextBean("甲", "甲子"));
		rrizhuList1.add(new TextBean("己", "甲子"));
		rrizhuList1.add(new TextBean("乙", "丙子"));
		rrizhuList1.add(new TextBean("庚", "丙子"));
		rrizhuList1.add(new TextBean("丙", "戊子"));
		rrizhuList1.add(new TextBean("辛", "戊子"));
		rrizhuList1.add(new TextBean("丁", "庚子"));
		rrizhuList1.add(new TextBean("壬", "庚子"));
		rrizhuList1.add(new TextBean("戊", "壬子"));
		rrizhuList1.add(new TextBean("癸", "壬子"));
		return rrizhuList1;
	}

	/**
	 * Each later table moves every string one step forward in the sixty-pair cycle, advancing stem
	 * and branch together. For the 甲/己 pair, 甲子 in table 1 becomes 乙丑 here.
	 */
	public static List<TextBean> getdatte2() {
		rrizhuList2.clear();
		rrizhuList2.add(new TextBean("甲", "乙丑"));
		rrizhuList2.add(new TextBean("己", "乙丑"));
		rrizhuList2.add(new TextBean("乙", "丁丑"));
		rrizhuList2.add(new TextBean("庚", "丁丑"));
		rrizhuList2.add(new TextBean("丙", "己丑"));
		rrizhuList2.add(new TextBean("辛", "己丑"));
		rrizhuList2.add(new TextBean("丁", "辛丑"));
		rrizhuList2.add(new TextBean("壬", "辛丑"));
		rrizhuList2.add(new TextBean("戊", "癸丑"));
		rrizhuList2.add(new TextBean("癸", "癸丑"));
		return rrizhuList2;
	}

	/**
	 * Worked example for 乙: table 1 gives 丙子, and one step per table yields 丁丑 in table 2 and 戊寅
	 * here.
	 */
	public static List<TextBean> getdatte3() {
		rrizhuList3.clear();
		rrizhuList3.add(new TextBean("甲", "丙寅"));
		rrizhuList3.add(new TextBean("己", "丙寅"));
		rrizhuList3.add(new TextBean("乙", "戊寅"));
		rrizhuList3.add(new TextBean("庚", "戊寅"));
		rrizhuList3.add(new TextBean("丙", "庚寅"));
		rrizhuList3.add(new TextBean("辛", "庚寅"));
		rrizhuList3.add(new TextBean("丁", "壬寅"));
		rrizhuList3.add(new TextBean("壬", "壬寅"));
		rrizhuList3.add(new TextBean("戊", "甲寅"));
		rrizhuList3.add(new TextBean("癸", "甲寅"));
		return rrizhuList3;
	}

	/**
	 * Same rule again: 甲/己 get 丁卯, one step on from 丙寅 in table 3.
	 */
	public static List<TextBean> getdatte4() {
		rrizhuList4.clear();
		rrizhuList4.add(new TextBean("甲", "丁卯"));
		rrizhuList4.add(new TextBean("己", "丁卯"));
		rrizhuList4.add(new TextBean("乙", "己卯"));
		rrizhuList4.add(new TextBean("庚", "己卯"));
		rrizhuList4.add(new TextBean("丙", "辛卯"));
		rrizhuList4.add(new TextBean("辛", "辛卯"));
		rrizhuList4.add(new TextBean("丁", "癸卯"));
		rrizhuList4.add(new TextBean("壬", "癸卯"));
		rrizhuList4.add(new TextBean("戊", "乙卯"));
		rrizhuList4.add(new TextBean("癸", "乙卯"));
		return rrizhuList4;
	}

	/**
	 * The 丙/辛 pair gets 壬辰, one step on from 辛卯 in table 4.
	 */
	public static List<TextBean> getdatte5() {
		rrizhuList5.clear();
		rrizhuList5.add(new TextBean("甲", "戊辰"));
		rrizhuList5.add(new TextBean("己", "戊辰"));
		rrizhuList5.add(new TextBean("乙", "庚辰"));
		rrizhuList5.add(new TextBean("庚", "庚辰"));
		rrizhuList5.add(new TextBean("丙", "壬辰"));
		rrizhuList5.add(new TextBean("辛", "壬辰"));
		rrizhuList5.add(new TextBean("丁", "甲辰"));
		rrizhuList5.add(new TextBean("壬", "甲辰"));
		rrizhuList5.add(new TextBean("戊", "丙辰"));
		rrizhuList5.add(new TextBean("癸", "丙辰"));
		return rrizhuList5;
	}

	/**
	 * The 丁/壬 pair reaches 乙巳 because the stem wraps from 癸 back to 甲 in table 5 and then steps to
	 * 乙.
	 */
	public static List<TextBean> getdatte6() {
		rrizhuList6.clear();
		rrizhuList6.add(new TextBean("甲", "己巳"));
		rrizhuList6.add(new TextBean("己", "己巳"));
		rrizhuList6.add(new TextBean("乙", "辛巳"));
		rrizhuList6.add(new TextBean("庚", "辛巳"));
		rrizhuList6.add(new TextBean("丙", "癸巳"));
		rrizhuList6.add(new TextBean("辛", "癸巳"));
		rrizhuList6.add(new TextBean("丁", "乙巳"));
		rrizhuList6.add(new TextBean("壬", "乙巳"));
		rrizhuList6.add(new TextBean("戊", "丁巳"));
		rrizhuList6.add(new TextBean("癸", "丁巳"));
		return rrizhuList6;
	}

	/**
	 * Stems wrap past 癸 back to 甲, which is why 丙/辛 get 甲午 here while 甲/己 get 庚午.
	 */
	public static List<TextBean> getdatte7() {
		rrizhuList7.clear();
		rrizhuList7.add(new TextBean("甲", "庚午"));
		rrizhuList7.add(new TextBean("己", "庚午"));
		rrizhuList7.add(new TextBean("乙", "壬午"));
		rrizhuList7.add(new TextBean("庚", "壬午"));
		rrizhuList7.add(new TextBean("丙", "甲午"));
		rrizhuList7.add(new TextBean("辛", "甲午"));
		rrizhuList7.add(new TextBean("丁", "丙午"));
		rrizhuList7.add(new TextBean("壬", "丙午"));
		rrizhuList7.add(new TextBean("戊", "戊午"));
		rrizhuList7.add(new TextBean("癸", "戊午"));
		return rrizhuList7;
	}

	/**
	 * The 丁/壬 pair gets 丁未, so its first argument and the string's leading stem match for this
	 * branch.
	 */
	public static List<TextBean> getdatte8() {
		rrizhuList8.clear();
		rrizhuList8.add(new TextBean("甲", "辛未"));
		rrizhuList8.add(new TextBean("己", "辛未"));
		rrizhuList8.add(new TextBean("乙", "癸未"));
		rrizhuList8.add(new TextBean("庚", "癸未"));
		rrizhuList8.add(new TextBean("丙", "乙未"));
		rrizhuList8.add(new TextBean("辛", "乙未"));
		rrizhuList8.add(new TextBean("丁", "丁未"));
		rrizhuList8.add(new TextBean("壬", "丁未"));
		rrizhuList8.add(new TextBean("戊", "己未"));
		rrizhuList8.add(new TextBean("癸", "己未"));
		return rrizhuList8;
	}

	/**
	 * The 乙/庚 pair gets 甲申: its stem has advanced eight steps from 丙子 in table 1, wrapping once.
	 */
	public static List<TextBean> getdatte9() {
		rrizhuList9.clear();
		rrizhuList9.add(new TextBean("甲", "壬申"));
		rrizhuList9.add(new TextBean("己", "壬申"));
		rrizhuList9.add(new TextBean("乙", "甲申"));
		rrizhuList9.add(new TextBean("庚", "甲申"));
		rrizhuList9.add(new TextBean("丙", "丙申"));
		rrizhuList9.add(new TextBean("辛", "丙申"));
		rrizhuList9.add(new TextBean("丁", "戊申"));
		rrizhuList9.add(new TextBean("壬", "戊申"));
		rrizhuList9.add(new TextBean("戊", "庚申"));
		rrizhuList9.add(new TextBean("癸", "庚申"));
		return rrizhuList9;
	}

	/**
	 * Worked trace for 癸: 壬子 in table 1, nine steps on, gives 辛酉.
	 */
	public static List<TextBean> getdatte10() {
		rrizhuList10.clear();
		rrizhuList10.add(new TextBean("甲", "癸酉"));
		rrizhuList10.add(new TextBean("己", "癸酉"));
		rrizhuList10.add(new TextBean("乙", "乙酉"));
		rrizhuList10.add(new TextBean("庚", "乙酉"));
		rrizhuList10.add(new TextBean("丙", "丁酉"));
		rrizhuList10.add(new TextBean("辛", "丁酉"));
		rrizhuList10.add(new TextBean("丁", "己酉"));
		rrizhuList10.add(new TextBean("壬", "己酉"));
		rrizhuList10.add(new TextBean("戊", "辛酉"));
		rrizhuList10.add(new TextBean("癸", "辛酉"));
		return rrizhuList10;
	}

	/**
	 * After ten steps the stems come full circle, so each pair's leading stem here equals its stem
	 * in table 1 (甲戌 vs 甲子).
	 */
	public static List<TextBean> getdatte11() {
		rrizhuList11.clear();
		rrizhuList11.add(new TextBean("甲", "甲戌"));
		rrizhuList11.add(new TextBean("己", "甲戌"));
		rrizhuList11.add(new TextBean("乙", "丙戌"));
		rrizhuList11.add(new TextBean("庚", "丙戌"));
		rrizhuList11.add(new TextBean("丙", "戊戌"));
		rrizhuList11.add(new TextBean("辛", "戊戌"));
		rrizhuList11.add(new TextBean("丁", "庚戌"));
		rrizhuList11.add(new TextBean("壬", "庚戌"));
		rrizhuList11.add(new TextBean("戊", "壬戌"));
		rrizhuList11.add(new TextBean("癸", "壬戌"));

		return rrizhuList11;
	}

	/**
	 * This last table ends with 癸亥 for 戊/癸, the final pair of the sixty-pair cycle.
	 */
	public static List<TextBean> getdatte12() {
		rrizhuList12.clear();
		rrizhuList12.add(new TextBean("甲", "乙亥"));
		rrizhuList12.add(new TextBean("己", "乙亥"));
		rrizhuList12.add(new TextBean("乙", "丁亥"));
		rrizhuList12.add(new TextBean("庚", "丁亥"));
		rrizhuList12.add(new TextBean("丙", "己亥"));
		rrizhuList12.add(new TextBean("辛", "己亥"));
		rrizhuList12.add(new TextBean("丁", "辛亥"));
		rrizhuList12.add(new TextBean("壬", "辛亥"));
		rrizhuList12.add(new TextBean("戊", "癸亥"));
		rrizhuList12.add(new TextBean("癸", "癸亥"));
		return rrizhuList12;
	}

}
