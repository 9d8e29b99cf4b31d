/*
 * Plain data holder for an id, a url and a price, all kept as strings.
 */
package cn.melvirio.risenameword;

public class Ad {

	public String id;
	public String url;
	public String price;

}
