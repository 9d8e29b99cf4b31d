/*
 * Opens the knowledge tab through the FragmentFirstTest helpers and taps the entry for Huzheng. It
 * checks the five-item list there, then follows the second row into XingNews2, whose title and
 * body must match that row.
 */
package cn.melvirio.risenameword.actvity;

import static cn.melvirio.risenameword.fragment.FragmentFirstTest.knowledgeTab;
import static cn.melvirio.risenameword.fragment.FragmentFirstTest.layout;
import static cn.melvirio.risenameword.fragment.FragmentFirstTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;

import org.junit.Test;

public class HuzhengTest extends AppTest {

	@Test
	public void articleOpensWithItsText() {
		knowledgeTab().findViewById(R.id.huzhweng).performClick();
		Huzheng huzheng = opened(Huzheng.class);
		ListView list = (ListView) huzheng.findViewById(R.id.ll_list);
		assertTrue(settle(() -> list.getAdapter() != null));
		assertEquals(5, list.getAdapter().getCount());
		// A layout pass makes the ListView create its child rows; before it, getChildAt has
		// nothing to return.
		layout();
		assertEquals("孩子可以随母姓吗", ((TextView) list.getChildAt(1).findViewById(R.id.tv_huzheng)).getText().toString());

		// Position 1 and id 1 match child index 1, the row whose title was just read.
		list.performItemClick(list.getChildAt(1), 1, 1);
		XingNews2 article = opened(XingNews2.class);
		assertEquals("知识内容", text(article, R.id.tv_title_bar_title));
		assertEquals("孩子可以随母姓吗", text(article, R.id.tv3));
		assertTrue(text(article, R.id.tv1).contains("自然人应当随父姓或者母姓"));
	}
}
