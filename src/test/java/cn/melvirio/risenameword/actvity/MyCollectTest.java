/*
 * Saves three favourites by posting straight to the groom_collect endpoint. It then opens
 * MyCollect to check how a one-character name, a two-character name and a compound surname are
 * laid out. Removing one must reload the list.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.LoginTest;
import cn.melvirio.risenameword.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyCollectTest extends AppTest {

	/** 像起名结果页那样收藏一个名字（index/groom_collect） */
	private static void collect(String uid, String sur, String... fields) throws Exception {
		// Only the surname is URL-encoded, and the other fields are appended raw, so they must
		// need no encoding. For example, "status","1","fonts_id","1" gives uid=…&sur=<encoded
		// 王>&status=1&fonts_id=1.
		StringBuilder form = new StringBuilder("uid=" + uid + "&sur=" + URLEncoder.encode(sur, "UTF-8"));
		// fields is read as name/value pairs, so an odd count reads past the end and throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i += 2) {
			form.append('&').append(fields[i]).append('=').append(fields[i + 1]);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(
				"http://api.qiming.example/index.php/index/index/groom_collect").openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		// The reply body must contain 收藏成功; any other reply fails the helper.
		assertTrue(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("收藏成功"));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void favouritesListedAndRemoved() throws Exception {
		String uid = LoginTest.signIn("QQ-2C45", "小雅");
		collect(uid, "王", "status", "1", "fonts_id", "1");// 王铭
		collect(uid, "王", "status", "3", "fonts_id_one", "3", "fonts_id_two", "13");// 王思杰
		collect(uid, "欧阳", "status", "1", "fonts_id", "1");// 欧阳铭
		MyCollect collect = Robolectric.buildActivity(MyCollect.class).setup().get();
		ListView list = (ListView) collect.findViewById(R.id.ll_list);
		// The rows are expected in the order they were saved.
		assertTrue(settle(() -> list.getAdapter().getCount() == 3));

		// getView with a null convertView builds a fresh row, so rows can be read without laying
		// out the ListView.
		View single = list.getAdapter().getView(0, null, list);
		assertEquals("王", text(single, R.id.tv_xingshi));
		assertEquals("wáng", text(single, R.id.tv_xingshi_pin));// 姓的拼音、五行，不是名的
		assertEquals("【土】", text(single, R.id.tv_xingshi_shu));
		assertEquals("铭", text(single, R.id.tv_ming));
		// A one-character name hides the block for the second character.
		assertEquals(View.GONE, single.findViewById(R.id.ll_ming_shuang).getVisibility());

		View twoChars = list.getAdapter().getView(1, null, list);
		assertEquals("思", text(twoChars, R.id.tv_ming));
		assertEquals("杰", text(twoChars, R.id.tv_shuang_name));

		View compound = list.getAdapter().getView(2, null, list);
		// The compound surname 欧阳 is split across two fields, and ll_xingshi is shown.
		assertEquals("欧", text(compound, R.id.tv_xingshi));
		assertEquals("阳", text(compound, R.id.xingshi1));
		assertEquals(View.VISIBLE, compound.findViewById(R.id.ll_xingshi).getVisibility());

		// 取消收藏王铭：列表重新载入
		single.findViewById(R.id.tv_collect).performClick();
		// After removal the list reloads to two rows, with 王思杰 now first.
		assertTrue(settle(() -> list.getAdapter().getCount() == 2));
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals("思", text(list.getAdapter().getView(0, null, list), R.id.tv_ming));
	}
}
