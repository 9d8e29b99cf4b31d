package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** 后台替身的接口：起名结果：自选名字、推荐名字、收藏好名、解锁码、大师起名图 */
final class ResultCalls {

	/** 五行序号（App 的 five / wuxing：1 金, 2 木, 3 水, 4 火, 5 土）对应的字 */
	static final String WUXING = "金木水火土";
	/** 喜神：生用神的那一行（土生金、水生木、金生水、木生火、火生土），与 WUXING 逐字对应 */
	static final String XISHEN = "土水金木火";
	/** 解锁购买 power_status 买到的档：小 小吉, 大 大吉, 推 推荐（CommitOrder 4/5/2/6，RiseNameLockActivity 1/2/3） */
	static final Map<String, String> POWER = Map.of("1", "小大", "2", "推", "3", "小大推", "4", "小", "5", "大", "6", "小大推");
	/** 买到的档 → 解锁码 is_unlocked（MAP.md §4） */
	static final Map<String, String> CODE = Map.of("", "0", "小", "1", "大", "2", "推", "3", "小大推", "4", "小大", "5", "小推", "6",
			"大推", "7");
	/** 大师起名页的图（data/pic/ 下） */
	static final String MASTER_PIC = "/pic/master_page.png";

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
		routes.put("index/groom_name", ResultCalls::groomName);
		routes.put("index/is_collect", ResultCalls::isCollect);
		routes.put("index/groom_collect", ResultCalls::groomCollect);
		routes.put("index/fine_name", ResultCalls::fineName);
		routes.put("index/unlocked", ResultCalls::unlocked);
		routes.put("index/pic_show", ResultCalls::picShow);
	}

	// ---------- 起名用字 (names.tsv: 字, 拼音, 五行, 康熙笔画, 性别, 档次；fonts_id 为行序号) ----------

	/** 五行序号 → 五行字，不认识的给 "" */
	static String element(String five) {
		int i = five == null || five.length() != 1 ? -1 : "12345".indexOf(five);
		return i < 0 ? "" : WUXING.substring(i, i + 1);
	}

	static String xiShen(String element) {
		int i = element.isEmpty() ? -1 : WUXING.indexOf(element);
		return i < 0 ? "" : XISHEN.substring(i, i + 1);
	}

	/** 合这个性别（或男女通用）、这一五行、这一档次的字，每个字前加上 fonts_id */
	static List<String[]> chars(String sex, String element, String tier) {
		List<String[]> fit = new ArrayList<>();
		List<String[]> rows = StubServer.rows("names.tsv");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = rows.get(i);
			if (r[2].equals(element) && (r[4].equals(sex) || r[4].equals("0")) && r[5].equals(tier)) {
				fit.add(withId(i + 1, r));
			}
		}
		return fit;
	}

	/** fonts_id 对应的字：{id, 字, 拼音, 五行, 笔画, 性别, 档次}，没有时为 null */
	static String[] charById(String id) {
		List<String[]> rows = StubServer.rows("names.tsv");
		int i = id == null || !id.matches("\\d+") ? 0 : Integer.parseInt(id);
		return i >= 1 && i <= rows.size() ? withId(i, rows.get(i - 1)) : null;
	}

	private static String[] withId(int id, String[] r) {
		String[] c = new String[r.length + 1];
		c[0] = String.valueOf(id);
		System.arraycopy(r, 0, c, 1, r.length);
		return c;
	}

	/**
	 * 自选名字的候选字：mode 即档次（1 免费, 2 小吉, 3 大吉）。单字名取用神五行的字 (fonts_num "1")；
	 * 双字名第一字取用神五行 (fonts_num "2")，第二字取喜神五行 (fonts_num "3")。
	 */
	static String groomName(Map<String, String> f) {
		String sex = f.get("sex"), mode = f.get("mode"), yong = element(f.get("five"));
		JSONArray data = new JSONArray();
		if ("1".equals(f.get("num"))) {
			addSelect(data, chars(sex, yong, mode), "1");
		} else {
			addSelect(data, chars(sex, yong, mode), "2");
			addSelect(data, chars(sex, xiShen(yong), mode), "3");
		}
		JSONObject obj = StubServer.ok();
		obj.put("data", data);
		return obj.toJSONString();
	}

	private static void addSelect(JSONArray data, List<String[]> chars, String fontsNum) {
		for (String[] c : chars) {
			JSONObject n = new JSONObject(true);
			n.put("fonts_id", c[0]);
			n.put("fonts_name", c[1]);
			n.put("fonts_pin", c[2]);
			n.put("fonts_num", fontsNum);
			n.put("fonts_five", c[3]);
			n.put("fonts_mode", c[6]);
			n.put("fonts_sex", c[5]);
			data.add(n);
		}
	}

	/**
	 * 推荐名字：单字名（status "1"）为用神五行的字，双字名为用神字 + 喜神字且两字同档。
	 * 推荐已解锁 (pay_status "1") 给各档，大吉在前；否则只给免费档。
	 */
	static String fineName(Map<String, String> f) {
		String sex = f.get("sex"), yong = element(f.get("five")), xi = xiShen(yong);
		List<JSONObject> mine = Store.listOf(Store.favourites, f.getOrDefault("uid", ""));
		JSONArray names = new JSONArray();
		for (String tier : "1".equals(f.get("pay_status")) ? new String[] { "3", "2", "1" } : new String[] { "1" }) {
			for (String[] one : chars(sex, yong, tier)) {
				if ("1".equals(f.get("status"))) {
					JSONObject n = new JSONObject(true);
					n.put("fonts_status", "1");
					n.put("fonts_id", one[0]);
					n.put("fonts_name", one[1]);
					n.put("fonts_pin", one[2]);
					n.put("fonts_five", one[3]);
					n.put("fonts_sex", sex);
					n.put("fonts_num", "1");
					n.put("is_collect", find(mine, "1", null, one[0], null) == null ? "0" : "1");
					names.add(n);
					continue;
				}
				for (String[] two : chars(sex, xi, tier)) {
					String groomId = one[0] + "-" + two[0];
					JSONObject n = new JSONObject(true);
					n.put("fonts_status", "2");
					n.put("groom_id", groomId);
					n.put("fonts_id_one", one[0]);
					n.put("fonts_id_two", two[0]);
					n.put("fonts_id_one_name", one[1]);
					n.put("fonts_id_two_name", two[1]);
					n.put("fonts_one_pin", one[2]);
					n.put("fonts_two_pin", two[2]);
					n.put("fonts_one_five", one[3]);
					n.put("fonts_two_five", two[3]);
					n.put("fonts_sex", sex);
					n.put("fonts_num", "2");
					n.put("is_collect", find(mine, "2", null, groomId, null) == null ? "0" : "1");
					names.add(n);
				}
			}
		}
		JSONObject obj = StubServer.ok();
		obj.put("groom_name", names);
		return obj.toJSONString();
	}

	// ---------- 收藏好名：Store.favourites 里每条即 collect_list 的一项 (bean/CollectBean) ----------

	/** 收藏里的这个名字：status 1 单字 fonts_id，2 推荐 groom_id (存于 fonts_id)，3 自选双字 one + two；sur 为 null 时不论姓 */
	static JSONObject find(List<JSONObject> mine, String status, String sur, String id, String idTwo) {
		for (JSONObject c : mine) {
			if (!c.getString("fonst_status").equals(status) || sur != null && !c.getString("fonts_sur").equals(sur)) {
				continue;
			}
			if (status.equals("3") ? c.getString("fonts_one_id").equals(id) && c.getString("fonts_two_id").equals(idTwo)
					: c.getString("fonts_id").equals(id)) {
				return c;
			}
		}
		return null;
	}

	/** 请求里的名字：{status, 第一个 id, 第二个 id} */
	static String[] key(Map<String, String> f) {
		String status = f.getOrDefault("status", "");
		if (status.equals("3")) {
			return new String[] { status, f.get("fonts_id_one"), f.get("fonts_id_two") };
		}
		return new String[] { status, f.get(status.equals("2") ? "groom_id" : "fonts_id"), null };
	}

	static String isCollect(Map<String, String> f) {
		String[] k = key(f);
		JSONObject obj = StubServer.ok();
		obj.put("is_collect", find(Store.listOf(Store.favourites, f.getOrDefault("uid", "")), k[0], f.getOrDefault("sur", ""), k[1], k[2]) == null ? "0" : "1");
		return obj.toJSONString();
	}

	/** 收藏/取消收藏：已收藏的移除，否则按 CollectBean 的字段存入 */
	static String groomCollect(Map<String, String> f) {
		String[] k = key(f);
		String sur = f.getOrDefault("sur", "");
		List<JSONObject> mine = Store.listOf(Store.favourites, f.getOrDefault("uid", ""));
		JSONObject found = find(mine, k[0], sur, k[1], k[2]);
		JSONObject obj = StubServer.ok();
		if (found != null) {
			mine.remove(found);
			obj.put("msg", "取消收藏");
			return obj.toJSONString();
		}
		String[] one, two = null;
		if (k[0].equals("1")) {
			one = charById(k[1]);
		} else if (k[0].equals("2")) {
			String[] ids = k[1] == null ? new String[0] : k[1].split("-");
			one = ids.length == 2 ? charById(ids[0]) : null;
			two = ids.length == 2 ? charById(ids[1]) : null;
		} else {
			one = charById(k[1]);
			two = charById(k[2]);
		}
		JSONArray surChars = HomeCalls.surname(sur);
		if (one == null || !k[0].equals("1") && two == null || surChars == null) {
			JSONObject err = new JSONObject(true);
			err.put("error", "1");
			err.put("msg", "没有这个名字");
			return err.toJSONString();
		}
		mine.add(favourite(k[0], sur, surChars, k[0].equals("3") ? "" : k[1], one, two));
		obj.put("msg", "收藏成功");
		return obj.toJSONString();
	}

	/** 一条收藏，字段同 bean/CollectBean；姓的各字取自姓氏数据 (HomeCalls.surname)；用不到的字段为 "" */
	static JSONObject favourite(String status, String sur, JSONArray surChars, String fontsId, String[] one, String[] two) {
		JSONArray names = new JSONArray(), pins = new JSONArray(), fives = new JSONArray();
		for (int i = 0; i < surChars.size(); i++) {
			names.add(surChars.getJSONObject(i).getString("lexicon_name"));
			pins.add(surChars.getJSONObject(i).getString("lexicon_pin"));
			fives.add(surChars.getJSONObject(i).getString("lexicon_wuxing"));
		}
		boolean single = two == null;
		JSONObject c = new JSONObject(true);
		c.put("fonst_status", status);
		c.put("fonts_id", fontsId);
		c.put("fonts_name", single ? one[1] : "");
		c.put("fonts_pin", single ? one[2] : "");
		c.put("fonts_five", single ? one[3] : "");
		c.put("fonts_one_id", single ? "" : one[0]);
		c.put("fonts_one_name", single ? "" : one[1]);
		c.put("fonts_one_pin", single ? "" : one[2]);
		c.put("fonts_one_five", single ? "" : one[3]);
		c.put("fonts_two_id", single ? "" : two[0]);
		c.put("fonts_two_name", single ? "" : two[1]);
		c.put("fonts_two_pin", single ? "" : two[2]);
		c.put("fonts_two_five", single ? "" : two[3]);
		c.put("fonts_sur", sur);
		c.put("fonts_sur_name", names);
		c.put("fonts_sur_pin", pins);
		c.put("fonts_sur_five", fives);
		return c;
	}

	// ---------- 解锁码 ----------

	/** 这位用户为这个性别、姓、字数、地区付过款的解锁购买，合起来买到的档 → 解锁码 */
	static String unlocked(Map<String, String> f) {
		StringBuilder bought = new StringBuilder();
		for (JSONObject o : Store.orders.values()) {
			if ("power".equals(o.getString("kind")) && "1".equals(o.getString("paid"))
					&& same(o, f, "uid", "sex", "surname", "is_num", "area_id")) {
				bought.append(POWER.getOrDefault(o.getString("power_status"), ""));
			}
		}
		String set = "";
		for (String tier : new String[] { "小", "大", "推" }) {
			set += bought.indexOf(tier) >= 0 ? tier : "";
		}
		JSONObject obj = StubServer.ok();
		obj.put("is_unlocked", CODE.get(set));
		return obj.toJSONString();
	}

	private static boolean same(JSONObject order, Map<String, String> f, String... keys) {
		for (String k : keys) {
			if (!f.getOrDefault(k, "").equals(order.getString(k))) {
				return false;
			}
		}
		return true;
	}

	// ---------- 大师起名页的图 ----------

	static String picShow(Map<String, String> f) {
		JSONObject data = new JSONObject(true);
		data.put("pic_content", MASTER_PIC);
		JSONObject obj = StubServer.ok();
		obj.put("data", data);
		return obj.toJSONString();
	}
}
