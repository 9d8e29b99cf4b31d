package stubserver;

import java.util.Map;
import java.util.function.Function;

/** 后台替身的接口：起名/解名表单、红包 (#4) */
final class HomeCalls {

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
	}
}
