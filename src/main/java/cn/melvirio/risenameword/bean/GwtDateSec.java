/*
 * Builds a 366-entry table of the equation of time, one entry per day of a leap year. Each entry
 * holds a sign flag, a day label and the size of the difference as h:mm:ss. A GregorianCalendar
 * steps one day at a time from January 1 at noon; each instant is converted to Julian centuries
 * and run through the formula, and AtyUtils turns the same instant into the label.
 */
package cn.melvirio.risenameword.bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import cn.melvirio.risenameword.utils.AtyUtils;

/**
 * 均时差表：一年中每天（取北京时间正午）真太阳时与平太阳时之差，
 * 按 Meeus《天文算法》式 28.3 计算。isadd 为 "1" 时真太阳时比平太阳时早，要减去 value。
 */
public class GwtDateSec {

	public static List<DateSex> getdatte() {
		List<DateSex> list = new ArrayList<DateSex>();
		// 取今年或之前最近的闰年，2 月 29 日也有值
		GregorianCalendar cal = new GregorianCalendar();
		int year = cal.get(Calendar.YEAR);
		// Counts back to a leap year so that the 366 steps include February 29 and end on December
		// 31.
		while (!cal.isLeapYear(year)) {
			year--;
		}
		cal.clear();
		cal.set(year, Calendar.JANUARY, 1, 12, 0, 0);
		for (int i = 0; i < 366; i++) {
			long ms = cal.getTimeInMillis();
			// Milliseconds to days, plus 2440587.5, gives the Julian Day; subtracting 2451545.0
			// (J2000.0) and dividing by 36525 gives centuries since that epoch.
			double t = (ms / 86400000.0 + 2440587.5 - 2451545.0) / 36525;
			double l0 = Math.toRadians(280.46646 + 36000.76983 * t + 0.0003032 * t * t);
			double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
			double e = 0.016708634 - 0.000042037 * t - 0.0000001267 * t * t;
			double eps = Math.toRadians(23.439291 - 0.0130042 * t);
			double y = Math.pow(Math.tan(eps / 2), 2);
			double eot = y * Math.sin(2 * l0) - 2 * e * Math.sin(m) + 4 * e * y * Math.sin(m) * Math.cos(2 * l0)
					- y * y / 2 * Math.sin(4 * l0) - 1.25 * e * e * Math.sin(2 * m);
			// 弧度 → 时间秒（1 弧度 = 86400/2π 秒）
			long sec = Math.round(Math.abs(eot) * 86400 / (2 * Math.PI));
			// With eot = 0.07 rad: 0.07*86400/(2π) ≈ 962.6, which rounds to 963 s and formats as
			// "0:16:03".
			String value = String.format(Locale.US, "%d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60);
			String morth = AtyUtils.getFormatData3(AtyUtils.ms2DateOnlyDay(ms));
			list.add(new DateSex(eot < 0 ? "1" : "0", morth, value));
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		return list;
	}
}
