/*
 * Opens a result page for the surname 张, switches to the fourth tab and waits for the backend
 * picture, expecting a bitmap 40 pixels high. Then it clicks the naming button twice: first with
 * no login, expecting the Login screen, and then with QiMing.mID set, expecting
 * MasterRiseNameActivity.
 */
package cn.melvirio.risenameword.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.MasterRiseNameActivity;
import cn.melvirio.risenameword.app.QiMing;

import org.junit.After;
import org.junit.Test;

public class RiseNameFragment4Test extends AppTest {

	@After
	public void finish() throws Exception {
		ResultSteps.finish();
	}

	/** 大师起名页：图从后台取来；“大师起名”要登录，登录后去下单 */
	@Test
	public void masterPageShowsPictureAndOpensOrder() {
		View v = ResultSteps.tab(ResultSteps.open("张", "1", "1").get(), R.id.btn_tab4, RiseNameFragment4.class);
		ImageView pic = (ImageView) v.findViewById(R.id.iv_image);
		assertTrue(settle(() -> pic.getDrawable() instanceof BitmapDrawable));
		assertEquals(40, ((BitmapDrawable) pic.getDrawable()).getBitmap().getHeight());// data/pic/master_page.png

		v.findViewById(R.id.tv_rise_name).performClick();
		opened(Login.class);
		// Setting mID is the only change between the two clicks, so it alone moves the expected
		// screen from Login to the order page.
		QiMing.mID = "h6-master";
		v.findViewById(R.id.tv_rise_name).performClick();
		opened(MasterRiseNameActivity.class);
	}
}
