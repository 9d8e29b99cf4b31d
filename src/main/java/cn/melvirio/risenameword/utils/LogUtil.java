/*
 * Info-level Android logging that writes only while QiMing.isdebug is true.
 */
package cn.melvirio.risenameword.utils;

import android.util.Log;

import cn.melvirio.risenameword.app.QiMing;

public class LogUtil {

	public static void i(String tag, String msg) {
		if (QiMing.isdebug) {
			Log.i(tag, msg);
		}
	}

}
