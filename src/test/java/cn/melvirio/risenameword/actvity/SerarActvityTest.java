/*
 * Tests the dictionary search screen. It starts with an empty box and no rows. Searching 明 gives
 * one row. A second search replaces the row and stores the count "2" under the "number"
 * preference. A third tap shows a rating dialog whose cancel button starts no activity. The static
 * numbers counter is reset at the start and after the test, because the prompt depends on how many
 * searches came before.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.fragment.RiseNameUpTextFragmentTest;
import cn.melvirio.risenameword.net.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SerarActvityTest extends AppTest {

	@After
	public void resetCounter() {
		QiMing.numbers = 0;
	}

	@Test
	public void dictionaryStartsEmptyThenSearches() {
		QiMing.numbers = 0;
		SerarActvity activity = Robolectric.setupActivity(SerarActvity.class);
		View page = activity.getWindow().getDecorView();
		assertEquals("起名字典", ((TextView) activity.findViewById(R.id.tv_title_bar_title)).getText().toString());
		EditText box = (EditText) activity.findViewById(R.id.ev_name);
		assertEquals("", box.getText().toString());
		// Lets settle run with a condition that is always true and ignores its result, before
		// asserting that no rows appeared.
		settle(() -> true);
		assertEquals(0, RiseNameUpTextFragmentTest.rows(page));

		box.setText("明");
		activity.findViewById(R.id.tv_serch).performClick();
		assertTrue(settle(() -> RiseNameUpTextFragmentTest.rows(page) == 1));
		// Row format: character twice, pinyin míng, element 火, 8 strokes, then the definition.
		assertTrue(RiseNameUpTextFragmentTest.row(page, 0).startsWith("明 明 míng 火 8 明："));

		box.setText("月");// 第二次查询后计数为 "2"
		activity.findViewById(R.id.tv_serch).performClick();
		// The wait is on row 0 starting with "月 " rather than on the row count, because the count
		// stays 1 while the 明 row is replaced.
		assertTrue(settle(() -> RiseNameUpTextFragmentTest.row(page, 0).startsWith("月 ")));
		assertEquals("2", SpUtils.getData(activity, "number", ""));

		// 第三次先请评分；取消只关掉提示
		activity.findViewById(R.id.tv_serch).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.tv_no).performClick();
		assertFalse(prompt.isShowing());
		// null means no activity was started, so cancelling does not go to an app store.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
