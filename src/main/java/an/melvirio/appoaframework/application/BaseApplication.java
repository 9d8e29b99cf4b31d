/*
 * Keeps the one Application instance and a main-thread Handler in static fields once onCreate
 * runs, and sets up the global image loader with default settings. Both statics stay null until
 * the platform calls onCreate, so callers such as MyUtils.getContext must not run earlier.
 */
package an.melvirio.appoaframework.application;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用基类：保存打开的界面、主线程Handler，初始化图片加载
 */
public class BaseApplication extends Application {

	private static BaseApplication instance;
	// 主线程Handler（ThreadUtils使用）
	public static Handler handler;
	// 打开中的界面
	public List<Activity> list_activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Bound to the main looper, so anything posted through it runs on the UI thread, whichever
		// thread posts it.
		handler = new Handler(Looper.getMainLooper());
		// 图片加载只初始化一次
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	public static BaseApplication getInstance() {
		return instance;
	}

}
