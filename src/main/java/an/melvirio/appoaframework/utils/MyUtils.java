/*
 * Static helpers for toasts, dp-to-pixel conversion, the current time as text, and the application
 * context held by BaseApplication.
 */
package an.melvirio.appoaframework.utils;

import an.melvirio.appoaframework.application.BaseApplication;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyUtils {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	// dp转px
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// which gives 5 rather than 4.
		return (int) (dpValue * scale + 0.5f);
	}

	// 按格式返回当前时间
	public static String getTime(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	// 应用的Context
	public static Context getContext() {
		// Null until BaseApplication.onCreate has run.
		return BaseApplication.getInstance();
	}

}
