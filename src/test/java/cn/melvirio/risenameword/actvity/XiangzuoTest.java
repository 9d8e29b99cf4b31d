/*
 * Opens the constellation screen from the knowledge tab and checks that its grid holds twelve
 * signs. Tapping the third sign, 双子座, must open an explanation screen whose title and text match
 * that sign.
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
import cn.melvirio.risenameword.adapter.Xingzuo;

import org.junit.Test;

public class XiangzuoTest extends AppTest {

	@Test
	public void constellationOpensItsExplanation() {
		knowledgeTab().findViewById(R.id.xinagzuo).performClick();
		Xiangzuo stars = opened(Xiangzuo.class);
		assertEquals("十二星座", text(stars, R.id.tv_title_bar_title));
		GridView grid = (GridView) stars.findViewById(R.id.gv_botem);
		// The count is 12 before the names load. The wait below is on the adapter's own list,
		// which fills later.
		assertEquals(12, grid.getAdapter().getCount());
		assertTrue(settle(() -> ((Xingzuo) grid.getAdapter()).list.size() == 12));// 名称取到
		layout();
		// Index 2 is 双子座, so the grid starts from the sign of 21 March.
		assertEquals("双子座", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());

		// Position and id are both 2, matching the 双子座 cell.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Xingzuonew explain = opened(Xingzuonew.class);
		assertEquals("双子座", text(explain, R.id.tv_title_bar_title));
		assertTrue(text(explain, R.id.tv1).startsWith("5月21日至6月21日出生"));
		assertTrue(text(explain, R.id.tv2).contains("善于表达"));
	}
}
