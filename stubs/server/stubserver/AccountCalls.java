package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** 后台替身的接口：登录、我的：订单列表、收藏列表、我的红包、反馈、版本 */
final class AccountCalls {

	/** 登录时没给头像的用户用这张默认头像（data/pic/avatar.png，App 把 user_pic 直接交给图片加载） */
	static final String DEFAULT_PIC = "http://api.naming-service.example/pic/avatar.png";
	/** 大师起名订单：下单后这么多小时大师交付起名结果（data/pic/dashi.png） */
	static final int MASTER_HOURS = 24;
	static final String MASTER_RESULT = "/pic/dashi.png";

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
		routes.put("index/login", AccountCalls::login);
		routes.put("index/order_list", AccountCalls::orderList);
		routes.put("index/qiming_order", AccountCalls::qimingOrder);
		routes.put("index/collect_list", AccountCalls::collectList);
		routes.put("three/my_hong", AccountCalls::myHong);
		routes.put("index/back", AccountCalls::back);
		routes.put("index/verson", AccountCalls::verson);
	}

	/** 登录：同一 login_type（"1" 微信，"2" QQ）下的同一 openid 是同一用户，没有就建立；登录给了昵称、头像就记下 */
	static String login(Map<String, String> f) {
		String openid = f.getOrDefault("openid", "");
		String type = f.getOrDefault("login_type", "");
		if (openid.isEmpty() || !(type.equals("1") || type.equals("2"))) {
			return refuse("登录失败，请重试");
		}
		JSONObject user = null;
		for (JSONObject u : Store.users.values()) {
			if (u.getString("login_type").equals(type) && u.getString("openid").equals(openid)) {
				user = u;
			}
		}
		if (user == null) {
			user = new JSONObject(true);
			user.put("user_id", String.valueOf(Store.users.size() + 1));
			user.put("user_nickname", (type.equals("1") ? "微信用户" : "QQ用户") + (Store.users.size() + 1));
			user.put("user_pic", DEFAULT_PIC);
			user.put("openid", openid);
			user.put("login_type", type);
			Store.users.put(user.getString("user_id"), user);
		}
		if (!f.getOrDefault("nickname", "").isEmpty()) {
			user.put("user_nickname", f.get("nickname"));
		}
		if (!f.getOrDefault("pic", "").isEmpty()) {
			user.put("user_pic", f.get("pic"));
		}
		JSONObject data = new JSONObject(true);
		data.put("user_id", user.getString("user_id"));
		data.put("user_nickname", user.getString("user_nickname"));
		data.put("user_pic", user.getString("user_pic"));
		JSONObject obj = StubServer.ok();
		obj.put("data", data);
		return obj.toJSONString();
	}

	/** 大师起名、预约起名的已付订单：大师交付前 order_status "1"（审核中），交付后 "2" 并带结果图 */
	static String orderList(Map<String, String> f) {
		JSONArray data = new JSONArray();
		for (JSONObject o : paidOrders(f.getOrDefault("uid", ""), "order")) {
			boolean done = LocalDateTime.parse(o.getString("time"), TIME).plusHours(MASTER_HOURS)
					.isBefore(LocalDateTime.now());
			JSONObject row = new JSONObject(true);
			for (String k : new String[] { "order_sex", "order_num", "order_name", "order_date", "order_city" }) {
				row.put(k, o.getString(k));
			}
			row.put("order_status", done ? "2" : "1");
			row.put("order_centent", done ? MASTER_RESULT : "");
			data.add(row);
		}
		JSONObject obj = StubServer.ok();
		obj.put("data", data);
		return obj.toJSONString();
	}

	/** 已付的解锁购买：起名时填的资料，出生地为所选的市和区县 */
	static String qimingOrder(Map<String, String> f) {
		JSONArray data = new JSONArray();
		for (JSONObject o : paidOrders(f.getOrDefault("uid", ""), "power")) {
			JSONObject row = new JSONObject(true);
			for (String k : new String[] { "sex", "is_num", "surname", "birthday", "solar_time", "is_save", "area_id" }) {
				row.put(k, o.getString(k));
			}
			row.put("town_name", placeName(o.getString("town_id")) + placeName(o.getString("area_id")));
			row.put("pay_status", o.getString("paid"));
			data.add(row);
		}
		JSONObject obj = StubServer.ok();
		obj.put("data", data);
		return obj.toJSONString();
	}

	/** 用户收藏的好名，收藏时的样子（index/groom_collect 记下） */
	static String collectList(Map<String, String> f) {
		JSONObject obj = StubServer.ok();
		obj.put("data", Store.favourites.getOrDefault(f.getOrDefault("uid", ""), List.of()));
		return obj.toJSONString();
	}

	/** 我的红包：未用的红包过了使用期限即过期 */
	static String myHong(Map<String, String> f) {
		JSONObject coupon = Store.coupons.get(f.getOrDefault("user_id", ""));
		JSONObject obj = new JSONObject(true);
		if (coupon == null) {
			obj.put("code", "201");
			obj.put("msg", "暂无红包");
			return obj.toJSONString();
		}
		String status = coupon.getString("coupon_status");
		if (status.equals("1") && LocalDate.parse(coupon.getString("use_fantime")).isBefore(LocalDate.now())) {
			status = "3";
		}
		JSONObject data = new JSONObject(true);
		data.put("coupon_money", coupon.getString("coupon_money"));
		data.put("coupon_status", status);
		data.put("use_fantime", coupon.getString("use_fantime"));
		obj.put("code", "200");
		obj.put("data", data);
		return obj.toJSONString();
	}

	/** 问题反馈：登录用户，类型 1–4，内容和联系方式必填 */
	static String back(Map<String, String> f) {
		if (!Store.users.containsKey(f.getOrDefault("uid", ""))) {
			return refuse("请先登录");
		}
		if (!f.getOrDefault("back_type", "").matches("[1-4]")) {
			return refuse("请选择反馈类型");
		}
		if (f.getOrDefault("back_desc", "").trim().isEmpty() || f.getOrDefault("back_tel", "").trim().isEmpty()) {
			return refuse("请填写反馈内容和联系方式");
		}
		JSONObject back = new JSONObject(true);
		back.putAll(f);
		back.put("time", LocalDateTime.now().format(TIME));
		Store.feedback.add(back);
		JSONObject obj = StubServer.ok();
		obj.put("msg", "提交成功");
		return obj.toJSONString();
	}

	/** 最新版本：versions.tsv 中发布日期已到的版本号最大者 */
	static String verson(Map<String, String> f) {
		String[] latest = null;
		for (String[] r : StubServer.rows("versions.tsv")) {
			if (!LocalDate.parse(r[2]).isAfter(LocalDate.now())
					&& (latest == null || Integer.parseInt(r[0]) > Integer.parseInt(latest[0]))) {
				latest = r;
			}
		}
		JSONObject data = new JSONObject(true);
		data.put("verson_hao", latest[0]);
		data.put("verson_name", latest[1]);
		data.put("verson_desc", latest[3]);
		JSONObject obj = new JSONObject(true);
		obj.put("code", "200");
		obj.put("data", data);
		return obj.toJSONString();
	}

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private static List<JSONObject> paidOrders(String uid, String kind) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject o : Store.orders.values()) {
			if (o.getString("uid").equals(uid) && o.getString("kind").equals(kind) && "1".equals(o.getString("paid"))) {
				list.add(o);
			}
		}
		return list;
	}

	/** places.tsv 中地区的名字，没有则空 */
	private static String placeName(String id) {
		for (String[] r : StubServer.rows("places.tsv")) {
			if (r[0].equals(id)) {
				return r[3];
			}
		}
		return "";
	}

	private static String refuse(String msg) {
		JSONObject obj = new JSONObject(true);
		obj.put("error", "1");
		obj.put("msg", msg);
		return obj.toJSONString();
	}
}
