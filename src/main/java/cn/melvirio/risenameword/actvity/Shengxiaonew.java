/*
 * Shows one zodiac entry passed as a serialized Bean under the "bean" extra, titling the page with
 * its name and filling three letter-spaced views with its fate, name and nature texts. Each text
 * is first passed through returnString to strip longer tags, and Html.fromHtml then renders
 * whatever markup is left.
 */
package cn.melvirio.risenameword.actvity;

import an.melvirio.appoaframework.utils.MyUtils;

import android.text.Html;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.weight.LetterSpacingTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Shengxiaonew extends BaseActivity2 {
	Bean bean;
	LetterSpacingTextView tv1;
	LetterSpacingTextView tv2;
	LetterSpacingTextView tv3;
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_shengxiaonew);
	}

	@Override
	public void initViews() {
		bean = (Bean) getIntent().getSerializableExtra("bean");
		AtyUtils.initTitleBar(mActivity, true, "生肖解释——"+bean.zodiac_name, "", false, null);
		tv1 = (LetterSpacingTextView)findViewById(R.id.tv1);
		tv2 = (LetterSpacingTextView)findViewById(R.id.tv2);
		tv3 = (LetterSpacingTextView)findViewById(R.id.tv3);
		tv1.setSpacing(MyUtils.dip2px(mActivity, 4));
		tv2.setSpacing(MyUtils.dip2px(mActivity, 4));
		tv3.setSpacing(MyUtils.dip2px(mActivity, 4));
		String zodiac_fate = returnString(bean.zodiac_fate);
		String zodiac_thename = returnString(bean.zodiac_thename);
		String zodiac_nature = returnString(bean.zodiac_nature);
		tv1.setText(Html.fromHtml(zodiac_fate));
		tv2.setText(Html.fromHtml(zodiac_thename));
		tv3.setText(Html.fromHtml(zodiac_nature));
		
	}

	@Override
	public void initData() {
		
	}
	/**
	 * 去除html标签 方法
	 */
	private String returnString(String str){
		String regex2="";
		System.out.println(str);
		// Each pass removes every copy of the first matched tag text, such as "</p>". Tags with a
		// single character inside, like "<p>", don't match and survive. For example, "<br/>x<br/>"
		// becomes "x" in the first pass. A null str throws here.
		for (int i = 0; i < str.length(); i++) {
			regex2 = "<[A-Za-z-0-9= \":;&/#'.]{2,}>";
			Pattern p1 = Pattern.compile(regex2);  
			Matcher m1 = p1.matcher(str);
			if (m1.find()){
			str = str.replace(m1.group(), "");
			}
		}
		return str;
	}
}
