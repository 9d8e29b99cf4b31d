/*
 * Tests the recommended-names page for a boy surnamed 张 with one character. It covers the free
 * rows before unlocking, collecting and explaining a row, the purchase popup raised by scrolling
 * to the end or by iv_red, and the reload after paying by WeChat or Alipay. Each test sets
 * QiMing.mID and waits for isloeck before switching tabs.
 */
package cn.melvirio.risenameword.fragment;

import static cn.melvirio.risenameword.fragment.ResultSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.CommitOrder;
import cn.melvirio.risenameword.actvity.RiseBameActivity;
import cn.melvirio.risenameword.actvity.RiseNameUpTextActvity;
import cn.melvirio.risenameword.app.QiMing;

import com.alipay.sdk.app.PayTask;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RiseNameFragment3Test extends AppTest {

	@After
	public void finish() throws Exception {
		ResultSteps.finish();
	}

	/** 换到推荐页，等名字载入 */
	private static ListView recommended(RiseBameActivity result, int count) {
		View v = ResultSteps.tab(result, R.id.btn_tab3, RiseNameFragment3.class);
		ListView list = (ListView) v.findViewById(R.id.listview);
		// After the row count matches, layout runs so getChildAt and getLastVisiblePosition see
		// laid-out rows.
		assertTrue(settle(() -> list.getAdapter().getCount() == count));
		FragmentFirstTest.layout();
		return list;
	}

	/** 手指把列表滑到底后停下 */
	private static void scrollToEnd(ListView list) throws Exception {
		// The last row must already be visible. The list's private scroll listener is then called
		// with SCROLL_STATE_IDLE, as when a fling stops at the bottom.
		assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
		Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
		listener.setAccessible(true);
		((AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static PopupWindow latestPop() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** 男孩的单字名：未解锁时几个免费的，可收藏、解字，滑到底弹出购买；买下推荐回来不再弹，再打开时各档都有 */
	@Test
	public void recommendedNamesFreeThenBought() throws Exception {
		QiMing.mID = "h6-fine";
		ActivityController<RiseBameActivity> controller = ResultSteps.open("张", "1", "1");
		assertTrue(settle(() -> "0".equals(ResultSteps.sp("isloeck"))));
		ListView list = recommended(controller.get(), 3);
		assertEquals("海文雨", rows(list, R.id.tv_ming));// 用神水，免费档

		// Child 1 is the on-screen row for 文.
		View row = list.getChildAt(1);
		row.findViewById(R.id.tv_collect).performClick();
		assertTrue(settle(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
		row.findViewById(R.id.tv_jiezi).performClick();
		assertEquals("张文", opened(RiseNameUpTextActvity.class).getIntent().getStringExtra("content"));

		scrollToEnd(list);
		assertEquals("推荐名字", ResultSteps.popTitle());
		ResultSteps.buy(controller);
		assertTrue(settle(() -> "3".equals(ResultSteps.sp("isloeck"))));
		assertTrue(FormSteps.settleNetwork());// 推荐页 onResume 自己也问了解锁码，解锁码变了就重新载入
		assertEquals("泽润霖浩清涵海文雨", rows(list, R.id.tv_ming));
		FragmentFirstTest.layout();
		// After the reload there are nine rows; selecting index 8 brings the last one into view,
		// as scrollToEnd requires.
		list.setSelection(8);
		FragmentFirstTest.layout();
		PopupWindow before = latestPop();
		scrollToEnd(list);
		// Getting the same PopupWindow back means that reaching the end after buying raised no new
		// popup.
		assertSame(before, latestPop());

		// A newly opened result screen loads all nine rows. Row 7 is 文, collected earlier from the
		// free list, so this click cancels it.
		list = recommended(ResultSteps.open("张", "1", "1").get(), 9);
		assertEquals("泽润霖浩清涵海文雨", rows(list, R.id.tv_ming));// 大吉、小吉、免费
		list.getAdapter().getView(7, null, list).findViewById(R.id.tv_collect).performClick();
		assertTrue(settle(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast())));// “文”已收藏过
	}

	/** 推荐页的红包图标买特惠套餐，用支付宝付款：CommitOrder 带结果回来，名字马上按新的解锁码重新载入 */
	@Test
	public void alipayPurchaseReloadsOnReturn() throws Exception {
		QiMing.mID = "h6-fine-ali";
		ActivityController<RiseBameActivity> controller = ResultSteps.open("张", "1", "1");
		assertTrue(settle(() -> "0".equals(ResultSteps.sp("isloeck"))));
		ListView list = recommended(controller.get(), 3);
		ResultSteps.page(controller.get(), RiseNameFragment3.class).findViewById(R.id.iv_red).performClick();
		assertEquals("特惠套餐", ResultSteps.popTitle());
		View pop = latestPop().getContentView();
		assertTrue(settle(() -> pop.findViewById(R.id.tv_pay).isEnabled()));
		pop.findViewById(R.id.tv_pay).performClick();
		CommitOrder order = opened(CommitOrder.class);
		assertTrue(settle(() -> ResultSteps.text(order.getWindow().getDecorView(), R.id.tv_pay_price).length() > 0));// 价格到了再付
		// ll_select2 picks the second payment option, and PayTask.setNextPaymentPaid is called
		// before paying.
		order.findViewById(R.id.ll_select2).performClick();
		PayTask.setNextPaymentPaid();
		order.findViewById(R.id.tv_pay).performClick();
		assertTrue(settle(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
		// Hands RESULT_OK for the CommitOrder request back to the result activity, instead of
		// cycling its lifecycle as ResultSteps.buy does.
		shadowOf(controller.get()).receiveResult(order.getIntent(), Activity.RESULT_OK, new Intent());
		assertTrue(FormSteps.settleNetwork());
		// After this purchase isloeck is "4", and the existing list shows all nine names.
		assertEquals("4", ResultSteps.sp("isloeck"));
		assertEquals("泽润霖浩清涵海文雨", rows(list, R.id.tv_ming));
	}
}
