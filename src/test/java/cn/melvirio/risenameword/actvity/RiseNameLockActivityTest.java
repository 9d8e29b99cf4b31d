/*
 * Walks the purchase screen. Preferences supply the surname, sex, birth time and place that make
 * up the summary line. The three options set the price to 19, 29 and 39. A WeChat attempt is
 * cancelled and leaves an unpaid order. A second attempt through Alipay, with PayTask set to
 * succeed, closes the screen with RESULT_OK and a paid order. Orders.last reads the recorded order
 * for the user id each time.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.wxapi.WXPayEntryActivity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RiseNameLockActivityTest extends AppTest {

	@After
	public void signOut() {
		QiMing.mID = "";
	}

	@Test
	public void buyPowerCancelledThenPaid() {
		QiMing.mID = "pay-lock-1";
		Context app = RuntimeEnvironment.getApplication();
		SpUtils.putData(app, "sur", "欧阳");
		SpUtils.putData(app, "sex", "2");
		SpUtils.putData(app, "textCount", "1");
		SpUtils.putData(app, "yangliData", "2019-11-20 23:05");
		SpUtils.putData(app, "city", "北京市");
		SpUtils.putData(app, "area", "东城区");
		SpUtils.putData(app, "areaId", "110101");
		RiseNameLockActivity lock = Robolectric.buildActivity(RiseNameLockActivity.class,
				new Intent(app, RiseNameLockActivity.class).putExtra("tyoe", "1")).setup().get();
		TextView price = (TextView) lock.findViewById(R.id.tv_price);
		// Trace: sur 欧阳 and sex "2" give 欧阳~女, yangliData 2019-11-20 23:05 is shown as 2019年11月20日
		// 23:05, and city plus area give 北京市东城区.
		assertEquals("欧阳~女 2019年11月20日 23:05 北京市东城区", ((TextView) lock.findViewById(R.id.tv_namm_sur)).getText().toString());
		assertEquals("￥19", price.getText().toString());
		lock.findViewById(R.id.ll_select2).performClick();
		assertEquals("￥29", price.getText().toString());
		lock.findViewById(R.id.ll_select3).performClick();
		assertEquals("￥39", price.getText().toString());

		// 微信（默认）：用户取消，留在本页
		lock.findViewById(R.id.tv_pay).performClick();
		// WeChat is the payment method when nothing else is chosen. Opening its result activity is
		// what produces the cancel toast checked next.
		opened(WXPayEntryActivity.class);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertFalse(lock.isFinishing());
		// An order is already recorded for the cancelled attempt, with paid "0".
		assertEquals("0", Orders.last("pay-lock-1").getString("paid"));

		// 支付宝，付款成功
		lock.findViewById(R.id.tv_ali).performClick();
		// Called after choosing Alipay and before tapping pay, so it applies to this payment.
		PayTask.setNextPaymentPaid();
		lock.findViewById(R.id.tv_pay).performClick();
		assertTrue(settle(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(lock.isFinishing());
		// -1 is Activity.RESULT_OK.
		assertEquals(-1, shadowOf(lock).getResultCode());
		JSONObject bought = Orders.last("pay-lock-1");
		assertEquals("power", bought.getString("kind"));
		// power_status "3" and amount "39" match the last option chosen, ll_select3. pay_type "2"
		// follows from tapping tv_ali.
		assertEquals("3", bought.getString("power_status"));
		assertEquals("39", bought.getString("power_amount"));
		assertEquals("2", bought.getString("pay_type"));
		assertEquals("欧阳", bought.getString("surname"));
		assertEquals("1", bought.getString("paid"));
	}
}
