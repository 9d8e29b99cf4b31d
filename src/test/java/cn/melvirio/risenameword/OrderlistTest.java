/*
 * Seeds orders straight into StubServer's orders map and checks how Orderlist shows them and what
 * tapping each row opens. order builds an entry with the same extra keys StubServer adds when an
 * order is placed. rows opens a new Orderlist and waits until rows appear or ll_noname becomes
 * visible. The test first checks the empty list, then stores four orders for the signed-in user
 * and expects three rows with their texts and click targets.
 */
package cn.melvirio.risenameword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.actvity.RiseBameActivity;
import cn.melvirio.risenameword.net.SpUtils;

import com.alibaba.fastjson.JSONObject;

import io.tornerio.picker.ShowBigImageListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderlistTest extends AppTest {

	/** 一张订单，如后台替身下单时记下的：App 的表单字段 + order_number、uid、kind、paid、time */
	private static void order(String uid, String kind, String paid, String time, String... fields) {
		// JSONObject(true) keeps insertion order, so the stored order lists the form fields first
		// and the added keys after them.
		JSONObject order = new JSONObject(true);
		// fields holds key/value pairs, so i steps by 2; an odd count would throw on the last
		// key's missing value.
		for (int i = 0; i < fields.length; i += 2) {
			order.put(fields[i], fields[i + 1]);
		}
		// The order number joins kind, time and uid, so an order that repeats all three replaces
		// the earlier map entry.
		order.put("order_number", kind + time + uid);
		order.put("uid", uid);
		order.put("kind", kind);
		order.put("paid", paid);
		order.put("time", time);
		AppTest.<Map<String, JSONObject>>store("orders").put(order.getString("order_number"), order);
	}

	private static LinearLayout rows() {
		Orderlist list = Robolectric.buildActivity(Orderlist.class).setup().get();
		LinearLayout rows = (LinearLayout) list.findViewById(R.id.ll_lin);
		View empty = list.findViewById(R.id.ll_noname);
		// Waits for either outcome, since an empty list shows ll_noname and adds no rows; the
		// result of settle is ignored so an empty list still returns.
		settle(() -> rows.getChildCount() > 0 || empty.getVisibility() == View.VISIBLE);
		return rows;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void ordersListedAndOpened() {
		String uid = LoginTest.signIn("QQ-3D19", "小芳");
		assertEquals(0, rows().getChildCount());// 空：显示 ll_noname

		String[] power = { "power_status", "6", "town_id", "330100", "area_id", "330106", "sex", "2", "surname", "王",
				"is_num", "2", "birthday", "2024-03-01 08:30", "solar_time", "1", "is_save", "1" };
		order(uid, "power", "1", "2024-03-02 10:00:00", power);
		order(uid, "power", "0", "2024-03-02 10:05:00", power);// 没付款：不列出
		String[] master = { "order_name", "欧阳", "order_sex", "1", "order_num", "1", "order_date", "2024-02-28 06:00",
				"order_city", "郑州市", "plan_id", "1" };
		order(uid, "order", "1", "2024-03-02 11:00:00", master);// 早已交付
		order(uid, "order", "1", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), master);// 大师还在起
		LinearLayout rows = rows();
		// Four orders were stored, but the unpaid one adds no row, leaving three.
		assertEquals(3, rows.getChildCount());
		assertEquals("欧阳姓-单字名", text(rows.getChildAt(0), R.id.tv_name));
		View naming = rows.getChildAt(2);
		assertEquals("王姓-双字名", text(naming, R.id.tv_name));
		// The birthday field comes back reformatted for tv_time, and town_id and area_id are
		// turned into names for tv_address.
		assertEquals("2024年03月01日 08:30", text(naming, R.id.tv_time));
		assertEquals("杭州市西湖区", text(naming, R.id.tv_address));

		// 起名订单：恢复当时的资料，打开起名结果
		naming.performClick();
		Intent result = LoginTest.next();
		assertEquals(RiseBameActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("王", result.getStringExtra("name"));
		// Tapping a power order writes its birthday back into SpUtils under yangliData and opens
		// RiseBameActivity with the surname as the name extra.
		assertEquals("2024-03-01 08:30", SpUtils.getData(naming.getContext(), "yangliData", ""));

		rows.getChildAt(1).performClick();// 审核中
		// null means the in-review row started no activity.
		assertNull(LoginTest.next());
		rows.getChildAt(0).performClick();// 已交付：看结果图
		Intent images = LoginTest.next();
		// ImageList is a JSON array string; the viewer's 1/1 page label shows it parsed exactly
		// one image.
		assertEquals("[\"http://api.naming-service.example/pic/dashi.png\"]", images.getStringExtra("ImageList"));
		ShowBigImageListActivity viewer = Robolectric.buildActivity(ShowBigImageListActivity.class, images).setup().get();
		assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_image_page)).getText().toString());
	}
}
