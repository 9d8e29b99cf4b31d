/*
 * Formats the Date in the default time zone down to the second and hands it to DateUtils, turning
 * the commas into spaces.
 */
package cn.melvirio.risenameword.utils.bazi;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.melvirio.risenameword.utils.DateUtils;

/**
 * 某一时刻的八字。
 */
public class Bazi {

	private Date date;

	public Bazi(Date date) {
		this.date = date;
	}

	/** 四柱，空格分开，如 "甲辰 丙寅 甲子 甲子" */
	public String getbazi() {
		return DateUtils.getdata(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)).replace(",", " ");
	}
}
