package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * 后台替身的接口：付费：套餐价格、红包抵用、解锁购买、支付通知、起名方案与订单。
 * 下单只记下未付的订单（Store.orders），由支付替身像微信、支付宝那样把订单号 POST 到下单时答出的通知地址，
 * 通知到达才算已付；已付的解锁购买 (kind "power") 决定 index/unlocked 的解锁码。
 */
final class PayCalls {

	/** 支付通知地址：指向本替身 */
	static final String WX_NOTIFY = "http://api.naming.example/index.php/index/pay/wx_notify";
	static final String ALI_NOTIFY = "http://api.naming.example/index.php/index/pay/ali_notify";

	/** 当天订单的流水号 */
	private static int seq;

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
		routes.put("three/tao_price", PayCalls::taoPrice);
		routes.put("three/hong_order", PayCalls::hongOrder);
		routes.put("three/buy_power", f -> buyPower(f, true));
		routes.put("index/buy_power", f -> buyPower(f, false));
		routes.put("pay/wx_notify", PayCalls::wxNotify);
		routes.put("pay/ali_notify", PayCalls::aliNotify);
		routes.put("index/plan", PayCalls::plan);
		routes.put("index/order", PayCalls::order);
	}

	/** 弹窗里卖的套餐 (power_price.tsv 中有 type 的行)：type、现价、原价 */
	static String taoPrice(Map<String, String> f) {
		JSONArray data = new JSONArray();
		for (String[] r : StubServer.rows("power_price.tsv")) {
			if (!r[3].isEmpty()) {
				JSONObject item = new JSONObject(true);
				item.put("type", r[3]);
				item.put("price", r[1]);
				item.put("old_price", r[2]);
				data.add(item);
			}
		}
		JSONObject obj = code("200", null);
		obj.put("data", data);
		return obj.toJSONString();
	}

	/** 用户已领取、还没用的红包 */
	static String hongOrder(Map<String, String> f) {
		JSONObject coupon = usableCoupon(f.getOrDefault("user_id", ""));
		if (coupon == null) {
			return code("201", "没有可用的红包").toJSONString();
		}
		JSONObject obj = code("200", null);
		obj.put("coupon_money", coupon.getString("coupon_money"));
		obj.put("coupon_id", coupon.getString("coupon_id"));
		return obj.toJSONString();
	}

	/**
	 * 解锁购买下单：价格按 power_status 取自 power_price.tsv，three/buy_power 可用一个红包抵扣；
	 * App 算出的 power_amount 须与之相符。订单未付，红包在付款通知到达时才算用掉。
	 */
	static String buyPower(Map<String, String> f, boolean withCoupon) {
		String uid = f.getOrDefault("uid", "");
		if (uid.isEmpty()) {
			return refuse("请先登录");
		}
		String[] product = null;
		for (String[] r : StubServer.rows("power_price.tsv")) {
			if (r[0].equals(f.get("power_status"))) {
				product = r;
			}
		}
		if (product == null) {
			return refuse("没有这个解锁项目");
		}
		double amount = Double.parseDouble(product[1]);
		String couponId = withCoupon ? f.getOrDefault("coupon_id", "") : "";
		if (!couponId.isEmpty()) {
			JSONObject coupon = usableCoupon(uid);
			if (coupon == null || !couponId.equals(coupon.getString("coupon_id"))) {
				return refuse("红包不可用");
			}
			amount -= Double.parseDouble(coupon.getString("coupon_money"));
		}
		double sent;
		try {
			sent = Double.parseDouble(f.getOrDefault("power_amount", ""));
		} catch (NumberFormatException e) {
			sent = -1;
		}
		if (Math.abs(sent - amount) > 0.005) {
			return refuse("金额不对");
		}
		JSONObject order = newOrder(f, uid, "power");
		JSONObject obj = StubServer.ok();
		obj.put("power_amount", String.format(Locale.ROOT, "%.2f", amount));
		obj.put("power_number", order.getString("order_number"));
		obj.put("wc_notify", WX_NOTIFY);
		obj.put("ali_notify", ALI_NOTIFY);
		return obj.toJSONString();
	}

	/** 起名方案 (plan.tsv) */
	static String plan(Map<String, String> f) {
		JSONArray data = new JSONArray();
		for (String[] r : StubServer.rows("plan.tsv")) {
			JSONObject item = new JSONObject(true);
			item.put("plan_id", r[0]);
			item.put("plan_price", r[1]);
			item.put("plan_desc", r[2]);
			data.add(item);
		}
		JSONObject obj = StubServer.ok();
		obj.put("data", data);
		return obj.toJSONString();
	}

	/** 大师起名、预约起名下单：应付金额即所选方案的价格 */
	static String order(Map<String, String> f) {
		String uid = f.getOrDefault("uid", "");
		if (uid.isEmpty()) {
			return refuse("请先登录");
		}
		if (f.getOrDefault("order_name", "").isEmpty()) {
			return refuse("请填写姓氏");
		}
		String price = null;
		for (String[] r : StubServer.rows("plan.tsv")) {
			if (r[0].equals(f.get("plan_id"))) {
				price = r[1];
			}
		}
		if (price == null) {
			return refuse("请选择起名方案");
		}
		JSONObject order = newOrder(f, uid, "order");
		JSONObject obj = StubServer.ok();
		obj.put("order_number", order.getString("order_number"));
		obj.put("pay_money", price);
		obj.put("ali_notify", ALI_NOTIFY);
		obj.put("wc_notify", WX_NOTIFY);
		return obj.toJSONString();
	}

	/** 微信支付的结果通知：result_code SUCCESS 即已付 */
	static String wxNotify(Map<String, String> f) {
		boolean ok = "SUCCESS".equals(f.get("result_code")) && markPaid(f.get("out_trade_no"));
		return "<xml><return_code><![CDATA[" + (ok ? "SUCCESS" : "FAIL") + "]]></return_code></xml>";
	}

	/** 支付宝的异步通知：trade_status TRADE_SUCCESS / TRADE_FINISHED 即已付 */
	static String aliNotify(Map<String, String> f) {
		String status = f.get("trade_status");
		boolean ok = ("TRADE_SUCCESS".equals(status) || "TRADE_FINISHED".equals(status)) && markPaid(f.get("out_trade_no"));
		return ok ? "success" : "fail";
	}

	/** 订单记为已付（重复通知无妨）；它抵扣的红包从此用掉 */
	private static boolean markPaid(String orderNumber) {
		JSONObject order = orderNumber == null ? null : Store.orders.get(orderNumber);
		if (order == null) {
			return false;
		}
		if (!"1".equals(order.getString("paid"))) {
			order.put("paid", "1");
			JSONObject coupon = Store.coupons.get(order.getString("uid"));
			String couponId = order.getString("coupon_id");
			if (coupon != null && couponId != null && couponId.equals(coupon.getString("coupon_id"))) {
				coupon.put("coupon_status", "2");
			}
		}
		return true;
	}

	/** App 的表单字段原样保存，另加 order_number、uid、kind、paid "0"、time */
	private static JSONObject newOrder(Map<String, String> f, String uid, String kind) {
		Date now = new Date();
		JSONObject order = new JSONObject(true);
		order.putAll(f);
		order.put("order_number", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", ++seq % 10000));
		order.put("uid", uid);
		order.put("kind", kind);
		order.put("paid", "0");
		order.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
		Store.orders.put(order.getString("order_number"), order);
		return order;
	}

	private static JSONObject usableCoupon(String uid) {
		JSONObject coupon = Store.coupons.get(uid);
		return coupon != null && "1".equals(coupon.getString("coupon_status"))
				&& !LocalDate.parse(coupon.getString("use_fantime")).isBefore(LocalDate.now()) ? coupon : null;
	}

	private static JSONObject code(String code, String msg) {
		JSONObject obj = new JSONObject(true);
		obj.put("code", code);
		if (msg != null) {
			obj.put("msg", msg);
		}
		return obj;
	}

	private static String refuse(String msg) {
		JSONObject obj = new JSONObject(true);
		obj.put("error", "1");
		obj.put("msg", msg);
		return obj.toJSONString();
	}
}
