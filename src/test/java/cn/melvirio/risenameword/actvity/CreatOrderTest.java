/*
 * Walks the appointment form CreatOrder through its checks, one empty field at a time. It then
 * pays by Alipay on CreatOrder2 and checks the order stored for the uid. Each submit must report
 * the first field still empty, so the fill calls must follow the form's own checking order. The
 * plan comes from the "plan_id" extra and the uid from the static QiMing.mID, which is reset after
 * the test.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.Orderlist;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CreatOrderTest extends AppTest {

	@After
	public void signOut() {
		QiMing.mID = "";
	}

	private static TextView field(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	/** 依次补上空着的一栏：先看到该栏的提示 */
	private static void fill(Activity form, String toast, int id, String value) {
		// Submitting while the field is empty must show that field's toast. Only then is the value
		// typed in, so the next fill meets the following gap.
		form.findViewById(R.id.tv_creatorder).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		field(form, id).setText(value);
	}

	@Test
	public void appointmentPaidByAlipay() {
		QiMing.mID = "pay-appoint-1";
		CreatOrder form = Robolectric.buildActivity(CreatOrder.class,
				new Intent(RuntimeEnvironment.getApplication(), CreatOrder.class).putExtra("plan_id", "1")).setup().get();
		// Digits are refused as they are typed: the toast appears and the surname field is
		// emptied, with no submit needed.
		field(form, R.id.ev_xing).setText("123");
		assertEquals("不能输入数字", ShadowToast.getTextOfLatestToast());
		assertEquals("", field(form, R.id.ev_xing).getText().toString());
		fill(form, "请填写姓氏", R.id.ev_xing, "赵");
		// The birth time is not a text field, so it is set through the picker below rather than
		// through fill.
		form.findViewById(R.id.tv_creatorder).performClick();
		assertEquals("请填选择出生年月日", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.tv_time).performClick();// 时间选择器：从 50 年前的此刻起，直接确定
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
		String birth = field(form, R.id.tv_time).getText().toString();
		// The picked value depends on the current moment, so only its yyyy-MM-dd HH:mm shape is
		// checked. It is kept to compare with order_date.
		assertTrue(birth, birth.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
		fill(form, "请填写出生地点", R.id.ev_city, "浙江杭州");
		fill(form, "请填写父亲属相", R.id.ev_father, "龙");
		fill(form, "请填写母亲属相", R.id.ev_mather, "蛇");
		fill(form, "请填写忌讳用字", R.id.jihui, "刚");
		fill(form, "请填写接收邮箱", R.id.tv_emal, "zhao@example.com");
		// tv_san chooses three characters, which the pay page shows as 三字 and the order stores as
		// order_num "3".
		form.findViewById(R.id.tv_san).performClick();
		form.findViewById(R.id.tv_creatorder).performClick();

		CreatOrder2 pay = opened(CreatOrder2.class);
		assertEquals("三字", field(pay, R.id.tv_dan).getText().toString());
		ViewGroup plans = (ViewGroup) pay.findViewById(R.id.ll_fangan);
		// Three plans must load before the price is read; plan_id "1" gives 99.
		assertTrue(settle(() -> plans.getChildCount() == 3));
		assertEquals("99", field(pay, R.id.price).getText().toString());
		pay.findViewById(R.id.tv_ali).performClick();
		// Armed after Alipay is chosen and before the pay tap, so this payment reports success.
		PayTask.setNextPaymentPaid();
		pay.findViewById(R.id.tv_creatorder).performClick();

		opened(Orderlist.class);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		JSONObject order = Orders.last("pay-appoint-1");
		assertEquals("order", order.getString("kind"));
		assertEquals("1", order.getString("plan_id"));
		assertEquals("3", order.getString("order_num"));
		assertEquals(birth, order.getString("order_date"));
		assertEquals("龙", order.getString("f_zodiac"));
		assertEquals("zhao@example.com", order.getString("order_email"));
		assertEquals("1", order.getString("paid"));
	}
}
