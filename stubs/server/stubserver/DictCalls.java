package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * 后台替身的接口：字典、姓名解析
 * 字取自 dictionary.tsv（简体, 繁体, 拼音, 五行, 康熙笔画, 宜作名, 解释, 词组），
 * 五格的吉凶取自 shuli81.tsv，三才取自 sancai.tsv，五格的含义取自 wuge.tsv。
 */
final class DictCalls {

	static void routes(Map<String, Function<Map<String, String>, String>> routes) {
		routes.put("index", DictCalls::index);
		routes.put("three/name_explane", DictCalls::nameExplane);
	}

	/** 按简体或繁体查字，得 dictionary.tsv 的一行；前面补上行序（从1起）作 lexicon_id；查不到为 null */
	static String[] lookup(String ch) {
		List<String[]> rows = StubServer.rows("dictionary.tsv");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = rows.get(i);
			if (r[0].equals(ch) || r[1].equals(ch)) {
				String[] row = new String[r.length + 1];
				row[0] = String.valueOf(i + 1);
				System.arraycopy(r, 0, row, 1, r.length);
				return row;
			}
		}
		return null;
	}

	/** 逐个汉字（跳过空白） */
	static List<String> chars(String text) {
		List<String> list = new ArrayList<>();
		text.trim().codePoints().filter(c -> !Character.isWhitespace(c))
				.forEach(c -> list.add(new String(Character.toChars(c))));
		return list;
	}

	/** 起名字典：world 中每个字一条；字库没有或不宜作名的字 lexicon_id 为 "0" */
	static String index(Map<String, String> f) {
		List<String> chars = chars(f.getOrDefault("world", ""));
		if (chars.isEmpty()) {
			JSONObject obj = new JSONObject(true);
			obj.put("error", "1");
			obj.put("msg", "请输入汉字");
			return obj.toJSONString();
		}
		JSONArray data = new JSONArray();
		for (String ch : chars) {
			String[] r = lookup(ch);
			JSONObject item = new JSONObject(true);
			if (r == null) {
				item.put("lexicon_id", "0");
				item.put("lexicon_jian", ch);
				data.add(item);
				continue;
			}
			item.put("lexicon_id", "1".equals(r[6]) ? r[0] : "0");
			item.put("lexicon_jian", r[1]);
			item.put("lexicon_fan", r[2]);
			item.put("lexicon_pin", r[3]);
			item.put("lexicon_wuxing", r[4]);
			item.put("lexicon_bihua", r[5]);
			StringBuilder explain = new StringBuilder();
			String[] senses = r[7].split("\\|");
			for (int i = 0; i < senses.length; i++) {
				explain.append(i == 0 ? "" : "<br/>").append(i + 1).append(". ").append(senses[i]).append("。");
			}
			item.put("lexicon_explain", explain.toString());
			item.put("lexicon_relation", "<b>" + r[1] + "</b>：" + String.join("、", r[8].trim().split(" +")));
			data.add(item);
		}
		JSONObject obj = StubServer.ok();
		obj.put("data", data);
		return obj.toJSONString();
	}

	static JSONObject refuse(String msg) {
		JSONObject obj = new JSONObject(true);
		obj.put("code", "400");
		obj.put("msg", msg);
		return obj;
	}

	/** 数的五行看尾数：1、2 木，3、4 火，5、6 土，7、8 金，9、0 水 */
	static String element(int n) {
		return String.valueOf("水木木火火土土金金水".charAt(n % 10));
	}

	/** 两个五行的关系：相生（任一方生另一方）、比和（相同）、相克 */
	static String relation(String a, String b) {
		String born = "木火土金水";// 依次相生
		int i = born.indexOf(a), j = born.indexOf(b);
		if (i == j) {
			return "比和";
		}
		return (i + 1) % 5 == j || (j + 1) % 5 == i ? "相生" : "相克";
	}

	/** 一格的解析：笔画数、吉凶、数理、格语、释义（超过81的数减去80再看） */
	static JSONObject ge(String key, int n) {
		int k = n > 81 ? (n - 1) % 80 + 1 : n;
		String[] shuli = StubServer.rows("shuli81.tsv").get(k - 1);
		String name = "", meaning = "";
		for (String[] w : StubServer.rows("wuge.tsv")) {
			if (w[0].equals(key)) {
				name = w[1];
				meaning = w[2];
			}
		}
		JSONObject g = new JSONObject(true);
		g.put("hanyi", meaning);
		g.put("wu_shuli", shuli[2]);
		g.put("wu_shiyi", name + n + "画，五行属" + element(n) + "，数理" + shuli[1] + "：" + shuli[3] + "。");
		g.put("wu_yunshi", shuli[1]);
		g.put("wu_geyu", shuli[3]);
		g.put("wu_bi", String.valueOf(n));
		return g;
	}

	/**
	 * 姓名解析：由康熙笔画算五格。天格 = 复姓两字之和（单姓加1），人格 = 姓末字 + 名首字，
	 * 地格 = 名两字之和（单名加1），总格 = 全部笔画，外格 = 总格 − 人格 + 1。
	 * 三才取天、人、地格尾数的五行；评分按五格与三才中为吉的个数。
	 */
	static String nameExplane(Map<String, String> f) {
		List<String> xing = chars(f.getOrDefault("xing", ""));
		List<String> ming = chars(f.getOrDefault("ming", ""));
		if (xing.isEmpty() || ming.isEmpty()) {
			return refuse("请输入姓氏和名字").toJSONString();
		}
		if (xing.size() > 2 || ming.size() > 2) {
			return refuse("姓氏和名字都只能是一到两个字").toJSONString();
		}
		List<String> all = new ArrayList<>(xing);
		all.addAll(ming);
		JSONArray data = new JSONArray();
		int[] bi = new int[all.size()];
		for (int i = 0; i < all.size(); i++) {
			String[] r = lookup(all.get(i));
			if (r == null) {
				return refuse("字库中暂无“" + all.get(i) + "”字，无法解析").toJSONString();
			}
			bi[i] = Integer.parseInt(r[5]);
			JSONObject item = new JSONObject(true);
			item.put("lexicon_name", r[1]);
			item.put("lexicon_pin", r[3]);
			item.put("lexicon_wuxing", r[4]);
			data.add(item);
		}
		int s = xing.size();
		int tian = s == 1 ? bi[0] + 1 : bi[0] + bi[1];
		int ren = bi[s - 1] + bi[s];
		int di = ming.size() == 1 ? bi[s] + 1 : bi[s] + bi[s + 1];
		int zong = 0;
		for (int b : bi) {
			zong += b;
		}
		int wai = (s == 1 ? 1 : bi[0]) + (ming.size() == 1 ? 1 : bi[bi.length - 1]);

		JSONObject obj = new JSONObject(true);
		obj.put("code", "200");
		JSONObject[] ges = { ge("tian", tian), ge("ren", ren), ge("di", di), ge("wai", wai), ge("zong", zong) };
		String sanName = element(tian) + element(ren) + element(di);
		String rel1 = relation(element(tian), element(ren)), rel2 = relation(element(ren), element(di));
		JSONObject san = new JSONObject(true);
		for (String[] r : StubServer.rows("sancai.tsv")) {
			if (r[0].equals(rel1) && r[1].equals(rel2)) {
				san.put("san_shiyi", r[3]);
				san.put("san_yunshi", r[2]);
				san.put("san_name", sanName);
			}
		}
		int ji = 0;
		StringBuilder jiGe = new StringBuilder();
		String[] names = { "天格", "人格", "地格", "外格", "总格" };
		for (int i = 0; i < ges.length; i++) {
			if ("吉".equals(ges[i].getString("wu_yunshi"))) {
				ji++;
				jiGe.append(jiGe.length() == 0 ? "" : "、").append(names[i]);
			}
		}
		boolean sanJi = san.getString("san_yunshi").endsWith("吉") && !"半吉".equals(san.getString("san_yunshi"));
		int score = 40 + 10 * (ji + (sanJi ? 1 : 0));
		String verdict = score >= 90 ? "数理与三才俱佳，是一个好名字。"
				: score >= 70 ? "名字尚可，个别数理欠佳。" : "名字数理欠佳，建议结合八字另择佳名。";
		obj.put("score", String.valueOf(score));
		obj.put("jielun", String.join("", all) + "：五格中" + ji + "格为吉" + (ji > 0 ? "（" + jiGe + "）" : "")
				+ "，三才" + sanName + "配置" + san.getString("san_yunshi") + "，综合评分" + score + "分，" + verdict);
		obj.put("san_explane", san);
		obj.put("data", data);
		obj.put("tian", ges[0]);
		obj.put("di", ges[2]);
		obj.put("ren", ges[1]);
		obj.put("wai", ges[3]);
		obj.put("zong", ges[4]);
		return obj.toJSONString();
	}
}
