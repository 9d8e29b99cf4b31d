/*
 * Tests the province, city and district wheel dialog. Once it loads it shows five provinces with
 * Beijing first. Turning the province wheel reloads the city and district wheels, and confirm
 * passes the chosen ids and names to the listener and closes the dialog. Cancel closes it without
 * calling the listener. The picked field records what the listener received.
 */
package cn.melvirio.risenameword.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.utils.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserCityWheelDialogTest extends AppTest {

	/**
	 * JUnit makes a new instance for each test, so picked starts null in every test and changes
	 * only if the listener runs.
	 */
	private String picked;

	private static String first(WheelView wheel) {
		// Returns the first value currently shown, which is how the cascade's progress is
		// observed.
		return wheel.getDisplayedValues()[0];
	}

	@Test
	public void pickProvinceCityDistrict() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		UserCityWheelDialog cityDialog = new UserCityWheelDialog(activity);
		// Joins the three ids, the three names run together, solar_time and type into one string.
		// sysTime is left out.
		cityDialog.setOnGetCommonCityListener((id1, id2, id3, name1, name2, name3, solar_time, sysTime, type) ->
				picked = id1 + "," + id2 + "," + id3 + "," + name1 + name2 + name3 + "," + solar_time + "," + type);
		cityDialog.showDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView province = (WheelView) dialog.findViewById(R.id.mWheelView1);
		WheelView city = (WheelView) dialog.findViewById(R.id.mWheelView2);
		WheelView area = (WheelView) dialog.findViewById(R.id.mWheelView3);
		// The district wheel is filled last, so a non-empty first value means all three levels
		// have loaded.
		assertTrue(settle(() -> !first(area).isEmpty()));
		assertArrayEquals(new String[] { "北京", "浙江", "河南", "广东", "四川" }, province.getDisplayedValues());
		assertEquals("北京市", first(city));
		assertEquals("东城区", first(area));

		// 转动省份滚轮：城市、区县随之重新加载
		province.setValue(2);
		// onValueChange is called by hand with old value 0 and new value 2, so the city and
		// district reload runs as it would after a user scroll.
		province.onValueChange(province, 0, 2);
		assertTrue(settle(() -> "中原区".equals(first(area))));
		assertEquals("郑州市", first(city));

		dialog.findViewById(R.id.tv_dialog_confirm).performClick();
		// Trace: ids 410000, 410100 and 410102, names 河南 + 郑州市 + 中原区, solar_time 26 and type 2,
		// matching the lambda's format.
		assertEquals("410000,410100,410102,河南郑州市中原区,26,2", picked);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void cancelGivesNothing() {
		UserCityWheelDialog cityDialog = new UserCityWheelDialog(Robolectric.setupActivity(Activity.class));
		cityDialog.setOnGetCommonCityListener((id1, id2, id3, name1, name2, name3, solar_time, sysTime, type) -> picked = name1);
		cityDialog.showDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		// The listener would have set picked to the province name, so null proves it never ran.
		assertNull(picked);
	}
}
