package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.function.Function;

/** 后台替身的接口：起名/解名表单、红包 */
final class HomeCalls {

	/** 新用户的红包金额（元），领取前一直提供 */
	static final String HONG_MONEY = "5.00";
	/** 红包领取后的使用期限（天） */
	static final int HONG_DAYS = 30;

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
		routes.put("index/sur_name", HomeCalls::surName);
		routes.put("three/jie_index", HomeCalls::jieIndex);
		routes.put("three/hong_status", HomeCalls::hongStatus);
		routes.put("three/hong_take", HomeCalls::hongTake);
	}

	/** 姓氏的各字 {lexicon_name, lexicon_pin, lexicon_wuxing}（surnames.tsv）；未收录的姓氏为 null */
	static JSONArray surname(String sur) {
		for (String[] r : StubServer.rows("surnames.tsv")) {
			if (r[0].equals(sur)) {
				String[] pin = r[1].split(" ");
				String[] five = r[2].split(" ");
				JSONArray chars = new JSONArray();
				for (int i = 0; i < sur.length(); i++) {
					JSONObject c = new JSONObject(true);
					c.put("lexicon_name", String.valueOf(sur.charAt(i)));
					c.put("lexicon_pin", pin[i]);
					c.put("lexicon_wuxing", five[i]);
					chars.add(c);
				}
				return chars;
			}
		}
		return null;
	}

	static String surName(Map<String, String> f) {
		String sur = f.getOrDefault("sur", "").trim();
		JSONArray chars = surname(sur);
		JSONObject obj;
		if (chars == null) {
			obj = new JSONObject(true);
			obj.put("error", "1");
			obj.put("msg", "暂未收录姓氏“" + sur + "”，请输入正确的姓氏");
		} else {
			obj = StubServer.ok();
			obj.put("data", chars);
		}
		return obj.toJSONString();
	}

	/** 解名：姓氏须已收录，名字为一到两个汉字 */
	static String jieIndex(Map<String, String> f) {
		String xing = f.getOrDefault("xing", "").trim();
		String ming = f.getOrDefault("ming", "").trim();
		if (surname(xing) == null) {
			return three("400", "暂未收录姓氏“" + xing + "”，请输入正确的姓氏");
		}
		if (!ming.matches("\\p{IsHan}{1,2}")) {
			return three("400", "名字应为一到两个汉字");
		}
		return three("200", "ok");
	}

	/** 红包状态：未领取 "1"（可领 HONG_MONEY 元），已领取 "2" */
	static String hongStatus(Map<String, String> f) {
		String uid = f.getOrDefault("user_id", "");
		if (uid.isEmpty()) {
			return three("400", "请先登录");
		}
		JSONObject coupon = Store.coupons.get(uid);
		JSONObject obj = new JSONObject(true);
		obj.put("code", "200");
		obj.put("status", coupon == null ? "1" : "2");
		obj.put("money", coupon == null ? HONG_MONEY : coupon.getString("coupon_money"));
		return obj.toJSONString();
	}

	/** 领红包：每个用户一次，金额须是提供的金额；领取后 HONG_DAYS 天内可用 */
	static String hongTake(Map<String, String> f) {
		String uid = f.getOrDefault("user_id", "");
		if (uid.isEmpty()) {
			return three("400", "请先登录");
		}
		if (Store.coupons.containsKey(uid)) {
			return three("400", "您已领取过红包");
		}
		if (!HONG_MONEY.equals(f.get("coupon_money"))) {
			return three("400", "红包金额不符");
		}
		JSONObject coupon = new JSONObject(true);
		coupon.put("coupon_id", String.valueOf(Store.coupons.size() + 1));
		coupon.put("coupon_money", HONG_MONEY);
		coupon.put("coupon_status", "1");
		coupon.put("use_fantime", LocalDate.now().plusDays(HONG_DAYS).toString());
		Store.coupons.put(uid, coupon);
		return three("200", "领取成功，" + HONG_MONEY + "元红包已放入“我的红包”");
	}

	/** three/* 接口的应答：code 与 msg */
	static String three(String code, String msg) {
		JSONObject obj = new JSONObject(true);
		obj.put("code", code);
		obj.put("msg", msg);
		return obj.toJSONString();
	}
}
