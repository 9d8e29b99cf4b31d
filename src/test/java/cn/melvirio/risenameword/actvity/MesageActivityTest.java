/*
 * Checks that the three info pages set their title and load a bundled HTML asset into the WebView.
 * MesageActivity shows the problems page, and MesageActivity2 picks the agreement or the privacy
 * page from the "type" extra, 1 or 2.
 */
package cn.melvirio.risenameword.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.melvirio.risenameword.AppTest;
import cn.melvirio.risenameword.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MesageActivityTest extends AppTest {

	private static void assertPage(Activity activity, String title, String asset) throws Exception {
		assertEquals(title, ((TextView) activity.findViewById(R.id.tv_title_bar_title)).getText().toString());
		WebView wb = (WebView) activity.findViewById(R.id.wb);
		// Comparing the asset-scheme URL proves that the page loads from bundled assets.
		assertEquals("file:///android_asset/" + asset, shadowOf(wb).getLastLoadedUrl());
		// Opening the asset and finding bytes proves the file ships with the app; the URL check
		// alone would pass for a missing file.
		assertTrue(activity.getAssets().open(asset).available() > 0);
	}

	@Test
	public void problemsAgreementAndPrivacyPages() throws Exception {
		assertPage(Robolectric.setupActivity(MesageActivity.class), "常见问题", "problem.html");
		// Type 1 gives the agreement page; the next intent's type 2 gives the privacy page.
		Intent intent = new Intent().putExtra("type", 1);
		assertPage(Robolectric.buildActivity(MesageActivity2.class, intent).setup().get(), "服务协议", "agreement.html");
		intent = new Intent().putExtra("type", 2);
		assertPage(Robolectric.buildActivity(MesageActivity2.class, intent).setup().get(), "隐私政策", "private.html");
	}
}
