package stubserver;

import java.util.Map;
import java.util.function.Function;

/** 后台替身的接口：付费：套餐价格、红包抵用、解锁购买、支付通知、起名方案与订单 (#8) */
final class PayCalls {

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
	}
}
