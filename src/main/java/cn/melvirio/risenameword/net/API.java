/*
 * Holds the server endpoint addresses and helpers for the JSON envelope the server answers with. A
 * response is an object whose "error" string is "0" on success, with a "data" array then and a
 * "message" otherwise. filterJson, parseJson, parseJson1 and parsemesage each read that envelope
 * and catch JSONException, falling back to false, an empty list or an empty string. getmap builds
 * the one-entry parameter map passed to ZmStringRequest, and the last two methods derive
 * identifiers from the stored "Guid" preference.
 */
package cn.melvirio.risenameword.net;

import an.melvirio.appoaframework.utils.MyUtils;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口
 * 
 */
public final class API {
	
	/**
	 * Endpoint the name search in RiseNameUpTextFragment posts to.
	 */
	public static final String URL = "https://api.namingapp.example/index.php/index/index";
	/**
	 * Base of the "three" group; the endpoints further down append their own path to it.
	 */
	public static final String URL1 = "https://api.namingapp.example/index.php/index/three";

	/**
	 * Host prefix for most endpoints below, each adding its own path.
	 */
	public static final String IP = "https://api.namingapp.example";
	public static final String back = IP+"/index.php/index/index/back";
	public static final String qiming_order = IP+"/index.php/index/index/qiming_order";
	public static final String used_sys = IP+"/index.php/index/index/used_sys";
	public static final String usedname = IP+"/index.php/index/index/usedname";
	/**
	 * 第一次提交
	 */
	public static final String order = IP+"/index.php/index/index/order";
	/**
	 * 取名过程中
	 */
	public static final String plan = IP+"/index.php/index/index/plan";
	/**
	 * 版本
	 */
	public static final String verson = IP+"/index.php/index/index/verson";
	/**
	 * 轮播
	 */
	public static final String carousel = IP+"/index.php/index/index/carousel";
	/**
	 * 省份
	 */
	public static final String set_province = IP+"/index.php/index/index/set_province";
	/**
	 * 城市
	 */
	public static final String set_city = IP+"/index.php/index/index/set_city";
	/**
	 * 人气姓氏
	 */
	public static final String sur_name = IP+"/index.php/index/index/sur_name";
	public static final String hong_order = IP+"/index.php/index/three/hong_order";
	/**
	 * 首页精美文字
	 */
	public static final String index = IP+"/index.php/index/index";
	/**
	 *八字查询
	 */
	public static final String zodiac = IP+"/index.php/index/index/zodiac";
	/**
	 *   星座
	 */
	public static final String constell = IP+"/index.php/index/index/constell";
	public static final String unlocked = IP+"/index.php/index/index/unlocked";
	/**
	 *  搜索结果接口  推荐名字
	 */
	public static final String groom_name = IP+"/index.php/index/index/groom_name";
	public static final String master = IP+"/index.php/index/index/master";
	/**
	 * 接口：模块说明
	 */
	public static final String lore = IP+"/index.php/index/index/lore";
	/**
	 * 取名超赞
	 */
	public static final String fine_name = IP+"/index.php/index/index/fine_name";
	/**
	 * 收藏
	 */
	public static final String collect = IP+"/index.php/index/index/collect";
	public static final String family_name = IP+"/index.php/index/index/family_name";
	public static final String groom_collect = IP+"/index.php/index/index/groom_collect";
	/**
	 * 登入
	 */
	public static final String login = IP+"/index.php/index/index/login";
	/**
	 * 购买方案
	 */
	public static final String buy_power = IP+"/index.php/index/index/buy_power";
	/**
	 * 全部订单
	 */
	public static final String order_list = IP+"/index.php/index/index/order_list";
	/**
	 *搜索图片  
	 */
	public static final String pic_show = IP+"/index.php/index/index/pic_show";
	/**
	 * 是否收藏
	 */
	public static final String is_collect = IP+"/index.php/index/index/is_collect";
	/**
	 * 收藏状态
	 */
	public static final String collect_sta = IP+"/index.php/index/index/collect_sta";
	/**
	 * 超赞名字 收藏
	 */
	public static final String collect_end = IP+"/index.php/index/index/collect_end";
	/**
	 * 收藏列表
	 */
	public static final String collect_list = IP+"/index.php/index/index/collect_list";
	
	/**
	 * 洪取名字
	 */
	public static final String my_hong = URL1+"/my_hong";
	/**
	 * 洪购买
	 */
	public static final String hong_buy_power = URL1+"/buy_power";
	/**
	 * 洪取第一次提交
	 */
	public static final String three_hong_take = URL1+"/hong_take";
	/**
	 * 状态
	 */
	public static final String three_hong_status = URL1+"/hong_status";
	/**
	 * 解名读物
	 */
	public static final String three_jie_index = URL1+"/jie_index";
	/**
	 *名字
	 */
	public static final String three_name_explane = URL1+"/name_explane";
	
	/**
	 *  淘名价
	 */
	public static final String three_tao_price = URL1+"/tao_price";

	/**
	 * True only for a non-empty response whose "error" value reads "0"; {"error":"1"}, a missing
	 * key or unparseable text all give false.
	 */
	public static boolean filterJson(String json) {
		boolean isOk = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonObj = new JSONObject(json);
				String error = jsonObj.getString("error");
				isOk = TextUtils.equals(error, "0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isOk;
	}

	/**
	 * The "data" array is mapped to clazz by fastjson; a missing or non-array "data" throws inside
	 * the try and leaves the empty list.
	 */
	public static <T> List<T> parseJson(String json, Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonObj = new JSONObject(json);
				String error = jsonObj.getString("error");
				if (TextUtils.equals(error, "0")) {
					JSONArray result = jsonObj.getJSONArray("data");
					if (result != null && result.length() > 0) {
						list = JSON.parseArray(result.toString(), clazz);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Never returns null, only an empty or filled list.
	 */
	public static <T> List<T> parseJson1(String json, Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonObj = new JSONObject(json);
				String error = jsonObj.getString("error");
				if (TextUtils.equals(error, "0")) {
					JSONArray result = jsonObj.getJSONArray("data");
					for (int i = 0; i < result.length(); i++) {
						// the whole array is parsed once any entry has a real lexicon_id
						if(!result.getJSONObject(i).optString("lexicon_id").equals("0")){
							if (result != null && result.length() > 0) {
								list = JSON.parseArray(result.toString(), clazz);
							}
						}
						
					}					
				}
			}
		} catch (JSONException e) {
			// An exception after a matching entry still returns the list already parsed.
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * A message is read only on failure; success, empty input or a missing "message" key yield "".
	 */
	public static String parsemesage( String json) {
		String message = "";
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonObj = new JSONObject(json);
				String error = jsonObj.getString("error");
				if (!TextUtils.equals(error, "0")) {
					message = jsonObj.getString("message");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
}

	/**
	 * Single-key map; the fragment uses it to send the name as "world".
	 */
	public static Map<String, String> getmap(String key, String param) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(key, param);
		return params;
	}
	public static String getUserId() {
		// Read through the application context, with "" when no Guid has been stored.
		return (String) SpUtils.getData(MyUtils.getContext(), "Guid", "");
	}
	public static String getChatUsername(String Guid) {
		String username = Guid;
		if (!TextUtils.isEmpty(Guid)) {
			// Bytes are Base64 encoded without line breaks and then lowercased, so "ab" becomes
			// "YWI=" and then "ywi="; an empty Guid is returned as it is.
			username = Base64.encodeToString(Guid.getBytes(), Base64.NO_WRAP);
		}
		return username.toLowerCase();
	}
}
