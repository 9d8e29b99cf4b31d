/*
 * Opens the character lookup screen with content "李白", the way the self-select and recommended
 * name pages do. It checks that one row appears per character, each starting with the character,
 * pinyin, five-element and stroke count, and that the back button finishes the activity.
 * resetCounter sets the static numbers counter back to zero after the test.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.fragment.RiseNameUpTextFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RiseNameUpTextActvityTest extends AppTest {

	@After
	public void resetCounter() {
		QiMing.numbers = 0;
	}

	@Test
	public void looksUpTheContentAndBackCloses() {
		// 自选/推荐名字页的“解字”这样打开它
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiseNameUpTextActvity.class)
				.putExtra("content", "李白");
		RiseNameUpTextActvity activity = Robolectric.buildActivity(RiseNameUpTextActvity.class, intent).setup().get();
		View page = activity.getWindow().getDecorView();
		// Rows are read from the window's decor view through the RiseNameUpTextFragmentTest
		// helpers. Two characters must give exactly two rows.
		assertTrue(settle(() -> RiseNameUpTextFragmentTest.rows(page) == 2));
		// Row layout: character, character again, pinyin lǐ, element 木, 7 strokes, then the
		// definition.
		assertTrue(RiseNameUpTextFragmentTest.row(page, 0).startsWith("李 李 lǐ 木 7 李：1. 李子树"));
		assertTrue(RiseNameUpTextFragmentTest.row(page, 1).startsWith("白 白 bái 水 5 白："));

		activity.findViewById(R.id.iv_title_bar_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
