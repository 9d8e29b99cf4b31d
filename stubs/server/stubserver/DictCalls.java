package stubserver;

import java.util.Map;
import java.util.function.Function;

/** 后台替身的接口：字典、姓名解析 (#7) */
final class DictCalls {

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
	}
}
