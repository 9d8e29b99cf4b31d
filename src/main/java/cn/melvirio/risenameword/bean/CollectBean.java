/*
 * Data holder with no logic that keeps one name's fonts_* fields for the whole name and its one
 * and two parts, plus the fonts_sur_five, fonts_sur_name and fonts_sur_pin arrays.
 */
package cn.melvirio.risenameword.bean;

public class CollectBean {
	public String fonst_status;
	public String fonts_five;
	public String fonts_id;
	public String fonts_pin;
	public String fonts_name;
	public String fonts_one_five;
	public String fonts_one_id;
	public String fonts_one_name;
	public String fonts_one_pin;
	public String fonts_two_five;
	public String fonts_two_id;
	public String fonts_two_name;
	public String fonts_two_pin;
	public String fonts_sur;
	public String[] fonts_sur_five;
	public String[] fonts_sur_name;
	public String[] fonts_sur_pin;
}
