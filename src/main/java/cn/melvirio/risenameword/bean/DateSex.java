/*
 * Bundles three strings set by the constructor; its second argument, mount, fills morth.
 */
package cn.melvirio.risenameword.bean;

public class DateSex {
	public String isadd;
	public String value;
	public String morth;
	



	public DateSex(String isadd,String mount,String value) {
		this.isadd = isadd;
		this.morth=mount;
		this.value = value;

	}
}
