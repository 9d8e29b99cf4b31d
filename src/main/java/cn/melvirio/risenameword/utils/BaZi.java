/*
 * Keeps one Gregorian date as unpadded year, month and day strings. It hands them to ChangeTime
 * for the lunar date and the year pair, or to DateUtils for the four pillars at a chosen hour.
 */
package cn.melvirio.risenameword.utils;

import java.util.Calendar;
import java.util.Locale;

import cn.melvirio.risenameword.calendar.ChangeTime;

/**
 * 某一公历日的农历与四柱。
 */
public class BaZi {

	private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
	private static final String SHENG_XIAO = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
	private String year, month, day;

	public BaZi(Calendar cal) {
		year = String.valueOf(cal.get(Calendar.YEAR));
		month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
	}

	/** "年柱,月柱,日柱,时柱"，时柱取该日的 hour 点 */
	public String getYearGanZhi(int hour) {
		return DateUtils.getdata(String.format(Locale.US, "%s-%s-%s %02d:00:00", year, month, day, hour));
	}

	/** 农历年的生肖 */
	public String animalsYear() {
		String ganZhi = ChangeTime.getYear1(year, month, day);
		// Picks the animal at the index that the second character of ChangeTime's year pair has in
		// ZHI.
		return String.valueOf(SHENG_XIAO.charAt(ZHI.indexOf(ganZhi.charAt(1))));
	}

	/** 农历日期，如 "甲辰年正月初一" */
	@Override
	public String toString() {
		return ChangeTime.getLunar(year, month, day);
	}
}
