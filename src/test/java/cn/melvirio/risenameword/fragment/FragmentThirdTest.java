/*
 * Tests the mine tab of MainActivity signed out and signed in. The sign-in state is set through
 * QiMing.mID or LoginTest.signIn before mine() builds the activity. Entries are clicked and the
 * component of the started Intent is compared. The last test walks the exit confirmation dialog
 * and checks that confirming clears the stored user keys and the form's surname.
 */
package cn.melvirio.risenameword.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.LoginTest;
import cn.melvirio.risenameword.Orderlist;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.Feedback;
import cn.melvirio.risenameword.actvity.MainActivity;
import cn.melvirio.risenameword.actvity.MesageActivity;
import cn.melvirio.risenameword.actvity.MyCollect;
import cn.melvirio.risenameword.actvity.MyRed;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FragmentThirdTest extends AppTest {

	private MainActivity main;

	/** 打开首页，点“我的”标签 */
	private View mine() {
		// Kept in the field so tests can read main's tab buttons after clicking entries.
		main = FormSteps.openMain().get();
		FormSteps.tab(main, R.id.btn_main_tab3);
		return FormSteps.page(main, FragmentThird.class).getView();
	}

	/** 点一项，返回它打开的界面 */
	private static String click(View page, int id) {
		page.findViewById(id).performClick();
		// LoginTest.next supplies the Intent started by the click; its component class name is
		// returned.
		return LoginTest.next().getComponent().getClassName();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void signedOutEntriesOpenLogin() {
		QiMing.mID = "";
		View page = mine();
		assertEquals("登录", text(page, R.id.username));
		assertEquals(View.GONE, page.findViewById(R.id.iv_image).getVisibility());
		ImageView avatar = (ImageView) page.findViewById(R.id.iv_pgto);
		assertEquals(R.drawable.logbg, shadowOf(avatar.getDrawable()).getCreatedFromResId());
		// While signed out, each of these six entries opens Login instead of its own screen.
		for (int id : new int[] { R.id.tv_mylove, R.id.love, R.id.ll_red, R.id.ll_feed, R.id.iv_pgto, R.id.ver }) {
			assertEquals(Login.class.getName(), click(page, id));
		}
		assertEquals(MesageActivity.class.getName(), click(page, R.id.changjian));
		page.findViewById(R.id.ll_aboutus).performClick();
		// ll_aboutus is checked by its int extra "type", 0, not by its target class.
		assertEquals(0, LoginTest.next().getIntExtra("type", -1));
		page.findViewById(R.id.risee).performClick();
		// risee starts no screen; it switches the main activity to the second tab.
		assertTrue(main.btn_main_tab2.isChecked());
	}

	@Test
	public void signedInShowsUserAndOpensScreens() {
		LoginTest.signIn("QQ-7B21", "小红");
		View page = mine();
		assertEquals("小红", text(page, R.id.username));
		assertEquals(View.VISIBLE, page.findViewById(R.id.iv_image).getVisibility());
		ImageView avatar = (ImageView) page.findViewById(R.id.iv_pgto);
		assertTrue(settle(() -> avatar.getDrawable() instanceof BitmapDrawable));// 后台的默认头像 avatar.png
		assertEquals(Orderlist.class.getName(), click(page, R.id.tv_mylove));
		assertEquals(MyCollect.class.getName(), click(page, R.id.love));
		assertEquals(MyRed.class.getName(), click(page, R.id.ll_red));
		assertEquals(Feedback.class.getName(), click(page, R.id.ll_feed));
	}

	/** 显示着的退出确认框（登录后首页还会弹出红包框） */
	private static Dialog exitDialog() {
		// Returns the first shown dialog that is still showing and contains tv_mesage, or null
		// when none is open. The logout test uses the null case to prove the dialog closed.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.tv_mesage) != null) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void logoutClearsUserAndOpensLogin() {
		LoginTest.signIn("QQ-5C80", "小刚");
		View page = mine();
		// Written after the page opens, so the logout can be shown to clear it along with the user
		// keys.
		SpUtils.putData(main, "sur", "王");// 起名表单留下的
		page.findViewById(R.id.ver).performClick();
		Dialog exit = exitDialog();
		assertEquals("确定退出吗？", ((TextView) exit.findViewById(R.id.tv_mesage)).getText().toString());
		// Cancelling closes the dialog but leaves mID set.
		exit.findViewById(R.id.tv_no).performClick();
		assertFalse(exit.isShowing());
		assertFalse(QiMing.mID.isEmpty());

		// When signed in, the avatar also leads to the exit dialog, and tv_ok confirms it.
		page.findViewById(R.id.iv_pgto).performClick();
		exitDialog().findViewById(R.id.tv_ok).performClick();
		assertEquals("", QiMing.mID);
		for (String key : new String[] { "Guid", "t_Username", "t_UserPic", "sur" }) {
			assertEquals(key, "", SpUtils.getData(main, key, ""));
		}
		assertEquals(Login.class.getName(), LoginTest.next().getComponent().getClassName());
		assertNull(exitDialog());
	}
}
