/*
 * Drives the order-confirmation screen for the discount package from start to finish. orderFromPop
 * saves the naming inputs, hosts RiseNameFragment3 in a bare FragmentActivity and opens the
 * package popup. It then taps buy and returns the CommitOrder screen that opens. The tests pay or
 * abandon payment by WeChat or Alipay, then read the stored order through Orders. The host
 * controller is kept in a field, so unlockCodeBack works only after orderFromPop has set it up.
 * The signed-in uid lives in the static QiMing.mID, and it is cleared after each test.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.fragment.RiseNameFragment3;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.wxapi.WXPayEntryActivity;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CommitOrderTest extends AppTest {

	/** 起名结果页（这里只放推荐页） */
	private ActivityController<FragmentActivity> host;

	@After
	public void signOut() {
		// QiMing.mID is static and outlives a test, so it is reset here to keep one test's sign-in
		// out of the next.
		QiMing.mID = "";
	}

	/** 起名结果的推荐页（已有姓氏、性别、生日、出生地）→ 特惠套餐弹窗 → 立即购买 → CommitOrder */
	private CommitOrder orderFromPop(String uid) {
		QiMing.mID = uid;
		Context app = RuntimeEnvironment.getApplication();
		// Each pair is a key and value written through SpUtils before the fragment exists, so the
		// page starts with these inputs. The summary asserted below is built from them: surname 王,
		// sex "1" shown as 男, the date and time, then city plus area.
		String[][] sp = { { "sur", "王" }, { "sex", "1" }, { "textCount", "2" }, { "yangliData", "2020-05-01 08:30" },
				{ "privinceId", "330000" }, { "cityId", "330100" }, { "areaId", "330106" }, { "city", "杭州市" },
				{ "area", "西湖区" }, { "solaTime", "1" }, { "level", "1" } };
		for (String[] kv : sp) {
			SpUtils.putData(app, kv[0], kv[1]);
		}
		host = Robolectric.buildActivity(FragmentActivity.class).setup();
		RiseNameFragment3 page = new RiseNameFragment3();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
		// Runs the queued add at once, so getView on the next line is non-null.
		host.get().getSupportFragmentManager().executePendingTransactions();
		page.getView().findViewById(R.id.iv_red).performClick();
		// The package offer is a PopupWindow rather than a Dialog, so it is reached through the
		// application shadow's latest popup.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		TextView now = (TextView) pop.findViewById(R.id.tv_now_price);
		// The current price starts empty, so the test waits for any text before checking the 39
		// and 99 figures.
		assertTrue(settle(() -> now.length() > 0));
		assertEquals("39元", now.getText().toString());
		assertEquals("原价99元", ((TextView) pop.findViewById(R.id.tv_old_price)).getText().toString());
		pop.findViewById(R.id.tv_pay).performClick();
		CommitOrder order = opened(CommitOrder.class);
		assertEquals("王~男 2020年05月01日 08:30 杭州市西湖区", text(order, R.id.tv_namm_sur));
		assertEquals("特惠套餐", text(order, R.id.tv_payTyoe));
		// The pay price can arrive after the summary fields, so callers check its exact value only
		// after this wait.
		assertTrue(settle(() -> text(order, R.id.tv_pay_price).length() > 0));
		return order;
	}

	/** 回到起名结果页：它重新问 index/unlocked，解锁码存入 isloeck */
	private String unlockCodeBack() {
		// Clearing the stored code first means the wait below can pass only on a value written
		// after the resume, not one left from an earlier visit.
		SpUtils.putData(RuntimeEnvironment.getApplication(), "isloeck", "");
		// Pausing and resuming the same host reruns the page's resume path without rebuilding the
		// fragment.
		host.pause().resume();
		assertTrue(settle(() -> !"".equals(SpUtils.getData(host.get(), "isloeck", ""))));
		return (String) SpUtils.getData(host.get(), "isloeck", "");
	}

	private static String text(CommitOrder order, int id) {
		return ((TextView) order.findViewById(id)).getText().toString();
	}

	@Test
	public void paidUnlockWithCoupon() {
		// The coupon is given before the order page is built, so the page sees it. The returned
		// object is checked again for its status. Worked number: the 39 price minus this 5-yuan
		// coupon gives the 34.00 asserted below.
		JSONObject coupon = Orders.giveCoupon("pay-commit-1", "5");
		CommitOrder order = orderFromPop("pay-commit-1");
		assertEquals("-5元", text(order, R.id.tv_youhui));
		assertEquals("34.00元", text(order, R.id.tv_pay_price));

		// Arms the WeChat stub so the next payment reports success; the second test shows that the
		// default outcome is a cancel.
		WXAPIFactory.setNextPaymentPaid();
		order.findViewById(R.id.tv_pay).performClick();
		opened(WXPayEntryActivity.class);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// A successful payment closes the confirmation screen.
		assertTrue(order.isFinishing());
		JSONObject bought = Orders.last("pay-commit-1");
		assertEquals("power", bought.getString("kind"));
		assertEquals("6", bought.getString("power_status"));
		assertEquals("王", bought.getString("surname"));
		assertEquals("330106", bought.getString("area_id"));
		assertEquals("1", bought.getString("paid"));
		// containsAll checks only that each request was made, not their order or how often:
		// package price, coupon order, then power purchase.
		assertTrue(sent.containsAll(List.of("https://api.namingapp.example/index.php/index/three/tao_price",
				"https://api.naming.example/index.php/index/three/hong_order",
				"https://api.naming.example/index.php/index/three/buy_power")));
		// Status "2" marks the coupon as spent on this order, the same value MyRedTest shows as
		// already used.
		assertEquals("2", coupon.getString("coupon_status"));
		assertEquals("4", unlockCodeBack());// 特惠套餐：小吉、大吉、推荐全开
	}

	@Test
	public void unpaidOrSignedOutUnlocksNothing() {
		CommitOrder order = orderFromPop("pay-commit-2");
		// This uid has no coupon, so the discount line shows zero and the full 39 is due.
		assertEquals("-0.00元", text(order, R.id.tv_youhui));
		assertEquals("39元", text(order, R.id.tv_pay_price));

		// 微信（默认）：用户取消
		order.findViewById(R.id.tv_pay).performClick();
		opened(WXPayEntryActivity.class);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		// Paid "0" means the order was recorded but not paid.
		assertEquals("0", Orders.last("pay-commit-2").getString("paid"));
		assertEquals("0", unlockCodeBack());

		// 支付宝：未付，解锁码不变
		order = orderFromPop("pay-commit-2");
		// ll_select2 switches the method to Alipay. No PayTask.setNextPaymentPaid was called, so
		// the payment ends in failure.
		order.findViewById(R.id.ll_select2).performClick();
		order.findViewById(R.id.tv_pay).performClick();
		assertTrue(settle(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("0", Orders.last("pay-commit-2").getString("paid"));
		// The page is not resumed here, so the check is only that the code did not become "1".
		assertNotEquals("1", SpUtils.getData(order, "isloeck", ""));

		// 没登录：去登录
		order = orderFromPop("pay-commit-2");
		// Signing out after the page is built makes the pay tap open Login instead of starting a
		// payment.
		QiMing.mID = "";
		order.findViewById(R.id.tv_pay).performClick();
		assertEquals(Login.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
	}
}
