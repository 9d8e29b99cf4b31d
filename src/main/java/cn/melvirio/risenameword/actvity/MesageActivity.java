/*
 * Shows the common questions page: initViews sets the title bar and binds the WebView, then
 * initData loads the bundled problem.html asset into it.
 */
package cn.melvirio.risenameword.actvity;

import android.webkit.WebView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.utils.AtyUtils;

public class MesageActivity extends BaseActivity2{
	Bean bean;
	private WebView wbView;
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_nesage);
	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true,"常见问题", "", false, null);
		wbView = (WebView) findViewById(R.id.wb);
		
		
	}
	public static String add = "<style> img { max-width:100% ; height:auto;}  </style>";
	@Override
	public void initData() {
		// Needs wbView from initViews, so initData must run after it.
		wbView.loadUrl("file:///android_asset/problem.html");
	}
	
}
