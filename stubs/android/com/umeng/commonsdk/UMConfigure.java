/*
 * init only logs, and only after setLogEnabled(true), where Umeng's init sets the SDK up.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * 友盟基础组件的替身（stand-in for Umeng's com.umeng.commonsdk.UMConfigure）：
 * 只记下初始化参数，不连接任何服务器。
 */
public class UMConfigure {

	public static final int DEVICE_TYPE_PHONE = 1;

	private static boolean logEnabled;

	public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
		if (logEnabled) {
			Log.i("UMConfigure", "init " + appkey + " " + channel + " " + deviceType);
		}
	}

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}
}
