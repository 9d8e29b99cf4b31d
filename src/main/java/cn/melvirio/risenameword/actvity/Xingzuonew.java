/*
 * Shows a constellation entry passed as a serialized Bean under the "bean" extra, using its name
 * as the page title and rendering its fate and nature texts from HTML.
 */
package cn.melvirio.risenameword.actvity;

import an.melvirio.appoaframework.utils.MyUtils;

import android.text.Html;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.weight.LetterSpacingTextView;

public class Xingzuonew extends BaseActivity2 {
	Bean bean;
	LetterSpacingTextView tv1;
	LetterSpacingTextView tv2;
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_shengxiaonew2);
	}

	@Override
	public void initViews() {
		bean = (Bean) getIntent().getSerializableExtra("bean");
		AtyUtils.initTitleBar(mActivity, true, bean.constell_name, "", false, null);
		tv1 = (LetterSpacingTextView)findViewById(R.id.tv1);
		tv2 = (LetterSpacingTextView)findViewById(R.id.tv2);
		// Spacing is given as 5 dp and converted to pixels for the screen's density, so the gap
		// looks the same on every display.
		tv1.setSpacing(MyUtils.dip2px(mActivity, 5));
		tv2.setSpacing(MyUtils.dip2px(mActivity, 5));
		tv1.setText(Html.fromHtml(bean.constell_fate));
		tv2.setText(Html.fromHtml(bean.constell_nature));
	}

	@Override
	public void initData() {
		
	}
}
