package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * support-v4 的 ContextCompat 的替身（stand-in）：Maven Central 上最新的 support-v4 (19.1.0)
 * 还没有 getColor / getDrawable，这里遮住它，只给出应用调用的这两个方法。
 */
public class ContextCompat {

	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}

	public static Drawable getDrawable(Context context, int id) {
		return context.getDrawable(id);
	}
}
