package stubserver;

import java.util.Map;
import java.util.function.Function;

/** 后台替身的接口：登录、我的：订单列表、收藏列表、我的红包、反馈、版本 (#5) */
final class AccountCalls {

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
	}
}
