/*
 * Keeps app values in one private SharedPreferences file, picking the typed setter or getter from
 * the runtime class of the value or default passed in. Writes use apply, so they reach memory at
 * once and disk asynchronously. A read must pass a default of the same type that was stored.
 */
package cn.melvirio.risenameword.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存（一个SharedPreferences文件），存取的类型跟随传入的值
 */
public class SpUtils {

	private static final String FILE_NAME = "qiming";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void putData(Context context, String key, Object object) {
		SharedPreferences.Editor editor = getSp(context).edit();
		// Types not listed here, such as Double, fall to the string branch and are saved as their
		// toString text.
		if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// 字符串；null 即删除该项
			editor.putString(key, object == null ? null : object.toString());
		}
		editor.apply();
	}

	public static Object getData(Context context, String key, Object defaultObject) {
		SharedPreferences sp = getSp(context);
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		// A null default, or a default of an unlisted type, returns null without reading anything.
		return null;
	}

	// 清空缓存（退出登录）
	public static void clearData(Context context) {
		getSp(context).edit().clear().apply();
	}

}
