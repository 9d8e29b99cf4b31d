/*
 * Sends each request through one Volley queue shared by the whole app. The queue is created on the
 * first request from the application context, so it holds no activity. The other two helpers
 * report whether the active network is connected, treating no active network as offline, and open
 * the system wireless settings.
 */
package cn.melvirio.risenameword.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import cn.melvirio.risenameword.app.QiMing;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 网络请求：全应用共用一个Volley请求队列
 */
public class ZmNetUtils {

	private static RequestQueue queue;

	public static void request(ZmStringRequest request) {
		if (queue == null) {
			queue = Volley.newRequestQueue(QiMing.application.getApplicationContext());
		}
		queue.add(request);
	}

	// 是否有网络
	public static boolean isNetworkConnect(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// 打开网络设置
	public static void setNetworkConnect(Context context) {
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

}
