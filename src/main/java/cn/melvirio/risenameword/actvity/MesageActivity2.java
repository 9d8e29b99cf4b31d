/*
 * Shows either the service agreement or the privacy policy from bundled HTML assets, choosing the
 * title and the page together in initViews from the intent's type extra.
 */
package cn.melvirio.risenameword.actvity;

import android.webkit.WebView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.utils.AtyUtils;

public class MesageActivity2 extends BaseActivity2{
	Bean bean;
	private WebView wbView;
	private int type;
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_nesage);
	}
	@Override
	public void initViews() {
		// A missing extra defaults to 1; the value 1 picks the agreement and any other value picks
		// the privacy policy.
		type = getIntent().getIntExtra("type", 1);
		AtyUtils.initTitleBar(mActivity, true, type == 1 ? "服务协议" : "隐私政策", "", false, null);
		wbView = (WebView) findViewById(R.id.wb);
		wbView.loadUrl(type == 1 ? "file:///android_asset/agreement.html" : "file:///android_asset/private.html");
	}
	public static String add = "<style> img { max-width:100% ; height:auto;}  </style>";
	@Override
	public void initData() {
		
	}
	
}
