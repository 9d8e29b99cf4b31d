/*
 * Holds one date as four display strings: year, month, lunar date, and zodiac with weekday.
 */
package cn.melvirio.risenameword.bean;

public class DateBean {
	public String yearStr;//年
	public String monrthStr;//月
	public String resumeStr1;//农历
	public String resumeStr2;//生肖+星期数


	/**
	 * Stores each argument as given, without checks; null values pass straight through.
	 */
	public DateBean(String yearStr,String monrthStr,String resumeStr1,String resumeStr2) {
		this.yearStr = yearStr;
		this.monrthStr = monrthStr;
		this.resumeStr1 = resumeStr1;
		this.resumeStr2 = resumeStr2;

	}
}
