package stubserver;

import java.util.Map;
import java.util.function.Function;

/** 后台替身的接口：起名结果、收藏、解锁、购买与支付通知、订单 (#6 #8) */
final class ResultCalls {

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
	}
}
