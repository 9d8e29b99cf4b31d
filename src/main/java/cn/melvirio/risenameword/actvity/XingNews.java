/*
 * Shows a surname entry received as a serialized Bean under the "bean" extra. The surname appears
 * as plain text, and the origin and famous-people texts are rendered from HTML. The extra must be
 * present, since initViews reads its fields directly.
 */
package cn.melvirio.risenameword.actvity;

import android.text.Html;
import android.widget.TextView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.utils.AtyUtils;

public class XingNews extends BaseActivity2{
	TextView tv1,tv2,tv3;
	Bean bean;
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_zingnews);
	}

	@Override
	public void initViews() {
		bean = (Bean) getIntent().getSerializableExtra("bean");
		AtyUtils.initTitleBar(mActivity, true, "姓氏简介", "", false, null);
		tv1 = (TextView)findViewById(R.id.tv1);
		tv2 = (TextView)findViewById(R.id.tv2);
		tv3 = (TextView)findViewById(R.id.tv3);
		tv3.setText(bean.names_sur);
		tv1.setText(Html.fromHtml(bean.names_origin));
		tv2.setText(Html.fromHtml(bean.names_famous));
	}

	@Override
	public void initData() {
		
	}
}
