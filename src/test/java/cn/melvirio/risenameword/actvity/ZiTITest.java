/*
 * Opens the surname screen from the knowledge tab. It holds one grid of eight single-character
 * surnames and one of four double surnames. Tapping 欧阳 must open a surname introduction with its
 * origin and a famous person of that name.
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

import org.junit.Test;

public class ZiTITest extends AppTest {

	@Test
	public void surnameOpensItsOriginAndFamousPeople() {
		knowledgeTab().findViewById(R.id.tv_xing).performClick();
		ZiTI ziti = opened(ZiTI.class);
		GridView single = (GridView) ziti.findViewById(R.id.gv_botem);
		GridView dbl = (GridView) ziti.findViewById(R.id.gv_botems);
		// Only the double-surname grid's adapter is waited on. The single grid's count is read
		// right after, so it must be ready by then.
		assertTrue(settle(() -> dbl.getAdapter() != null));
		assertEquals(8, single.getAdapter().getCount());
		assertEquals(4, dbl.getAdapter().getCount());
		layout();
		// Single surnames use the ziti text view, while double surnames use zitis.
		assertEquals("李", ((TextView) single.getChildAt(0).findViewById(R.id.ziti)).getText().toString());
		assertEquals("欧阳", ((TextView) dbl.getChildAt(1).findViewById(R.id.zitis)).getText().toString());

		// Position and id are both 1, matching the 欧阳 cell read above.
		dbl.performItemClick(dbl.getChildAt(1), 1, 1);
		XingNews news = opened(XingNews.class);
		assertEquals("姓氏简介", text(news, R.id.tv_title_bar_title));
		assertEquals("欧阳", text(news, R.id.tv3));
		assertTrue(text(news, R.id.tv1).contains("欧余山之阳"));
		assertTrue(text(news, R.id.tv2).contains("欧阳修"));
	}
}
