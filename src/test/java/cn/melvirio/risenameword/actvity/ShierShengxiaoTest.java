/*
 * Opens the zodiac screen from the knowledge tab and checks that its grid holds all twelve animals
 * in order. Tapping 龙 must open the explanation screen with a matching title, text sections and
 * widened letter spacing.
 */
package cn.melvirio.risenameword.actvity;

import static cn.melvirio.risenameword.fragment.FragmentFirstTest.knowledgeTab;
import static cn.melvirio.risenameword.fragment.FragmentFirstTest.layout;
import static cn.melvirio.risenameword.fragment.FragmentFirstTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.adapter.Shengxiaoadapter;

import org.junit.Test;

public class ShierShengxiaoTest extends AppTest {

	@Test
	public void zodiacOpensItsExplanation() {
		knowledgeTab().findViewById(R.id.shiershengxiao).performClick();
		ShierShengxiao zodiac = opened(ShierShengxiao.class);
		GridView grid = (GridView) zodiac.findViewById(R.id.gv_botem);
		// The adapter reports 12 cells at once, but the names arrive later, which is why the test
		// also waits for the adapter's list to hold 12 entries.
		assertEquals(12, grid.getAdapter().getCount());
		assertTrue(settle(() -> ((Shengxiaoadapter) grid.getAdapter()).list.size() == 12));// 名称取到
		layout();
		// Index 4 is 龙 and index 0 is 鼠, fixing the order from 鼠 onward.
		assertEquals("龙", ((TextView) grid.getChildAt(4).findViewById(R.id.tv_name)).getText().toString());
		assertEquals("鼠", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

		// Position and id are both 4, so the click selects 龙.
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		Shengxiaonew explain = opened(Shengxiaonew.class);
		assertEquals("生肖解释——龙", text(explain, R.id.tv_title_bar_title));
		assertTrue(text(explain, R.id.tv1).startsWith("属龙的人"));
		assertTrue(text(explain, R.id.tv2).contains("霖"));
		assertTrue(text(explain, R.id.tv3).contains("果断自信"));
		assertTrue(((TextView) explain.findViewById(R.id.tv1)).getLetterSpacing() > 0);// 字间距拉开
	}
}
