package cn.melvirio.risenameword.actvity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.melvirio.risenameword.AppTest;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 付费测试共用：后台替身记下的订单与红包（stubserver.Store 是包内类，经反射读），跟随 App 打开的界面 */
final class Orders {

	private Orders() {
	}

	@SuppressWarnings("unchecked")
	private static Map<String, JSONObject> store(String name) {
		try {
			Field field = Class.forName("stubserver.Store").getDeclaredField(name);
			field.setAccessible(true);
			return (Map<String, JSONObject>) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 该用户最近下的一张订单 */
	static JSONObject last(String uid) {
		JSONObject last = null;
		for (JSONObject order : store("orders").values()) {
			if (uid.equals(order.getString("uid"))) {
				last = order;
			}
		}
		return last;
	}

	/** 该用户领到的红包（three/hong_take 那样记下的） */
	static JSONObject coupon(String uid) {
		return store("coupons").get(uid);
	}

	static JSONObject giveCoupon(String uid, String money) {
		JSONObject coupon = new JSONObject(true);
		coupon.put("coupon_id", "c-" + uid);
		coupon.put("coupon_money", money);
		coupon.put("coupon_status", "1");
		coupon.put("use_fantime", "2099-12-31");
		store("coupons").put(uid, coupon);
		return coupon;
	}

	/** 等 App（或微信替身）打开下一个界面，取其 Intent */
	static Intent nextStarted() {
		Intent[] next = new Intent[1];
		AppTest.settle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** 打开下一个界面，它须是 cls */
	static <T extends Activity> T open(Class<T> cls) {
		Intent next = nextStarted();
		if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("没有打开 " + cls.getSimpleName() + "：" + next);
		}
		return Robolectric.buildActivity(cls, next).setup().get();
	}
}
