/*
 * Tests the self-pick page of the result screen for a girl surnamed 欧阳 with two characters. It
 * covers the surname display, the two candidate lists and the chosen pair, collecting the name,
 * and the paid tiers. ownNames waits until the lists have loaded. The user is set through
 * QiMing.mID and cleared by finish.
 */
package cn.melvirio.risenameword.fragment;

import static cn.melvirio.risenameword.fragment.ResultSteps.rows;
import static cn.melvirio.risenameword.fragment.ResultSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.MyCollect;
import cn.melvirio.risenameword.actvity.RiseBameActivity;
import cn.melvirio.risenameword.actvity.RiseNameUpTextActvity;
import cn.melvirio.risenameword.app.QiMing;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RiseNameFragment2Test extends AppTest {

	@After
	public void finish() throws Exception {
		// JUnit runs this even after a failed test.
		ResultSteps.finish();
	}

	/** 欧阳家女孩的双字名：换到自选页，等姓与候选字载入 */
	private static View ownNames(RiseBameActivity result) {
		View v = ResultSteps.tab(result, R.id.btn_tab2, RiseNameFragment2.class);
		ListView second = (ListView) v.findViewById(R.id.listview3);
		// The page is ready when the second surname character shows and the second-character list
		// holds its three candidates.
		assertTrue(settle(() -> "阳".equals(text(v, R.id.xingshi1)) && second.getAdapter() != null
				&& second.getAdapter().getCount() == 3));
		return v;
	}

	private static String toast(View button) {
		ShadowToast.reset();
		button.performClick();
		assertTrue(settle(() -> ShadowToast.getTextOfLatestToast() != null));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void pickOwnDoubleName() {
		View v = ownNames(ResultSteps.open("欧阳", "2", "2").get());
		assertEquals("欧ōu【土】阳yáng【土】", text(v, R.id.xingshi) + text(v, R.id.tv_xingshi_pin) + text(v, R.id.tv_xingshi_shu)
				+ text(v, R.id.xingshi1) + text(v, R.id.tv_xingshi_pin1) + text(v, R.id.tv_xingshi_shu1));
		// 八字页算出用神水、喜神金：首字取水，次字取金；女孩、免费档
		ListView first = (ListView) v.findViewById(R.id.listview2);
		ListView second = (ListView) v.findViewById(R.id.listview3);
		assertEquals("雪文雨", rows(first, R.id.tv_name));
		assertEquals("诗思书", rows(second, R.id.tv_name));
		// Before any pick, the first entry of each list is preselected: 雪 and 诗.
		assertEquals("雪诗", text(v, R.id.tv_ming_name) + text(v, R.id.tv_shuang_name));

		// Position 2 is 书, the third candidate, and its pinyin and element fields follow it.
		second.performItemClick(null, 2, 0);
		assertEquals("书shū【金】", text(v, R.id.tv_shuang_name) + text(v, R.id.tv_shuang_pin) + text(v, R.id.tv_shaung_shu));
		v.findViewById(R.id.tv_jiezi).performClick();
		// tv_jiezi opens RiseNameUpTextActvity with 欧阳 + 雪 + 书 as content.
		assertEquals("欧阳雪书", opened(RiseNameUpTextActvity.class).getIntent().getStringExtra("content"));
	}

	/** 收藏要登录；收藏后“收藏好名”里有这个名字，再点取消 */
	@Test
	public void collectNeedsUserAndToggles() {
		View v = ownNames(ResultSteps.open("欧阳", "2", "2").get());
		v.findViewById(R.id.tv_collect).performClick();
		opened(Login.class);

		QiMing.mID = "h6-collect";
		assertEquals("收藏成功", toast(v.findViewById(R.id.tv_collect)));
		// A new MyCollect reads the collection back; exactly one row, 欧阳雪诗, is expected.
		MyCollect mine = Robolectric.buildActivity(MyCollect.class).setup().get();// 我的 → 收藏好名
		ListView list = (ListView) mine.findViewById(R.id.ll_list);
		assertTrue(settle(() -> list.getAdapter().getCount() == 1));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("欧阳雪诗", text(row, R.id.tv_xingshi) + text(row, R.id.xingshi1) + text(row, R.id.tv_ming)
				+ text(row, R.id.tv_shuang_name));

		// A second click on the same button removes the name.
		assertEquals("取消收藏", toast(v.findViewById(R.id.tv_collect)));
	}

	/** 小吉、大吉：要登录；未买时弹出购买；买下小吉回来，小吉档的字可选，大吉仍要买 */
	@Test
	public void paidTiersNeedUserAndPurchase() throws Exception {
		ActivityController<RiseBameActivity> controller = ResultSteps.open("欧阳", "2", "2");
		View v = ownNames(controller.get());
		v.findViewById(R.id.ll_tab2).performClick();
		opened(Login.class);

		QiMing.mID = "h6-tier";
		v.findViewById(R.id.ll_tab1).performClick();
		// Signed in but not purchased, ll_tab1 opens the purchase popup, which is then cancelled.
		assertEquals("自选大吉名", ResultSteps.popTitle());
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel)
				.performClick();
		v.findViewById(R.id.ll_tab2).performClick();
		assertEquals("自选小吉名", ResultSteps.popTitle());
		ResultSteps.buy(controller);
		// isloeck becomes "1" once the purchase is recorded; settleNetwork then lets the following
		// reload finish.
		assertTrue(settle(() -> "1".equals(ResultSteps.sp("isloeck"))));
		assertTrue(FormSteps.settleNetwork());
		assertEquals(View.INVISIBLE, v.findViewById(R.id.iv_xiaoji).getVisibility());
		ListView first = (ListView) v.findViewById(R.id.listview2);
		ListView second = (ListView) v.findViewById(R.id.listview3);
		// After returning, the six free candidates appear once each.
		assertEquals("雪文雨诗思书", rows(first, R.id.tv_name) + rows(second, R.id.tv_name));// 回到结果页重新载入，不重复

		v.findViewById(R.id.ll_tab2).performClick();
		// ll_tab2 now loads its own candidates, while ll_tab1 still asks for a purchase.
		assertTrue(settle(() -> "淑清涵".equals(rows(first, R.id.tv_name))));
		assertEquals("珊晨舒", rows(second, R.id.tv_name));
		v.findViewById(R.id.ll_tab1).performClick();
		assertEquals("自选大吉名", ResultSteps.popTitle());
	}
}
