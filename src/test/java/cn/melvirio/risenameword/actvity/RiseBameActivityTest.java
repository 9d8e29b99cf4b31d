package cn.melvirio.risenameword.actvity;

import static cn.melvirio.risenameword.fragment.ResultSteps.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.fragment.ResultSteps;
import cn.melvirio.risenameword.fragment.RiseNameFragment1;
import cn.melvirio.risenameword.fragment.RiseNameFragment2;
import cn.melvirio.risenameword.weight.LazyViewPager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class RiseBameActivityTest extends AppTest {

	@After
	public void finish() throws Exception {
		ResultSteps.finish();
	}

	private static int page(RiseBameActivity result) {
		return ((LazyViewPager) result.findViewById(R.id.viewpager)).getCurrentItem();
	}

	/** 登录的用户：结果页一显示就问解锁码；八字页“选名”跳到自选页；买下特惠套餐回来，自选页刷新为全解锁 */
	@Test
	public void unlockCodeOnResumeAndSelectJumpsToPage2() {
		QiMing.mID = "h6-resume";
		ActivityController<RiseBameActivity> controller = ResultSteps.open("张", "1", "1");
		RiseBameActivity result = controller.get();
		assertTrue(settle(() -> "0".equals(sp("isloeck"))));

		ResultSteps.page(result, RiseNameFragment1.class).findViewById(R.id.tv_select).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, page(result));
		assertTrue(((RadioButton) result.findViewById(R.id.btn_tab2)).isChecked());
		View page2 = ResultSteps.page(result, RiseNameFragment2.class);
		assertEquals(View.VISIBLE, page2.findViewById(R.id.iv_xiaoji).getVisibility());
		assertEquals(View.VISIBLE, page2.findViewById(R.id.iv_daji).getVisibility());

		page2.findViewById(R.id.iv_red).performClick();
		assertEquals("特惠套餐", ResultSteps.popTitle());
		ResultSteps.buy(controller);
		assertTrue(settle(() -> "4".equals(sp("isloeck"))));
		assertTrue(settle(() -> page2.findViewById(R.id.iv_xiaoji).getVisibility() == View.INVISIBLE));
		assertEquals(View.INVISIBLE, page2.findViewById(R.id.iv_daji).getVisibility());
	}
}
