/*
 * Launches WelComeActivity and builds each activity it or its successors start, so top ends as the
 * last screen opened. It then pumps the main Looper for about three seconds and prints the visible
 * text of that screen's view tree, marking each checkable button as checked or not.
 */
package cn.melvirio.risenameword;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动：在 Robolectric 中像 Android 那样打开启动页 WelComeActivity，跟随它打开的界面，
 * 等主线程与网络安静下来，打印最上层界面显示的内容。README 的启动命令运行它。
 */
public class Start extends AppTest {

	@Test
	public void start() {
		Activity top = Robolectric.buildActivity(WelComeActivity.class).setup().get();
		Intent next;
		// Each started Intent is taken from the shadow Application and becomes the new top; the
		// loop ends when a step starts nothing.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			top = Robolectric.buildActivity(activityClass(next), next).setup().get();
		}
		long quiet = System.currentTimeMillis() + 3000;
		// settle serves only as a timed pump here: the condition turns true after 3000 ms, giving
		// posted work and network replies time to arrive.
		settle(() -> System.currentTimeMillis() > quiet);
		StringBuilder screen = new StringBuilder("界面：" + top.getClass().getName() + "\n");
		describe(top.getWindow().getDecorView(), screen);
		System.out.println(screen);
		assertTrue(screen.length() > 0);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void describe(View view, StringBuilder out) {
		// A hidden view is skipped together with its whole subtree.
		if (!view.isShown()) {
			return;
		}
		// CompoundButton is tested before TextView because it is a TextView subclass; a TextView
		// with text stops there, an empty one prints nothing, and only ViewGroups are descended
		// into.
		if (view instanceof CompoundButton) {
			out.append(((CompoundButton) view).isChecked() ? "[选中] " : "[    ] ")
					.append(((CompoundButton) view).getText()).append('\n');
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
