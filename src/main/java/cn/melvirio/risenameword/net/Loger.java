/*
 * Logs at info level through Android's Log only while QiMing.isdebug is true.
 */
package cn.melvirio.risenameword.net;

import android.util.Log;

import cn.melvirio.risenameword.app.QiMing;

public class Loger {

	public static void i(String tag, String msg) {
		if (QiMing.isdebug) {
			Log.i(tag, msg);
		}
	}

}
