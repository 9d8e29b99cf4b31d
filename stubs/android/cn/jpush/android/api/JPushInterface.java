package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * 极光推送 SDK 的替身（stand-in for JPush's cn.jpush.android.api.JPushInterface）：
 * 不连接推送服务器，只记下调用。
 */
public class JPushInterface {

	private static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/**
	 * Unlike JPush, init only logs; connects nowhere.
	 */
	public static void init(Context context) {
		if (debugMode) {
			Log.i("JPushInterface", "init " + context.getPackageName());
		}
	}
}
