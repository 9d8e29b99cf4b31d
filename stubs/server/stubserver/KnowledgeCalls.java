package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** 后台替身的接口：知识页：轮播、百家姓、起名大全、生肖、星座、户政知识 */
final class KnowledgeCalls {

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
		routes.put("index/carousel", KnowledgeCalls::carousel);
		routes.put("index/family_name", KnowledgeCalls::familyName);
		routes.put("index/usedname", KnowledgeCalls::usedName);
		routes.put("index/collect_sta", KnowledgeCalls::collectSta);
		routes.put("index/collect_end", KnowledgeCalls::collectEnd);
		routes.put("index/collect", KnowledgeCalls::collect);
		routes.put("index/zodiac", KnowledgeCalls::zodiac);
		routes.put("index/constell", KnowledgeCalls::constell);
		routes.put("index/lore", KnowledgeCalls::lore);
	}

	/** 每行一项：列 i 的值放在 keys[i] 下 */
	static JSONArray table(String file, String... keys) {
		JSONArray list = new JSONArray();
		for (String[] r : StubServer.rows(file)) {
			JSONObject item = new JSONObject(true);
			for (int i = 0; i < keys.length; i++) {
				item.put(keys[i], r[i]);
			}
			list.add(item);
		}
		return list;
	}

	static String data(JSONArray list) {
		JSONObject obj = StubServer.ok();
		obj.put("data", list);
		return obj.toJSONString();
	}

	static String refuse(String msg) {
		JSONObject obj = new JSONObject(true);
		obj.put("error", "1");
		obj.put("msg", msg);
		return obj.toJSONString();
	}

	/** 图片路径以 / 开头，App 在前面加上主机名 */
	static String carousel(Map<String, String> f) {
		JSONArray list = table("carousel.tsv", "carousel_pic");
		for (Object o : list) {
			((JSONObject) o).put("carousel_pic", "/" + ((JSONObject) o).getString("carousel_pic"));
		}
		return data(list);
	}

	/** 单姓放 names_one，复姓放 names_two */
	static String familyName(Map<String, String> f) {
		JSONArray one = new JSONArray(), two = new JSONArray();
		for (Object o : table("family_names.tsv", "names_sur", "names_origin", "names_famous")) {
			(((JSONObject) o).getString("names_sur").length() == 1 ? one : two).add(o);
		}
		JSONObject obj = StubServer.ok();
		obj.put("names_one", one);
		obj.put("names_two", two);
		return obj.toJSONString();
	}

	/** 该性别、该类别的名字；collect_shop "1" 为这个用户收藏过的 */
	static String usedName(Map<String, String> f) {
		List<String> saved = Store.usedCollect.getOrDefault(f.getOrDefault("uid", ""), List.of());
		JSONArray list = new JSONArray();
		for (String[] r : StubServer.rows("used_names.tsv")) {
			if (r[1].equals(f.get("sex")) && r[2].equals(f.get("type"))) {
				JSONObject item = new JSONObject(true);
				item.put("used_id", r[0]);
				item.put("used_name", r[3]);
				item.put("collect_shop", saved.contains(r[0]) ? "1" : "0");
				list.add(item);
			}
		}
		if (list.isEmpty()) {
			return refuse("没有这一类名字");
		}
		return data(list);
	}

	static String[] usedRow(String usedId) {
		for (String[] r : StubServer.rows("used_names.tsv")) {
			if (r[0].equals(usedId)) {
				return r;
			}
		}
		return null;
	}

	static String collectSta(Map<String, String> f) {
		String uid = f.getOrDefault("uid", ""), usedId = f.get("used_id");
		if (uid.isEmpty()) {
			return refuse("请先登录");
		}
		if (usedRow(usedId) == null) {
			return refuse("没有这个名字");
		}
		List<String> saved = Store.listOf(Store.usedCollect, uid);
		if (!saved.contains(usedId)) {
			saved.add(usedId);
		}
		JSONObject obj = StubServer.ok();
		obj.put("msg", "收藏成功");
		return obj.toJSONString();
	}

	static String collectEnd(Map<String, String> f) {
		String uid = f.getOrDefault("uid", "");
		if (uid.isEmpty()) {
			return refuse("请先登录");
		}
		if (!Store.usedCollect.getOrDefault(uid, new ArrayList<>()).remove(f.get("used_id"))) {
			return refuse("没有收藏这个名字");
		}
		JSONObject obj = StubServer.ok();
		obj.put("msg", "已取消收藏");
		return obj.toJSONString();
	}

	/** 用户收藏的名字，按收藏先后 */
	static String collect(Map<String, String> f) {
		String uid = f.getOrDefault("uid", "");
		if (uid.isEmpty()) {
			return refuse("请先登录");
		}
		JSONArray list = new JSONArray();
		for (String usedId : Store.usedCollect.getOrDefault(uid, List.of())) {
			JSONObject item = new JSONObject(true);
			item.put("used_id", usedId);
			item.put("used_name", usedRow(usedId)[3]);
			list.add(item);
		}
		return data(list);
	}

	static String zodiac(Map<String, String> f) {
		return data(table("zodiac.tsv", "zodiac_name", "zodiac_fate", "zodiac_thename", "zodiac_nature"));
	}

	static String constell(Map<String, String> f) {
		return data(table("constell.tsv", "constell_name", "constell_fate", "constell_nature"));
	}

	static String lore(Map<String, String> f) {
		return data(table("lore.tsv", "lore_title", "lore_desc"));
	}
}
