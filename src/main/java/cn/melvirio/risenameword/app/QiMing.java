/*
 * Application subclass that sets up process-wide static state when the app starts. onCreate stores
 * the instance and a Handler, restores mID and key from the stored "Guid" and "KEY" values, and
 * then starts JPush and UMeng. Other code reads these statics directly, so they keep their
 * declared defaults until onCreate has run.
 */
package cn.melvirio.risenameword.app;

import an.melvirio.appoaframework.application.BaseApplication;

import android.content.SharedPreferences;
import android.os.Handler;

import cn.melvirio.risenameword.net.SpUtils;
import cn.jpush.android.api.JPushInterface;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;

public class QiMing extends BaseApplication {


	public static QiMing application;//全局实例
	public static SharedPreferences preference;//全局缓存文件
	public static Handler handler;
	/**
	 * A CSS block that caps images at their container's width and keeps their height in
	 * proportion.
	 */
	public static String add="<style> img { max-width:100% ; height:auto;}  </style>";

	public static boolean isdebug = true;
	public static int msgNum = 100;
	public static String City = "郑州";
	public static String key="";
	public static boolean isOrderpay=false;
	public static int numbers = 0;
	public static int numbers1 = 0;

	public static String phonekey="";
	public static String mID="";

	public static boolean ischangecity=false;
	@Override
	public void onCreate() {
		super.onCreate();
		// list_activities is declared outside this class and starts empty on each process start.
		list_activities = new ArrayList<>();
		// Created in onCreate, which runs on the main thread, so posts to this handler run on the
		// main thread.
		handler=new Handler();
		application=this;

		// Both fall back to "" when nothing has been stored yet.
		mID = (String) SpUtils.getData(application, "Guid", "");
		key = (String) SpUtils.getData(application, "KEY", "");

		// Push debug logging is turned off here, while UMeng logging below is turned on.
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		//umeng
		UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
	}
	private static final String TAG = "JPush";

}
