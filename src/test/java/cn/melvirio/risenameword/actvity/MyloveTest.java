/*
 * Checks the favourites screen from end to end. A signed-in user saves two names from the girl
 * nickname grid. The favourites list must then show both names in the order they were saved.
 * Deleting the first row must shrink the list on screen and also the list that a newly opened
 * favourites screen loads. The helpers build the favourites activity and wait for its adapter,
 * read a row's name, and tap a grid cell until its heart icon appears. The static user id is the
 * only shared state, and signOut clears it after each test.
 */
package cn.melvirio.risenameword.actvity;

import static cn.melvirio.risenameword.fragment.FragmentFirstTest.layout;
import static cn.melvirio.risenameword.fragment.FragmentFirstTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyloveTest extends AppTest {

	@After
	public void signOut() {
		// Clears the static id so the next test does not inherit a signed-in user.
		QiMing.mID = "";
	}

	/**
	 * Builds a new Mylove each time, so each call loads the list again rather than reusing views.
	 * The caller gets rows only after the adapter is set and layout() has run, because getChildAt
	 * returns only views the list has laid out.
	 */
	private static ListView myLove() {
		Mylove love = Robolectric.buildActivity(Mylove.class, new Intent(RuntimeEnvironment.getApplication(), Mylove.class)).setup().get();
		assertEquals("我的收藏", text(love, R.id.tv_title_bar_title));
		ListView list = (ListView) love.findViewById(R.id.ll_list);
		assertTrue(settle(() -> list.getAdapter() != null));
		layout();
		return list;
	}

	private static String name(View row) {
		return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
	}

	/**
	 * Taps the cell's ll area and polls until that cell's iv_love is VISIBLE. layout() runs inside
	 * each poll so getChildAt(i) returns the current child after the grid redraws.
	 */
	private static void save(GridView grid, int i) {
		grid.getChildAt(i).findViewById(R.id.ll).performClick();
		assertTrue(settle(() -> {
			layout();
			return grid.getChildAt(i).findViewById(R.id.iv_love).getVisibility() == View.VISIBLE;
		}));
	}

	@Test
	public void savedNamesListedAndDeleted() {
		QiMing.mID = "90902";// 已登录的用户
		// 在起名大全里收藏女宝小名“朵朵”“果果”
		NameList names = Robolectric.buildActivity(NameList.class, new Intent(RuntimeEnvironment.getApplication(), NameList.class)
				.putExtra("sex", "2").putExtra("type", "1")).setup().get();
		GridView grid = (GridView) names.findViewById(R.id.gv_botem);
		assertTrue(settle(() -> grid.getAdapter() != null));
		layout();
		// Cells 1 and 3 are saved in that order, which is why the favourites rows are expected as
		// 朵朵 then 果果.
		save(grid, 1);
		save(grid, 3);

		ListView list = myLove();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("朵朵", name(list.getChildAt(0)));
		assertEquals("果果", name(list.getChildAt(1)));

		// The delete button of row 0 removes 朵朵, so 果果 moves up to index 0 once the count settles
		// at 1.
		list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
		assertTrue(settle(() -> list.getAdapter().getCount() == 1));
		layout();
		assertEquals("果果", name(list.getChildAt(0)));
		assertEquals(1, myLove().getAdapter().getCount());// 后台也删了
	}
}
