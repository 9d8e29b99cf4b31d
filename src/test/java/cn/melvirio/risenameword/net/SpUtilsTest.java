/*
 * Checks that SpUtils returns a stored string and gives the passed default for a missing key. It
 * also checks that clearData removes both stored keys, so textCount falls back to its default "1".
 */
package cn.melvirio.risenameword.net;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.melvirio.risenameword.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SpUtilsTest extends AppTest {

	@Test
	public void putGetWithDefaultAndClear() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("", SpUtils.getData(context, "sur", ""));
		SpUtils.putData(context, "sur", "欧阳");
		SpUtils.putData(context, "textCount", "2");
		assertEquals("欧阳", SpUtils.getData(context, "sur", ""));
		SpUtils.clearData(context);
		assertEquals("", SpUtils.getData(context, "sur", ""));
		assertEquals("1", SpUtils.getData(context, "textCount", "1"));
	}
}
