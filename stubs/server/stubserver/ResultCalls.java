package stubserver;

import java.util.Map;
import java.util.function.Function;

/** 后台替身的接口：起名结果：自选名字、推荐名字、收藏好名、解锁码、大师起名图 (#6) */
final class ResultCalls {

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
	}
}
