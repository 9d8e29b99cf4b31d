/*
 * Converts the parsed date to a Julian day number and the moment to a universal-time Julian date,
 * then derives each pillar as an index into GAN and ZHI. The sun's longitude fixes the month
 * index, which together with the calendar month decides the year. The month and hour stems then
 * follow from the year and day indexes.
 */
package cn.melvirio.risenameword.utils;

/**
 * 按节气排四柱：年柱以立春为界，月柱以每月的“节”为界（太阳视黄经自 315° 起每 30° 一节），
 * 日柱按儒略日数，时柱按五鼠遁（子时 23:00 起，仍用当日日干）。时间都按北京时间（东八区）算。
 */
public class DateUtils {

	private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
	private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";

	/** yangliData（yyyy-MM-dd HH:mm:ss）→ "年柱,月柱,日柱,时柱" */
	public static String getdata(String yangliData) {
		// Any run of non-digits separates fields, so dashes, spaces and colons all work; a seconds
		// field, if present, is ignored.
		String[] s = yangliData.trim().split("\\D+");
		int y = Integer.parseInt(s[0]), m = Integer.parseInt(s[1]), d = Integer.parseInt(s[2]);
		int h = s.length > 3 ? Integer.parseInt(s[3]) : 0;
		int mi = s.length > 4 ? Integer.parseInt(s[4]) : 0;
		long jdn = julianDayNumber(y, m, d);
		// 北京时间 → 世界时的儒略日
		double jd = jdn - 0.5 + (h + mi / 60.0 - 8) / 24.0;
		// 月序：寅月为 0，子月 10，丑月 11
		int yue = (int) Math.floor(((sunLongitude(jd) - 315 + 360) % 360) / 30);
		// 一、二月里还在子、丑月的，属上一年（未过立春）
		int sui = (m <= 2 && yue >= 10) ? y - 1 : y;
		// The double modulo keeps the 0–59 index non-negative for years below 4.
		int nian = ((sui - 4) % 60 + 60) % 60;
		// 五虎遁：甲己之年丙作首
		int yueGan = (nian % 5 * 2 + 2 + yue) % 10;
		int ri = (int) ((jdn + 49) % 60);
		// Each branch covers two hours starting at an odd hour: 23 and 0 give 0, 1 and 2 give 1,
		// and 21 and 22 give 11.
		int shi = (h + 1) / 2 % 12;
		// 五鼠遁：甲己还加甲
		int shiGan = (ri % 5 * 2 + shi) % 10;
		return ganZhi(nian) + "," + GAN.charAt(yueGan) + ZHI.charAt((yue + 2) % 12) + "," + ganZhi(ri) + ","
				+ GAN.charAt(shiGan) + ZHI.charAt(shi);
	}

	private static String ganZhi(int i) {
		return "" + GAN.charAt(i % 10) + ZHI.charAt(i % 12);
	}

	/** 公历日期的儒略日数（该日正午） */
	private static long julianDayNumber(int y, int m, int d) {
		int a = (14 - m) / 12;
		long yy = y + 4800 - a;
		int mm = m + 12 * a - 3;
		return d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045;
	}

	/** 太阳视黄经（度），Meeus《天文算法》第 25 章低精度公式，误差约 0.01°（约一刻钟） */
	private static double sunLongitude(double jd) {
		double t = (jd - 2451545.0) / 36525;
		double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
		double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
		double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
				+ (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
		double omega = Math.toRadians(125.04 - 1934.136 * t);
		double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
		return (lambda % 360 + 360) % 360;
	}
}
