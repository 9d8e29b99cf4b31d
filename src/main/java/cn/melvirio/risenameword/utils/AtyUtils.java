/*
 * Static helpers for screens: title bar wiring, toasts, a login check, conversions between the
 * date string formats above, version lookup, an update prompt and image loader options. Each date
 * helper parses with one SimpleDateFormat pattern and formats with another. A string that does not
 * fit the input pattern raises IllegalArgumentException, which names both the string and the
 * pattern.
 */
package cn.melvirio.risenameword.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.TitleBarInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 界面工具
 * 日期的几种形式：
 * 阳历生日 yangliData "yyyy-MM-dd HH:mm"（如 1990-05-12 08:30）
 * 完整时间 "yyyy-MM-dd HH:mm:ss"（dateToHoa、getFormatData3/4/5 的输入，ms2DateOnlyDay 的输出）
 */
public class AtyUtils {

	private static final String YANGLI = "yyyy-MM-dd HH:mm";
	private static final String FULL = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 标题栏（布局中 include title_bar）
	 */
	public static void initTitleBar(final Activity activity, boolean showBack,
			String title, String menuText, boolean showMenu,
			final TitleBarInterface l) {
		// Precondition: the activity's layout must include the title bar, because these views are
		// looked up by ID and used without null checks.
		View iv_back = activity.findViewById(R.id.iv_title_bar_back);
		TextView tv_title = (TextView) activity.findViewById(R.id.tv_title_bar_title);
		TextView tv_menu = (TextView) activity.findViewById(R.id.tv_title_bar_menu);
		iv_back.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
		// The back listener is attached even when the button is hidden; an INVISIBLE view receives
		// no clicks.
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		tv_title.setText(title);
		tv_menu.setText(menuText);
		tv_menu.setVisibility(showMenu ? View.VISIBLE : View.INVISIBLE);
		// With a null callback the menu text can still show, but clicks on it do nothing.
		if (l != null) {
			tv_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					l.clickMenu();
				}
			});
		}
	}

	/**
	 * 短提示，isCenter 为 true 时显示在屏幕中间
	 */
	public static void showShort(Context context, String message, boolean isCenter) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		if (isCenter) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();
	}

	public static String getText(TextView tv) {
		// The text is trimmed, so a field holding only spaces comes back empty.
		return tv.getText().toString().trim();
	}

	// 是否登录
	public static boolean islogin() {
		// A null ID and an empty ID both count as logged out.
		return !TextUtils.isEmpty(QiMing.mID);
	}

	// "yyyy-MM-dd HH:mm:ss" -> 毫秒
	public static long dateToHoa(String time) {
		return parse(FULL, time).getTime();
	}

	// 毫秒 -> "yyyy-MM-dd HH:mm:ss"
	public static String ms2DateOnlyDay(long ms) {
		return format(FULL, new Date(ms));
	}

	// "yyyy-MM-dd HH:mm:ss" -> 阳历生日 "yyyy-MM-dd HH:mm"
	public static String getFormatData1(String time) {
		// Example: "1990-05-12 08:30:00" gives "1990-05-12 08:30", dropping the seconds.
		return format(YANGLI, parse(FULL, time));
	}

	// 阳历生日 "yyyy-MM-dd HH:mm" -> "yyyy-MM-dd HH:mm:ss"
	public static String getFormatData2(String time) {
		// Example: "1990-05-12 08:30" gives "1990-05-12 08:30:00".
		return format(FULL, parse(YANGLI, time));
	}

	// "yyyy-MM-dd HH:mm:ss" -> 月日 "MM-dd"（真太阳时表 DateSex.morth）
	public static String getFormatData3(String time) {
		return format("MM-dd", parse(FULL, time));
	}

	// "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd"
	public static String getFormatData4(String time) {
		return format("yyyy-MM-dd", parse(FULL, time));
	}

	// "yyyy-MM-dd HH:mm:ss" -> 显示用 "yyyy年MM月dd日 HH:mm"
	public static String getFormatData5(String time) {
		// Example: "1990-05-12 08:30:00" gives "1990年05月12日 08:30".
		return format("yyyy年MM月dd日 HH:mm", parse(FULL, time));
	}

	private static Date parse(String pattern, String time) {
		try {
			// A new formatter is built on each call so no SimpleDateFormat instance, which is not
			// thread-safe, is shared between callers.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
		} catch (ParseException e) {
			throw new IllegalArgumentException("时间格式不对：" + time + "（应为 " + pattern + "）", e);
		}
	}

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	// 保留两位小数
	public static String get2Point(double d) {
		// The US locale keeps the decimal separator a dot whatever the device language: 1.5 gives
		// "1.50".
		return String.format(Locale.US, "%.2f", d);
	}

	/**
	 * 以 view 为内容的对话框（未显示）
	 */
	public static Dialog showDilaog(Activity activity, View view, int style, int gravity) {
		Dialog dialog = new Dialog(activity, style);
		// The no-title feature must be requested before setContentView, which fixes the order of
		// these calls.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		// The gravity, such as Gravity.BOTTOM, positions the window, and the caller still has to
		// call show().
		dialog.getWindow().setGravity(gravity);
		return dialog;
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// This looks up the app's own package; if it is not found, the checked exception is
			// rethrown as an unchecked IllegalStateException.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 有新版本：提示并可前往应用市场更新
	 */
	public static void update(final Activity activity, String versionNo) {
		new AlertDialog.Builder(activity)
				.setTitle("发现新版本")
				.setMessage("最新版本号：" + versionNo + "，是否前往应用市场更新？")
				.setNegativeButton("以后再说", null)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// The market scheme opens the store app's page for this package.
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + activity.getPackageName()));
							activity.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							showShort(activity, "没有找到应用市场", true);
						}
					}
				}).show();
	}

	// 图片加载配置，加载中/失败显示 placeholder
	public static DisplayImageOptions getDisplayImageOptions(int placeholder) {
		// The placeholder is shown while loading, for empty URIs and on failure, and RGB_565
		// stores two bytes per pixel instead of four and drops transparency.
		return new DisplayImageOptions.Builder()
				.showStubImage(placeholder)
				.showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

}
