/*
 * Robolectric test driving a two-tab BaseMainActivity through startup, tab switching, badges, a
 * deferred select and the double back-press exit. TwoTabs supplies the fragment classes, icons,
 * labels and two text colour resources. Labels double as tab tags and fragment tags, which the
 * helpers use to reach each tab's indicator view and text colour.
 */
package an.melvirio.appoaframework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import an.melvirio.appoaframework.R;
import cn.melvirio.risenameword.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BaseMainActivityTest extends AppTest {

	public static class Page extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			TextView tv = new TextView(getActivity());
			// Each fragment shows its own tag, so the test can tell which tab it was created for.
			tv.setText(getTag());
			return tv;
		}
	}

	/**
	 * A separate class lets the test confirm that the second tab got the second fragment class.
	 */
	public static class Page2 extends Page {
	}

	/** 两个标签的主界面：BaseMainActivity 的调用者 */
	public static class TwoTabs extends BaseMainActivity {
		protected int setTextViewSelectedColor() { return cn.melvirio.risenameword.R.color.themeColor; }
		protected int setTextViewCommonColor() { return cn.melvirio.risenameword.R.color.color_gray; }
		@SuppressWarnings("unchecked")
		protected Class<? extends Fragment>[] getFragments() { return new Class[] { Page.class, Page2.class }; }
		protected int[] getMainMenus() { return new int[] { R.drawable.default_img, R.drawable.default_img }; }
		protected String[] getMainText() { return new String[] { "起名", "我的" }; }
	}

	/**
	 * These are the expected resolved text colours for the selected and the unselected tab,
	 * compared against getCurrentTextColor.
	 */
	private static final int SELECTED = 0xFFD83A32, COMMON = 0xFF999999;

	/** Robolectric 的 TabHost 替身：标签按钮由 TabSpec 记着 */
	private static View tab(FragmentTabHost host, String tag) {
		// The indicator view is reached through the shadows of the host and of its TabSpec.
		return shadowOf(shadowOf(host).getSpecByTag(tag)).getIndicatorAsView();
	}

	private static int color(FragmentTabHost host, String tag) {
		// The label is found by its ID inside the indicator, so each tag resolves to that tab's
		// own text view.
		return ((TextView) tab(host, tag).findViewById(R.id.textview)).getCurrentTextColor();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabsBadgeSelectAndBack() {
		// setup() runs create, start and resume, so the activity is in the foreground before the
		// first checks.
		ActivityController<TwoTabs> controller = Robolectric.buildActivity(TwoTabs.class).setup();
		TwoTabs activity = controller.get();
		// Idling lets the first tab's fragment transaction run before its fragment is checked.
		idle();
		FragmentTabHost host = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
		assertEquals(0, host.getCurrentTab());
		assertEquals(SELECTED, color(host, "起名"));
		assertEquals(COMMON, color(host, "我的"));
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("起名").isAdded());

		// 点第二个标签（TabWidget 的点击调 setCurrentTab）：它的字变成选中色，内容换成第二页
		host.setCurrentTab(1);
		idle();
		assertEquals(1, host.getCurrentTab());
		assertEquals(COMMON, color(host, "起名"));
		assertEquals(SELECTED, color(host, "我的"));
		Fragment second = activity.getSupportFragmentManager().findFragmentByTag("我的");
		assertTrue(second instanceof Page2 && second.isAdded());
		// The text is read from the first child of the fragment's view, which holds the TextView
		// that Page returned.
		assertEquals("我的", ((TextView) ((ViewGroup) second.getView()).getChildAt(0)).getText().toString());

		// 角标：贴在第二个图标上，0 时隐藏
		activity.setNumber(1, 3);
		ViewGroup iconFrame = (ViewGroup) tab(host, "我的").findViewById(R.id.imageview).getParent();
		// The badge is the second child of the frame that holds the icon.
		TextView badge = (TextView) iconFrame.getChildAt(1);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", badge.getText().toString());
		activity.setNumber(1, 0);
		assertEquals(View.GONE, badge.getVisibility());

		// select：停止时只记下，回到前台才切换
		controller.pause().stop();
		activity.select(0);
		idle();
		assertEquals(1, host.getCurrentTab());
		controller.restart().resume();
		idle();
		assertEquals(0, host.getCurrentTab());

		// 返回键：第一次只提示，2.5 秒内再按才退出
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再次点击退出程序！", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// The second press comes immediately after the first, so it falls inside the exit window
		// and the activity finishes.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
