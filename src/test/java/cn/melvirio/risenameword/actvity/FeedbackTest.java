/*
 * Signs in through LoginTest, then fills the feedback form in the order its checks ask for:
 * content first, then contact. After submitting, it reads the newest record in the "feedback"
 * store to check the uid, type, text and phone that were saved.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.LoginTest;
import cn.melvirio.risenameword.R;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {

	@Test
	public void sendFeedback() {
		String uid = LoginTest.signIn("QQ-8A11", "小周");
		Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
		// tv3 picks the feedback type, which is saved as back_type "3".
		feedback.findViewById(R.id.tv3).performClick();
		feedback.findViewById(R.id.tv5).performClick();
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.ev_count)).setText("推荐名字能不能多一些");
		feedback.findViewById(R.id.tv5).performClick();
		assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.lianxi)).setText("13800000000");
		// Both fields are filled but nothing has been sent, so the screen must still be open.
		assertFalse(feedback.isFinishing());

		feedback.findViewById(R.id.tv5).performClick();
		assertTrue(settle(feedback::isFinishing));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		List<JSONObject> stored = store("feedback");
		// The newest entry is taken because the store is a list that other records may share.
		JSONObject last = stored.get(stored.size() - 1);
		assertEquals(uid, last.getString("uid"));
		assertEquals("3", last.getString("back_type"));
		assertEquals("推荐名字能不能多一些", last.getString("back_desc"));
		assertEquals("13800000000", last.getString("back_tel"));
	}
}
