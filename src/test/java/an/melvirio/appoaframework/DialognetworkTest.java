/*
 * Robolectric tests for the two loading dialogs. The first opens Dialognetwork through
 * BaseActivity.ShowDialog and checks its text, spinner and dismissal. The second checks that
 * Dialognetwork2's LoadingDrawable runs only while the dialog is showing, including when dismiss
 * comes before show.
 */
package an.melvirio.appoaframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import an.melvirio.appoaframework.activity.BaseActivity;
import an.melvirio.appoaframework.loading.LoadingDrawable;
import cn.melvirio.risenameword.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DialognetworkTest extends AppTest {

	/** 最小的界面：用 BaseActivity 的 ShowDialog / dismissDialog */
	public static class Screen extends BaseActivity {
		/**
		 * The three hooks are empty because these tests need only the dialog methods inherited
		 * from BaseActivity.
		 */
		public void onCreateThisActivity() {}
		public void initViews() {}
		public void initData() {}
	}

	@Test
	public void textDialogFromShowDialogToDismiss() {
		Screen screen = Robolectric.setupActivity(Screen.class);
		screen.ShowDialog("正在提交…");
		// Running pending main-looper tasks lets the dialog finish showing before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Dialognetwork dialog = (Dialognetwork) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("正在提交…", ((TextView) dialog.findViewById(R.id.tv_login)).getText().toString());
		// The spinner is taken as the first child of the text view's parent, so this check depends
		// on that layout order.
		ProgressBar spinner = (ProgressBar) ((android.view.ViewGroup) dialog.findViewById(R.id.tv_login).getParent()).getChildAt(0);
		assertTrue(spinner.isIndeterminate() && spinner.isShown());
		screen.dismissDialog();
		assertFalse(dialog.isShowing());
		assertFalse(spinner.isAttachedToWindow());// 离开窗口时 ProgressBar 停转
	}

	@Test
	public void materialSpinnerRunsFromShowToDismiss() {
		Dialognetwork2 dialog = new Dialognetwork2(Robolectric.setupActivity(Activity.class));
		// Dismissing a dialog that was never shown must do nothing and must not block a later
		// show.
		dialog.dismiss();// 请求在显示之前就结束了
		assertFalse(dialog.isShowing());
		dialog.show();
		// The drawable is read after show, so the running check below reflects the shown state.
		LoadingDrawable spinner = (LoadingDrawable) ((ImageView) dialog.findViewById(R.id.progressBar1)).getDrawable();
		assertTrue(spinner.isRunning());
		dialog.dismiss();
		assertFalse(dialog.isShowing());
		assertFalse(spinner.isRunning());
	}
}
