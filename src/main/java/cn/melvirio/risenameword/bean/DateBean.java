package cn.melvirio.risenameword.bean;

public class DateBean {
	public String yearStr;//年
	public String monrthStr;//月
	public String resumeStr1;//农历
	public String resumeStr2;//生肖+星期数


	public DateBean(String str1,String str2,String str3,String str4) {
		this.yearStr = str1;
		this.monrthStr = str2;
		this.resumeStr1 = str3;
		this.resumeStr2 = str4;

	}
}
