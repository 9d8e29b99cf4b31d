/*
 * Looks up dictionary entries for the characters typed into a text box and lays each entry out
 * across three parallel columns. On start, the box is filled from the "content" intent extra and a
 * request is sent at once; the search button sends it again. A response that passes API.filterJson
 * increments QiMing.numbers and saves it under "number" through SpUtils, is parsed into urlBean,
 * and updui rebuilds the columns. When the saved "number" reads "2", the search button shows a
 * Showbackeapp dialog instead of searching.
 */
package cn.melvirio.risenameword.actvity;

import an.melvirio.appoaframework.utils.MyUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.Showbackeapp;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.weight.LetterSpacingTextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 取名
 * 
 */
public class RiseNameUpTextActvity extends BaseActivity2 implements
		OnClickListener {

	EditText ev_name;
	TextView tv_serch;
	/**
	 * Replaced by the list parsed from each response that passes the filter, and read by updui to
	 * build the rows.
	 */
	private List<Bean> urlBean = new ArrayList<Bean>();
	LinearLayout ll_name,ll_name1,ll_name2;

	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_up_text1);
	}

	@Override
	public void initViews() {
		ll_name = (LinearLayout) findViewById(R.id.ll_name);
		ll_name1 = (LinearLayout) findViewById(R.id.ll_name1);
		ll_name2 = (LinearLayout) findViewById(R.id.ll_name2);
		ev_name = (EditText) findViewById(R.id.ev_name);
		tv_serch = (TextView) findViewById(R.id.tv_serch);
		findViewById(R.id.iv_title_bar_back).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	public void initData() {
		String content = getIntent().getStringExtra("content");
		ev_name.setText(content);
		getinfo();
		tv_serch.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_serch:
			// An empty box only shows a toast and sends no request.
			if (TextUtils.isEmpty(AtyUtils.getText(ev_name))) {
				AtyUtils.showShort(mActivity, "请输入搜索名字", true);
			} else {
				// Falls back to "1" when nothing has been saved yet, so a first tap goes straight
				// to getinfo.
				String number = (String) SpUtils.getData(mActivity,
						"number", "1");
				Loger.i("TAG", "number---" + number);
				if (number.equals("2")) {
					Showbackeapp showbackeapp = new Showbackeapp(mActivity);
					showbackeapp.showDialog();
					// Saves "4", so the check for "2" fails on later taps and they search
					// normally. Each later successful response counts up from 4.
					QiMing.numbers=4;
					SpUtils.putData(mActivity, "number",
							QiMing.numbers+"");
				} else {
					getinfo();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Opens the store page for packageName through the market: scheme. If no app can handle it,
	 * the exception is printed and nothing else happens.
	 */
	public static void goToMarket(Context context, String packageName) {
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

	}

	private void getinfo() {
		// Both the success and the error listener dismiss this dialog.
		ShowDialog("");
		Map<String, String> params = API.getmap("world",
				AtyUtils.getText(ev_name));

		ZmNetUtils.request(new ZmStringRequest("https://api.namesite.example/index.php/index/index", params,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						System.err.println("搜索结果"+response);
						// A response rejected by the filter returns without changing the counter,
						// and the previous rows stay on screen.
						if (!API.filterJson(response))
							return;
						// The counter goes up even when the parsed list turns out to be empty.
						QiMing.numbers++;
						SpUtils.putData(mActivity, "number",
								QiMing.numbers+"");
						urlBean = API.parseJson1(response, Bean.class);
						Loger.i("TAG", "字典---------" + urlBean.size());
						// A non-empty list rebuilds all three columns. Otherwise a toast is shown
						// and the columns are cleared, so stale results don't stay next to the
						// message.
						if (urlBean != null && urlBean.size() > 0) {
							updui();
						} else {
							AtyUtils.showShort(mActivity, "您输入的某字可能不适合名字",
									false);
							refreshData();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
						// On a network error, the rows from the previous search are kept.
						AtyUtils.showShort(mActivity, "网络不稳定，请稍后再试！", false);
					}
				}));
	}

	protected void refreshData() {
		ll_name.removeAllViews();
		ll_name1.removeAllViews();
		ll_name2.removeAllViews();
	}

	private void updui() {
		// Clearing first keeps rows from an earlier search from stacking up under the new ones.
		ll_name.removeAllViews();
		ll_name1.removeAllViews();
		ll_name2.removeAllViews();
		// Each Bean inflates one view per column and adds them in the same order, so the i-th
		// child of every column shows the same entry.
		for (int i = 0; i < urlBean.size(); i++) {
			final Bean bean = urlBean.get(i);
			final View view = View.inflate(mActivity, R.layout.item_serch,
					null);
			final View view2 = View.inflate(mActivity, R.layout.item_serch2,
					null);
			final View view3 = View.inflate(mActivity, R.layout.item_serch3,
					null);
			TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
			TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
			TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
			TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
			TextView tv_5 = (TextView) view.findViewById(R.id.tv_5);
			TextView tv_6 = (TextView) view2.findViewById(R.id.tv_6);
			LetterSpacingTextView tv_7 = (LetterSpacingTextView) view2.findViewById(R.id.tv_7);
			// Converts 5 dp into pixels for the screen's density before using it as the letter
			// spacing.
			tv_7.setSpacing(MyUtils.dip2px(mActivity, 5.0F));
			TextView tv_cizu=(TextView) view3.findViewById(R.id.tv_cizu);
			tv_1.setText(bean.lexicon_jian);
			tv_2.setText(bean.lexicon_fan);
			tv_3.setText(bean.lexicon_pin);
			tv_4.setText(bean.lexicon_wuxing);
			tv_5.setText(bean.lexicon_bihua);
			// When the field is empty, the row keeps its layout text rather than showing a bare
			// "：".
			if(!TextUtils.isEmpty(bean.lexicon_jian)){
				tv_6.setText(bean.lexicon_jian+"：");
			}
			if(!TextUtils.isEmpty(bean.lexicon_explain)){
				tv_7.setText(Html.fromHtml(bean.lexicon_explain));
			}
			if(!TextUtils.isEmpty(bean.lexicon_relation)){
				tv_cizu.setText(Html.fromHtml(bean.lexicon_relation));
			}
			ll_name.addView(view);
			ll_name1.addView(view2);
			ll_name2.addView(view3);
		}
	}
}
