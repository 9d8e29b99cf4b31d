/*
 * Converts between Gregorian and Chinese lunar dates with ICU's ChineseCalendar fixed to
 * GMT+08:00, and writes the lunar side as Chinese text. toLunar and toSolar both pin the time to
 * noon. getYear, getYear1 and getLunar parse the string arguments, convert them, and build the
 * month-day, the sexagenary year, or both.
 */
package cn.melvirio.risenameword.calendar;

import java.util.Calendar;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

/**
 * 公历 ↔ 农历，用系统自带 ICU 的 ChineseCalendar（按东八区的朔望与中气排月）。
 * 参数都是公历的 "yyyy","MM","dd"（不补零也可）。
 */
public class ChangeTime {

	private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
	private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
	private static final String[] YUE = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String SHU = "一二三四五六七八九十";
	/** 农历年序与 ICU 扩展年之差（2024 年 ↔ 4661） */
	static final int YEAR_OFFSET = 2637;

	/** 农历月日，如 "正月初一"、"闰二月初一" */
	public static String getYear(String year, String month, String day) {
		// Integer.parseInt throws NumberFormatException on empty or non-numeric strings.
		ChineseCalendar cc = toLunar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
		// ICU's MONTH is 0-based, and a leap month repeats the number of the month before it with
		// IS_LEAP_MONTH set, so monthName needs both values.
		return monthName(cc.get(ChineseCalendar.MONTH), cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1)
				+ dayName(cc.get(ChineseCalendar.DAY_OF_MONTH));
	}

	/** 农历年的干支，如 "甲辰年" */
	public static String getYear1(String year, String month, String day) {
		ChineseCalendar cc = toLunar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
		// YEAR 是六十甲子中的序号，1 为甲子
		int i = cc.get(ChineseCalendar.YEAR) - 1;
		// YEAR 41 gives i=40: GAN index 0 and ZHI index 4, so the result is 甲辰年.
		return "" + GAN.charAt(i % 10) + ZHI.charAt(i % 12) + "年";
	}

	/** 完整的农历日期，如 "甲辰年正月初一" */
	public static String getLunar(String year, String month, String day) {
		return getYear1(year, month, day) + getYear(year, month, day);
	}

	/** 公历某日（北京时间正午）→ 农历 */
	static ChineseCalendar toLunar(int year, int month, int day) {
		Calendar g = Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+08:00"));
		g.clear();
		// Noon sits well away from midnight, so both calendars read the instant as the same day.
		g.set(year, month - 1, day, 12, 0, 0);
		ChineseCalendar cc = new ChineseCalendar(TimeZone.getTimeZone("GMT+08:00"));
		cc.setTimeInMillis(g.getTimeInMillis());
		return cc;
	}

	/** 农历某日（年、月 0 起、是否闰月 0/1、日）→ 公历 {年, 月, 日} */
	static int[] toSolar(int year, int month, int leap, int day) {
		ChineseCalendar cc = new ChineseCalendar(TimeZone.getTimeZone("GMT+08:00"));
		cc.clear();
		// ICU numbers extended years from its own epoch, so the lunar year is shifted by
		// YEAR_OFFSET before it is set.
		cc.set(ChineseCalendar.EXTENDED_YEAR, year + YEAR_OFFSET);
		cc.set(ChineseCalendar.MONTH, month);
		cc.set(ChineseCalendar.IS_LEAP_MONTH, leap);
		cc.set(ChineseCalendar.DAY_OF_MONTH, day);
		// Noon, as in toLunar, so reading the Gregorian date back in the same zone gives that same
		// day.
		cc.set(ChineseCalendar.HOUR_OF_DAY, 12);
		Calendar g = Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+08:00"));
		g.setTimeInMillis(cc.getTimeInMillis());
		return new int[] { g.get(Calendar.YEAR), g.get(Calendar.MONTH) + 1, g.get(Calendar.DAY_OF_MONTH) };
	}

	/** 月名，month 从 0 起 */
	static String monthName(int month, boolean leap) {
		return (leap ? "闰" : "") + YUE[month] + "月";
	}

	/** 日名：初一…初十、十一…十九、二十、廿一…廿九、三十 */
	static String dayName(int day) {
		if (day <= 10) {
			// Days 1-10 map to 初一..初十 (index 9 is 十). Day 23 fails the first three tests, passes
			// day<30 and takes SHU index 2, giving 廿三.
			return "初" + SHU.charAt(day - 1);
		} else if (day < 20) {
			return "十" + SHU.charAt(day - 11);
		} else if (day == 20) {
			return "二十";
		} else if (day < 30) {
			return "廿" + SHU.charAt(day - 21);
		}
		return "三十";
	}
}
