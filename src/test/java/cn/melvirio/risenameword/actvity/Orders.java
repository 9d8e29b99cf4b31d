/*
 * Lets payment tests read and seed the records kept in AppTest's shared store under the "orders"
 * and "coupons" maps. last finds a user's order, coupon reads the user's coupon, and giveCoupon
 * writes one before a purchase.
 */
package cn.melvirio.risenameword.actvity;

import cn.melvirio.risenameword.AppTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** 付费测试共用：后台替身记下的订单与红包 */
final class Orders {

	private Orders() {
	}

	/** 该用户最近下的一张订单 */
	static JSONObject last(String uid) {
		// Walks every order and overwrites the match each time, so the result is the matching
		// order seen last in the map's iteration order. It is null when no order has that uid. The
		// uid must not be null because uid.equals is called on it.
		JSONObject last = null;
		for (JSONObject order : AppTest.<Map<String, JSONObject>>store("orders").values()) {
			if (uid.equals(order.getString("uid"))) {
				last = order;
			}
		}
		return last;
	}

	/** 该用户领到的红包（three/hong_take 那样记下的） */
	static JSONObject coupon(String uid) {
		// Coupons are keyed by uid, so each user holds at most one.
		return AppTest.<Map<String, JSONObject>>store("coupons").get(uid);
	}

	static JSONObject giveCoupon(String uid, String money) {
		// The true flag makes the JSONObject keep its fields in insertion order. The put into the
		// store replaces any coupon the user already had.
		JSONObject coupon = new JSONObject(true);
		coupon.put("coupon_id", "c-" + uid);
		coupon.put("coupon_money", money);
		coupon.put("coupon_status", "1");
		coupon.put("use_fantime", "2099-12-31");
		AppTest.<Map<String, JSONObject>>store("coupons").put(uid, coupon);
		return coupon;
	}
}
