/*
 * Holds two tests. The first follows the paid result flow on RiseBameActivity for a signed-in user
 * through the ResultSteps helpers, reading the "isloeck" preference with sp as the unlock state.
 * The second is a standalone check that LazyViewPager follows a change in its adapter's page
 * count. finish calls ResultSteps.finish after each test.
 */
package cn.melvirio.risenameword.actvity;

import static cn.melvirio.risenameword.fragment.ResultSteps.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.fragment.ResultSteps;
import cn.melvirio.risenameword.fragment.RiseNameFragment1;
import cn.melvirio.risenameword.fragment.RiseNameFragment2;
import cn.melvirio.risenameword.weight.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RiseBameActivityTest extends AppTest {

	@After
	public void finish() throws Exception {
		ResultSteps.finish();
	}

	/**
	 * Reads the pager's current index, where 0 is the bazi page and 1 is the self-select page.
	 */
	private static int page(RiseBameActivity result) {
		return ((LazyViewPager) result.findViewById(R.id.viewpager)).getCurrentItem();
	}

	/** 登录的用户：结果页一显示就问解锁码；八字页“选名”跳到自选页；买下特惠套餐回来，自选页刷新为全解锁 */
	@Test
	public void unlockCodeOnResumeAndSelectJumpsToPage2() {
		QiMing.mID = "h6-resume";
		ActivityController<RiseBameActivity> controller = ResultSteps.open("张", "1", "1");
		RiseBameActivity result = controller.get();
		// The unlock code is expected to be fetched as the screen resumes, setting "isloeck" to
		// "0" for this user before any purchase.
		assertTrue(settle(() -> "0".equals(sp("isloeck"))));

		ResultSteps.page(result, RiseNameFragment1.class).findViewById(R.id.tv_select).performClick();
		// Runs tasks posted to the main looper so the page switch caused by tv_select finishes
		// before the index and tab are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, page(result));
		assertTrue(((RadioButton) result.findViewById(R.id.btn_tab2)).isChecked());
		View page2 = ResultSteps.page(result, RiseNameFragment2.class);
		// Both lock icons are visible before the purchase. They hide only after the package is
		// bought.
		assertEquals(View.VISIBLE, page2.findViewById(R.id.iv_xiaoji).getVisibility());
		assertEquals(View.VISIBLE, page2.findViewById(R.id.iv_daji).getVisibility());

		page2.findViewById(R.id.iv_red).performClick();
		assertEquals("特惠套餐", ResultSteps.popTitle());
		ResultSteps.buy(controller);
		// The purchase moves "isloeck" from "0" to "4". The test waits on the iv_xiaoji icon
		// first, then checks iv_daji directly, since both should change in the same refresh.
		assertTrue(settle(() -> "4".equals(sp("isloeck"))));
		assertTrue(settle(() -> page2.findViewById(R.id.iv_xiaoji).getVisibility() == View.INVISIBLE));
		assertEquals(View.INVISIBLE, page2.findViewById(R.id.iv_daji).getVisibility());
	}

	/** 适配器的页数变了并通知后，LazyViewPager 跟着翻到新的一页 */
	@Test
	public void lazyPagerFollowsItsAdapter() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// The adapter reads this list live, so adding a view to it changes getCount without
		// building a new adapter.
		List<View> pages = new ArrayList<View>();
		pages.add(new TextView(activity));
		PagerAdapter adapter = new PagerAdapter() {
			public int getCount() {
				return pages.size();
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			// The view itself is returned as the page key, which is why isViewFromObject compares
			// by identity.
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		};
		LazyViewPager pager = new LazyViewPager(activity);
		pager.setAdapter(adapter);
		activity.setContentView(pager);
		// Lets the pager attach and lay out its single first page before the count changes.
		shadowOf(Looper.getMainLooper()).idle();

		pages.add(new TextView(activity));
		// The pager is notified before setCurrentItem, so it already knows there are two pages
		// when asked to move to index 1.
		adapter.notifyDataSetChanged();
		pager.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		// Page 1's view having the pager as parent proves the pager instantiated the new page and
		// did not only change its index.
		assertEquals(pager, pages.get(1).getParent());
	}
}
