package stubserver;

import java.util.Map;
import java.util.function.Function;

/** 后台替身的接口：知识页：轮播、百家姓、起名大全、生肖、星座、户政知识 (#9) */
final class KnowledgeCalls {

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
	}
}
