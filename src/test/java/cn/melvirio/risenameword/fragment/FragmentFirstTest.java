/*
 * Covers the knowledge tab of MainActivity: the image banner with its dots, its automatic advance
 * and its click-through to the naming tab, and the date-time picker popup that writes the picked
 * moment to the screen and to SpUtils. The static helpers are public and are reused by other
 * tests, which call layout so list rows exist.
 */
package cn.melvirio.risenameword.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.MainActivity;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.weight.MyRollViewPager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FragmentFirstTest extends AppTest {

	/** 打开主界面，点底部的“知识”标签 */
	public static MainActivity knowledgeTab() {
		// setup runs the activity up to resumed. idle then drains the main looper so the tab
		// switch has taken effect before returning.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_main_tab4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}


	/** 等界面排好版（列表的格子排好后才有子 View） */
	public static void layout() {
		// Moves the main looper clock forward 100 ms, running any delayed work due in that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void bannerRollsAndOpensRiseNameTab() {
		MainActivity main = knowledgeTab();
		assertEquals("知 识", text(main, R.id.tv_title_bar_title));
		MyRollViewPager banner = (MyRollViewPager) main.findViewById(R.id.vp_banner);
		LinearLayout points = (LinearLayout) main.findViewById(R.id.ll_banner_point);
		// The dots appear only after the banner data arrives, so the test waits until there are
		// three, one per banner page.
		assertTrue(settle(() -> points.getChildCount() == 3));
		assertEquals(3, banner.getAdapter().getCount());
		layout();
		ImageView first = (ImageView) banner.getChildAt(0);
		assertTrue(settle(() -> first.getDrawable() instanceof BitmapDrawable));// 图片从后台取到

		// Three seconds of looper time is enough for the banner to move from item 0 to item 1 by
		// itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, banner.getCurrentItem());// 自己翻到下一张

		first.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(banner.isShown());// 换到了起名页，起名标签跟着选中
		assertTrue(main.btn_main_tab1.isChecked());
		main.findViewById(R.id.btn_main_tab4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(banner.isShown());
	}

	@Test
	public void datePickerShowsPickedDate() {
		MainActivity main = knowledgeTab();
		main.findViewById(R.id.tv_zidian).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The year picker value is an offset from 1901, so 2020 - 1901 selects 2020. Month and day
		// values count from zero, so 4 and 19 show as 05 and 20. Hour 8 and minute 30 are used as
		// they are.
		View v = popup.getContentView();
		((NumberPicker) v.findViewById(R.id.ssp_year)).setValue(2020 - 1901);
		((NumberPicker) v.findViewById(R.id.ssp_month)).setValue(4);
		((NumberPicker) v.findViewById(R.id.ssp_day)).setValue(19);
		((NumberPicker) v.findViewById(R.id.ssp_hour)).setValue(8);
		((NumberPicker) v.findViewById(R.id.ssp_minute)).setValue(30);
		v.findViewById(R.id.tv_confirm).performClick();
		assertFalse(popup.isShowing());
		assertEquals("2020年--05月--20日--08时--30分", text(main, R.id.tv_zidian));
		assertEquals("2020-05-20 08:30", SpUtils.getData(main, "yangliData", ""));
	}
}
