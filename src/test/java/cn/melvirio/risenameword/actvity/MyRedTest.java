/*
 * Covers the MyRed coupon page. A coupon not yet taken is offered through HongDialog, and taking
 * it shows a 5.00 coupon valid for 30 days. Using it returns to MainActivity with toJump set to 1.
 * A second test writes a coupon into the "coupons" store under the uid to show the used and
 * expired labels.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.LoginTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.dialog.HongDialog;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyRedTest extends AppTest {

	private static String text(MyRed red, int id) {
		return ((TextView) red.findViewById(id)).getText().toString();
	}

	@Test
	public void takeCouponAndUseIt() {
		LoginTest.signIn("QQ-6E02", "小兰");
		MyRed red = Robolectric.buildActivity(MyRed.class).setup().get();
		assertTrue(settle(() -> ShadowDialog.getLatestDialog() instanceof HongDialog));
		// The coupon card stays hidden until the coupon is taken.
		assertEquals(View.GONE, red.findViewById(R.id.ll_bg).getVisibility());// 还没领：没有红包券
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_receive).performClick();
		assertTrue(settle(() -> "立即使用".equals(text(red, R.id.tv_use))));
		assertEquals("领取成功，5.00元红包已放入“我的红包”", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, red.findViewById(R.id.ll_bg).getVisibility());
		assertEquals("5.00", text(red, R.id.tv_price));
		// The expiry is today plus 30 days in ISO form, so the expected text depends on the run
		// date.
		assertEquals("使用期限：" + LocalDate.now().plusDays(30), text(red, R.id.tv_time));
		assertTrue(sent.containsAll(List.of("https://api.qiming.example/index.php/index/three/hong_status",
				"https://api.qiming.example/index.php/index/three/hong_take",
				"https://api.qiming.example/index.php/index/three/my_hong")));

		red.findViewById(R.id.tv_use).performClick();
		Intent main = LoginTest.next();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// MainActivityTest shows that toJump 1 selects the first tab on resume.
		assertEquals(1, MainActivity.toJump);
		assertTrue(red.isFinishing());
		// toJump is static, so it is restored to -1 for later tests.
		MainActivity.toJump = -1;
	}

	@Test
	public void usedAndExpiredCoupons() {
		String uid = LoginTest.signIn("QQ-6E03", "小亮");
		JSONObject coupon = new JSONObject(true);// 如 three/hong_take 记下的，已在付款时抵用
		coupon.put("coupon_id", "9");
		coupon.put("coupon_money", "5.00");
		coupon.put("coupon_status", "2");
		coupon.put("use_fantime", LocalDate.now().plusDays(3).toString());
		// Stored under this uid, the coupon is the one MyRed shows; status "2" makes it display
		// 已抵用.
		AppTest.<Map<String, JSONObject>>store("coupons").put(uid, coupon);
		MyRed red = Robolectric.buildActivity(MyRed.class).setup().get();
		assertTrue(settle(() -> "已抵用".equals(text(red, R.id.tv_use))));

		coupon.put("coupon_status", "1");// 没用，但期限已过
		coupon.put("use_fantime", LocalDate.now().minusDays(1).toString());
		// A new MyRed is built after the change, so it reads status "1" with a date one day past.
		MyRed again = Robolectric.buildActivity(MyRed.class).setup().get();
		assertTrue(settle(() -> "已过期".equals(text(again, R.id.tv_use))));
		// An expired coupon cannot be tapped to use.
		assertFalse(again.findViewById(R.id.tv_use).isClickable());
	}
}
