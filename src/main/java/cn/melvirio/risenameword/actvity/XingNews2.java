/*
 * Shows one knowledge item from the Bean in the "bean" extra, with its title as plain text and its
 * description rendered from HTML; the extra must be present because its fields are read without
 * checks.
 */
package cn.melvirio.risenameword.actvity;

import android.text.Html;
import android.widget.TextView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.utils.AtyUtils;

public class XingNews2 extends BaseActivity2{
	TextView tv1,tv3;
	Bean bean;
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_zingnews2);
	}

	@Override
	public void initViews() {
		bean = (Bean) getIntent().getSerializableExtra("bean");
		AtyUtils.initTitleBar(mActivity, true, "知识内容", "", false, null);
		tv1 = (TextView)findViewById(R.id.tv1);
		tv3 = (TextView)findViewById(R.id.tv3);
		tv3.setText(bean.lore_title);
		tv1.setText(Html.fromHtml(bean.lore_desc));
	}

	@Override
	public void initData() {
		
	}
}
