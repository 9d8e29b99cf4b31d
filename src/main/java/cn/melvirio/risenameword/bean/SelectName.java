/*
 * Mutable holder of string fields for one entry, plus a selection flag.
 */
package cn.melvirio.risenameword.bean;

public class SelectName {

	public String fonts_id;
	public String fonts_name;
	public String fonts_pin;
	public String fonts_num;
	public String fonts_five;
	public String fonts_mode;
	public String fonts_sex;
	public String fonts_addtime;

	/**
	 * Defaults to false until set.
	 */
	public boolean isChecked;

}
