/*
 * Shared steps for home screen tests. openMain builds the launch activity, takes the intent it
 * started, and builds MainActivity from that intent. pickTime and pickPlace fill the birth form
 * through its popup and dialog, with turn using reflection to move a wheel as a swipe would.
 * commitAndLeave and settleNetwork wait for responses that arrive after the calling code has moved
 * on.
 */
package cn.melvirio.risenameword.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.WelComeActivity;
import cn.melvirio.risenameword.actvity.MainActivity;
import cn.melvirio.risenameword.dialog.LoadingDialog;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.utils.wheel.WheelView;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 首页测试共用的用户操作：从启动页进首页、换标签、选出生时间与出生地 */
public final class FormSteps {

	/** 像 Android 那样打开启动页，再打开它启动的首页 */
	public static ActivityController<MainActivity> openMain() {
		// setup() runs the launch activity to resumed. The intent it started is taken next, which
		// consumes it from the shadow.
		Robolectric.buildActivity(WelComeActivity.class).setup();
		Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, main).setup();
	}

	/** 点底部标签（btn_main_tab1..4） */
	public static void tab(MainActivity main, int tabId) {
		main.findViewById(tabId).performClick();
		// Runs tasks posted to the main looper so the tab's fragment change finishes before the
		// caller looks for the page.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 首页中某个页面（已加入时） */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T page(MainActivity main, Class<T> cls) {
		// Returns the first added fragment of that class, or null when none has been added yet.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return (T) f;
			}
		}
		return null;
	}

	/** 点提交，随即离开首页（退出或旋转）；等应答到来及其后两秒的等待（Robolectric 的 SystemClock.sleep 不耗时） */
	public static void commitAndLeave(ActivityController<MainActivity> main, View form) throws Exception {
		form.findViewById(R.id.tv_commit).performClick();
		// The activity is paused, stopped and destroyed straight after the tap, so the response
		// arrives after the screen is gone.
		main.pause().stop().destroy();
		assertTrue(AppTest.settle(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog));
		// A real 500 ms sleep gives background threads time to deliver, and then idling the main
		// looper runs the callbacks they posted.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 点表单的出生时间，切到公历把滚轮转到 y-m-d h:min（lunar 时再勾选农历），点确定 */
	public static void pickTime(View form, int y, int m, int d, int h, int min, boolean lunar) throws Exception {
		form.findViewById(R.id.tv_time).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		CheckBox lunarBox = (CheckBox) popup.findViewById(R.id.tv_lunar);
		// Lunar is unchecked first so the wheel indexes below are solar values.
		if (lunarBox.isChecked()) {
			lunarBox.performClick();
		}
		// Wheel indexes: year counts from 1901, so 1990 gives 89. Month and day are zero-based, so
		// May gives 4 and the 20th gives 19. Hour and minute are used as given.
		turn(popup, R.id.ssp_year, y - 1901);
		turn(popup, R.id.ssp_month, m - 1);
		turn(popup, R.id.ssp_day, d - 1);
		turn(popup, R.id.ssp_hour, h);
		turn(popup, R.id.ssp_minute, min);
		if (lunar) {
			lunarBox.performClick();
		}
		popup.findViewById(R.id.tv_confirm).performClick();
	}

	/** 转动一列：如手指滑动，改值并通知监听 */
	private static void turn(View popup, int id, int value) throws Exception {
		// setValueInternal is NumberPicker's private setter. Passing true as its second argument
		// makes it notify the value-change listener, as a swipe would.
		Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
		set.setAccessible(true);
		set.invoke(popup.findViewById(id), value, true);
	}

	/** 点表单的出生地，等省市区载入后确定第一项（北京 北京市 东城区） */
	public static void pickPlace(View form) {
		form.findViewById(R.id.ev_address).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView area = (WheelView) dialog.findViewById(R.id.mWheelView3);
		// Waits until the district wheel has values and its first one is non-empty, so confirm
		// picks 北京 北京市 东城区 and not a blank.
		assertTrue(AppTest.settle(() -> area.getDisplayedValues() != null && !area.getDisplayedValues()[0].isEmpty()));
		dialog.findViewById(R.id.tv_dialog_confirm).performClick();
	}

	/** 等到已发出的请求都已交付（Volley 交付应答后才把请求移出 mCurrentRequests） */
	public static boolean settleNetwork() throws Exception {
		// ZmNetUtils.queue is read as a static field, hence get(null). Its private
		// mCurrentRequests set is then read by reflection from RequestQueue.
		Field q = ZmNetUtils.class.getDeclaredField("queue");
		q.setAccessible(true);
		Field f = RequestQueue.class.getDeclaredField("mCurrentRequests");
		f.setAccessible(true);
		Set<?> current = (Set<?>) f.get(q.get(null));
		return AppTest.settle(() -> {
			// Volley guards this set with the set's own monitor, so checking emptiness under the
			// same lock avoids racing the dispatcher threads.
			synchronized (current) {
				return current.isEmpty();
			}
		});
	}
}
