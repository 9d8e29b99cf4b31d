/*
 * Shared steps for the result-screen tests. They open RiseBameActivity with the preferences and
 * Intent extras the naming form leaves, switch its bottom tabs, read fragment views and list rows,
 * and run a purchase from the popup through CommitOrder and WXPayEntryActivity. finish belongs in
 * @After, so pending requests and the signed-in user do not carry into the next test.
 */
package cn.melvirio.risenameword.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.CommitOrder;
import cn.melvirio.risenameword.actvity.RiseBameActivity;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.wxapi.WXPayEntryActivity;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 起名结果测试共用的用户操作：从起名表单进结果页、换页、在购买弹窗里付款 */
public final class ResultSteps {

	/** 起名表单填好后（生于 2024-02-10 08:30，北京东城区：比北京时间晚 14 分钟）打开结果页 */
	public static ActivityController<RiseBameActivity> open(String sur, String sex, String count) {
		// Fixes the birth moment, so callers only choose surname, sex and character count.
		return open("2024-02-10 08:30", sur, sex, count);
	}

	/** 像 FragmentFirst1 那样存下表单的值，用它的 Intent 打开 RiseBameActivity */
	public static ActivityController<RiseBameActivity> open(String birth, String sur, String sex, String count) {
		Context app = RuntimeEnvironment.getApplication();
		// All eleven keys are written before buildActivity, so they are in place before setup runs
		// the activity's lifecycle. The place keys always describe the same Beijing district, with
		// solaTime "14".
		String[][] sp = { { "sur", sur }, { "sex", sex }, { "textCount", count }, { "yangliData", birth },
				{ "privinceId", "110000" }, { "cityId", "110100" }, { "areaId", "110101" }, { "city", "北京市" },
				{ "area", "东城区" }, { "solaTime", "14" }, { "level", "2" } };
		for (String[] kv : sp) {
			SpUtils.putData(app, kv[0], kv[1]);
		}
		// solar_time and type are fixed at "14" and "2", matching solaTime and what the naming
		// form sends.
		Intent intent = new Intent(app, RiseBameActivity.class).putExtra("sex", sex).putExtra("solar_time", "14")
				.putExtra("type", "2").putExtra("name", sur);
		return Robolectric.buildActivity(RiseBameActivity.class, intent).setup();
	}

	/** 测试结束：等已发出的请求都交付，免得晚到的应答落进下一个测试；再退出登录 */
	public static void finish() throws Exception {
		// ZmNetUtils keeps a private static field named queue. While it is still null nothing was
		// ever queued, so the network wait is skipped.
		Field queue = ZmNetUtils.class.getDeclaredField("queue");
		queue.setAccessible(true);
		if (queue.get(null) != null) {
			assertTrue(FormSteps.settleNetwork());
		}
		QiMing.mID = "";
	}

	/** 结果页中某一页的 View（已显示过时） */
	public static View page(RiseBameActivity result, Class<? extends Fragment> cls) {
		// Looks only at fragments already in the support fragment manager and returns the view of
		// the first instance of cls. A page never shown yields null.
		for (Fragment f : result.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return f.getView();
			}
		}
		return null;
	}

	/** 点底部标签（btn_tab1..4），返回换到的那一页 */
	public static View tab(RiseBameActivity result, int tabId, Class<? extends Fragment> cls) {
		result.findViewById(tabId).performClick();
		// Idling the main looper lets the tab switch finish before the page is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return page(result, cls);
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static String sp(String key) {
		return (String) SpUtils.getData(RuntimeEnvironment.getApplication(), key, "");
	}

	/** 列表各行中 id 控件的字连在一起 */
	public static String rows(ListView list, int id) {
		StringBuilder s = new StringBuilder();
		// Each row is built afresh from the adapter with no recycled view, so rows off screen are
		// included. Rows 雪, 文 and 雨 give "雪文雨".
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			s.append(text(list.getAdapter().getView(i, null, list), id));
		}
		return s.toString();
	}

	/** 弹出的购买弹窗的标题 */
	public static String popTitle() {
		return text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_title);
	}


	/** 在刚弹出的购买弹窗里点立即购买，CommitOrder 用微信付款成功，再回到结果页 */
	public static void buy(ActivityController<RiseBameActivity> result) {
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(AppTest.settle(() -> pop.findViewById(R.id.tv_pay).isEnabled()));
		pop.findViewById(R.id.tv_pay).performClick();
		CommitOrder order = AppTest.opened(CommitOrder.class);
		// The price text is awaited before paying, and setNextPaymentPaid is called before the
		// click so the WeChat step reports success.
		assertTrue(AppTest.settle(() -> text(order.getWindow().getDecorView(), R.id.tv_pay_price).length() > 0));
		WXAPIFactory.setNextPaymentPaid();
		order.findViewById(R.id.tv_pay).performClick();
		AppTest.opened(WXPayEntryActivity.class);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// Takes the result activity from paused through restart back to resumed, so whatever its
		// pages do on return runs before the caller checks them.
		result.pause().stop().restart().start().resume();
	}
}
