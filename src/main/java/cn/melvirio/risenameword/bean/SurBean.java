/*
 * Mutable holder of three public string fields, all null until assigned.
 */
package cn.melvirio.risenameword.bean;

public class SurBean {

	public String lexicon_name;
	public String lexicon_pin;
	public String lexicon_wuxing;

}
