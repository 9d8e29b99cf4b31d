/*
 * Each method only writes one log line, where Umeng's SDK records and uploads the event.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * 友盟统计 SDK 的替身（stand-in for Umeng's com.umeng.analytics.MobclickAgent）：
 * 真实 SDK 不在可用的仓库里；这里只把页面统计记入日志，不上报任何服务器。
 */
public class MobclickAgent {

	public static void onPageStart(String page) {
		Log.i("MobclickAgent", "onPageStart " + page);
	}

	public static void onPageEnd(String page) {
		Log.i("MobclickAgent", "onPageEnd " + page);
	}

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause " + context.getClass().getSimpleName());
	}
}
