package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台替身的内存状态，各组接口共用（处理方法一次只运行一个，无需加锁）。
 */
final class Store {

	/** 用户：user_id → {user_id, user_nickname, user_pic, openid, login_type}（index/login 建立） */
	static final Map<String, JSONObject> users = new LinkedHashMap<>();

	/** 红包：user_id → {coupon_id, coupon_money, coupon_status ("1" 可用, "2" 已用, "3" 过期), use_fantime}；领取后才有 */
	static final Map<String, JSONObject> coupons = new LinkedHashMap<>();

	/** 收藏好名：user_id → 收藏，每条即 index/collect_list 返回的一项（bean/CollectBean 的字段） */
	static final Map<String, List<JSONObject>> favourites = new LinkedHashMap<>();

	/**
	 * 订单：order_number → App 提交的表单字段原样保存，另加 order_number、uid、
	 * kind ("power" 解锁购买 buy_power / "order" 大师起名、预约起名 index/order)、paid ("0"，支付通知到达后为 "1")、time
	 */
	static final Map<String, JSONObject> orders = new LinkedHashMap<>();

	/** 起名大全收藏：user_id → used_id 列表（collect_sta / collect_end） */
	static final Map<String, List<String>> usedCollect = new LinkedHashMap<>();

	/** 问题反馈：App 提交的表单字段 {uid, back_type, back_desc, back_tel}，另加 time（index/back） */
	static final List<JSONObject> feedback = new ArrayList<>();

	static <T> List<T> listOf(Map<String, List<T>> map, String uid) {
		return map.computeIfAbsent(uid, k -> new ArrayList<>());
	}
}
