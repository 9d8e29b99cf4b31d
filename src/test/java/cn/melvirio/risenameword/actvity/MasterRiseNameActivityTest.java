/*
 * Runs the master naming flow. MasterRiseNameActivity, or MasterRiseNameActivity1 with a plan set
 * by extra, takes surname, birth time, place, taboo character and wishes. MasterCreatOrder or
 * MasterCreatOrder1 then pays, and the stored order is checked. signIn writes surname, sex and
 * character count through SpUtils before the form is built, so the form starts with them. The uid
 * is the static QiMing.mID, cleared after each test.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.Orderlist;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.utils.wheel.WheelView;
import cn.melvirio.risenameword.wxapi.WXPayEntryActivity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MasterRiseNameActivityTest extends AppTest {

	@After
	public void signOut() {
		QiMing.mID = "";
	}

	/**
	 * Returns the application context so a caller can build an Intent. Sex "2" later appears as
	 * order_sex "2", and textCount "2" as 双字名.
	 */
	private static Context signIn(String uid, String sur, String sex, String textCount) {
		QiMing.mID = uid;
		Context app = RuntimeEnvironment.getApplication();
		SpUtils.putData(app, "sur", sur);
		SpUtils.putData(app, "sex", sex);
		SpUtils.putData(app, "textCount", textCount);
		return app;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void submit(Activity form, String toast) {
		form.findViewById(R.id.tv_creatorder).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** 出生时间：日历弹窗直接确定；出生地点：省市区滚轮（北京北京市东城区）确定 */
	private static void pickTimeAndPlace(Activity form) {
		form.findViewById(R.id.tv_time).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tv_confirm).performClick();
		// The shown time must equal what the form saved under "yangliData", so the screen and the
		// stored value agree.
		assertEquals(SpUtils.getData(form, "yangliData", ""), text(form, R.id.tv_time));
		form.findViewById(R.id.ev_city).performClick();
		Dialog cities = ShadowDialog.getLatestDialog();
		WheelView area = (WheelView) cities.findViewById(R.id.mWheelView3);
		// The third wheel fills later than the dialog appears. Waiting for its first value keeps
		// the confirm from taking a blank area.
		assertTrue(settle(() -> !area.getDisplayedValues()[0].isEmpty()));
		cities.findViewById(R.id.tv_dialog_confirm).performClick();
		assertEquals("北京北京市东城区", text(form, R.id.ev_city));
	}

	@Test
	public void masterOrderPaidByAlipay() {
		signIn("pay-master-1", "李", "2", "2");
		MasterRiseNameActivity form = Robolectric.buildActivity(MasterRiseNameActivity.class).setup().get();
		assertEquals("李", text(form, R.id.ev_xing));
		((TextView) form.findViewById(R.id.ev_xing)).setText("");
		// The surname was prefilled from SpUtils and then emptied, which is the only way to reach
		// this toast.
		submit(form, "请填写姓氏");
		((TextView) form.findViewById(R.id.ev_xing)).setText("李");
		submit(form, "请填选择出生年月日");
		pickTimeAndPlace(form);
		((TextView) form.findViewById(R.id.ev_bihui)).setText("刚");
		((TextView) form.findViewById(R.id.ev_qiwang)).setText("聪慧温婉");
		form.findViewById(R.id.tv_creatorder).performClick();

		MasterCreatOrder pay = opened(MasterCreatOrder.class);
		assertEquals("双字名", text(pay, R.id.tv_dan));
		assertEquals("聪慧温婉", text(pay, R.id.ev_qingwang));
		ViewGroup plans = (ViewGroup) pay.findViewById(R.id.ll_fangan);
		assertTrue(settle(() -> plans.getChildCount() == 3));
		// Submitting before a plan is picked shows the plan prompt; this needs the plan rows
		// loaded, hence the wait above.
		submit(pay, "请选择起名方案");
		// Child index 1 is the second plan: price 199, stored as plan_id "2".
		plans.getChildAt(1).findViewById(R.id.ll_plan).performClick();
		assertEquals("199", text(pay, R.id.price));
		pay.findViewById(R.id.tv_ali).performClick();
		// Armed after Alipay is chosen and before the pay tap, so this payment succeeds.
		PayTask.setNextPaymentPaid();
		pay.findViewById(R.id.tv_creatorder).performClick();

		Orderlist list = opened(Orderlist.class);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.ll_lin);
		// The order list holds one row for the new order, titled from the surname and 双字名.
		assertTrue(settle(() -> rows.getChildCount() == 1));
		assertEquals("李姓-双字名", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
		JSONObject order = Orders.last("pay-master-1");
		assertEquals("order", order.getString("kind"));
		assertEquals("2", order.getString("plan_id"));
		assertEquals("2", order.getString("order_sex"));
		assertEquals("2", order.getString("order_num"));
		assertEquals("刚", order.getString("order_taboo"));
		assertEquals("聪慧温婉", order.getString("order_ask"));
		assertEquals("1", order.getString("paid"));
	}

	@Test
	public void planGivenByPlanId() {
		Context app = signIn("pay-master-2", "周", "1", "1");
		// The plan_id "3" extra sets the plan, so no plan row is tapped, and the price is 399.
		MasterRiseNameActivity1 form = Robolectric.buildActivity(MasterRiseNameActivity1.class,
				new Intent(app, MasterRiseNameActivity1.class).putExtra("plan_id", "3")).setup().get();
		pickTimeAndPlace(form);
		form.findViewById(R.id.tv_creatorder).performClick();

		MasterCreatOrder1 pay = opened(MasterCreatOrder1.class);
		assertTrue(settle(() -> text(pay, R.id.price).length() > 0));
		assertEquals("399", text(pay, R.id.price));
		pay.findViewById(R.id.tv_creatorder).performClick();// 微信（默认）：用户取消
		opened(WXPayEntryActivity.class);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		JSONObject order = Orders.last("pay-master-2");
		assertEquals("3", order.getString("plan_id"));
		// The "1" values given to signIn come back as order_num and order_sex.
		assertEquals("1", order.getString("order_num"));
		assertEquals("1", order.getString("order_sex"));
		assertEquals("0", order.getString("paid"));
	}
}
