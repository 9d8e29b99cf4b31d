/*
 * Holds one key string paired with one value string in public mutable fields.
 */
package cn.melvirio.risenameword.TextBean;

public class TextBean{
	public String key;
	public String value;
	public TextBean(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}
}
