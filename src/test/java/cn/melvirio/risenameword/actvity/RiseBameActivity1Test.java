/*
 * Opens the name analysis result screen with the same extras and stored preferences its launcher
 * supplies. It then checks the birth-date page and the special package popup behind its red icon.
 * start writes yangliData, sur and sex to SpUtils before building the activity, because the page
 * shows the stored birth time. open and page are public so other tests can reuse them. page taps a
 * bottom tab and waits until a fragment tagged with the page class's simple name exists.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.fragment.RiseNameFragment1;
import cn.melvirio.risenameword.net.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class RiseBameActivity1Test extends AppTest {

	/** 像 FragmentSecond 在 three/jie_index 通过后那样打开解名结果（出生时间已由日期选择存入 yangliData） */
	public static RiseBameActivity1 open(String name, String username) {
		return start(name, username).get();
	}

	public static ActivityController<RiseBameActivity1> start(String name, String username) {
		Application app = RuntimeEnvironment.getApplication();
		// tv_birthdy on page 1 is asserted to show exactly this string, so the two values must
		// stay equal.
		SpUtils.putData(app, "yangliData", "1990-05-20 08:30");
		SpUtils.putData(app, "sur", name);
		SpUtils.putData(app, "sex", "1");
		Intent intent = new Intent(app, RiseBameActivity1.class).putExtra("sex", "1").putExtra("solar_time", "26")
				.putExtra("type", "2").putExtra("name", name).putExtra("username", username);
		// setup() runs the activity to the resumed state. Returning the controller lets callers
		// drive later lifecycle steps.
		return Robolectric.buildActivity(RiseBameActivity1.class, intent).setup();
	}

	/** 点底部的页签，等 LazyViewPager 建立那一页 */
	public static View page(RiseBameActivity1 activity, int tab, Class<? extends Fragment> page) {
		activity.findViewById(tab).performClick();
		// The fragment is found by the simple class name used as its tag, so a page is found only
		// if it was added under that tag.
		String tag = page.getSimpleName();
		assertTrue(settle(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null));
		// Returns the fragment's root view, which is non-null only after its view has been
		// created.
		return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	@Test
	public void baziPageRedIconOffersThePackage() {
		RiseBameActivity1 activity = open("李", "白");
		assertEquals("解 名", ((TextView) activity.findViewById(R.id.tv_title_bar_title)).getText().toString());
		View page = page(activity, R.id.btn_tab1, RiseNameFragment1.class);
		assertEquals("1990-05-20 08:30", ((TextView) page.findViewById(R.id.tv_birthdy)).getText().toString());
		// tv_select is hidden on this screen. The red icon is the only action the test uses.
		assertEquals(View.GONE, page.findViewById(R.id.tv_select).getVisibility());
		View red = page.findViewById(R.id.iv_red);
		assertEquals(View.VISIBLE, red.getVisibility());

		red.performClick();
		// The popup is read from the application shadow's most recent PopupWindow, so it must be
		// the one the red icon's click opened.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		assertEquals("特惠套餐", ((TextView) pop.getContentView().findViewById(R.id.tv_title)).getText().toString());
	}
}
