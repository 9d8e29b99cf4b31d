/*
 * Looks up the entered name on the server and lists the lexicon entries it returns in three
 * parallel columns. The name from the arguments fills the text box in initData, which sends a
 * first search at once; the search button repeats it. getinfo posts the box text as the "world"
 * parameter to API.URL, counts successful responses in QiMing.numbers and the "number" preference,
 * and then either renders the entries through updui or clears the columns. The click path reads
 * that same stored counter and may show a Showbackeapp dialog instead of searching.
 */
package cn.melvirio.risenameword.fragment;

import an.melvirio.appoaframework.fragment.BaseFragment;
import an.melvirio.appoaframework.utils.MyUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RiseNameUpTextFragment extends BaseFragment implements
		View.OnClickListener {
	LinearLayout ll_name, ll_name1, ll_name2;
	EditText ev_name;
	private List<Bean> urlBean = new ArrayList<Bean>();
	RelativeLayout rl_title;
	TextView tv_serch;
	String sur, username;

	public RiseNameUpTextFragment() {
	}

	/**
	 * The two values are stored under the keys "sur" and "username", which onCreate reads back.
	 */
	public RiseNameUpTextFragment(String name, String nameup) {
		Bundle args = new Bundle();// 姓名放在参数里，系统重建页面时仍在
		args.putString("sur", name);
		args.putString("username", nameup);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs arguments to be set, as the two-argument constructor does; with the no-argument
		// constructor and no setArguments call, getArguments() returns null.
		sur = getArguments().getString("sur");
		username = getArguments().getString("username");
	}

	@Override
	public View onCreateThisFragment(LayoutInflater inflater,
			ViewGroup container) {
		return View.inflate(context, R.layout.layout_up_text1, null);
	}

	@Override
	public void initViews(View view) {
		ll_name = (LinearLayout) view.findViewById(R.id.ll_name);
		ll_name1 = (LinearLayout) view.findViewById(R.id.ll_name1);
		ll_name2 = (LinearLayout) view.findViewById(R.id.ll_name2);
		ev_name = (EditText) view.findViewById(R.id.ev_name);
		tv_serch = (TextView) view.findViewById(R.id.tv_serch);
		rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
		rl_title.setVisibility(View.GONE);

	}

	@Override
	public void initData() {
		// Plain string concatenation, so "Li" and "Ming" give "LiMing", and a null part appears as
		// the text "null".
		ev_name.setText(sur + "" + username);
		// This first search runs before the listener is attached and does not check the stored
		// counter the way onClick does.
		getinfo();
		tv_serch.setOnClickListener(this);
	}

	private void getPic() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_serch:
			String str = AtyUtils.getText(ev_name);
			if (TextUtils.isEmpty(str)) {
				AtyUtils.showShort(context, "请输入搜索名字", true);
				return;
			}
			// "1" is the default when nothing has been stored yet.
			String number = (String) SpUtils.getData(context, "number", "1");
			Loger.i("TAG", "number---" + number);
			// Only the exact text "2" diverts to the dialog; after it the stored value becomes
			// "4", so later clicks search again and each success counts up from there.
			if (number.equals("2")) {
				Showbackeapp back = new Showbackeapp(context);
				back.showDialog();
				QiMing.numbers = 4;
				SpUtils.putData(context, "number", QiMing.numbers + "");
				return;
			}
			getinfo();
			break;
		default:
			break;
		}
	}

	/**
	 * goToMarket:markets应用市场. <br/>
	 * 
	 * @param context
	 * @param packageName
	 */
	public static void goToMarket(Context context, String packageName) {
		// If no installed app handles the market scheme, the exception is printed and nothing else
		// happens.
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void getinfo() {
		// The progress dialog opened here is dismissed in both the success and the error listener.
		ShowDialog("");
		Map<String, String> params = API.getmap("world",
				AtyUtils.getText(ev_name));
		ZmNetUtils.request(new ZmStringRequest(API.URL, params,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						System.err.println("搜索结果" + response);
						// When the response's error field is not "0", the columns keep whatever
						// they showed before.
						if (API.filterJson(response)) {
							// The counter grows on every accepted response, before knowing whether
							// any entries came back.
							QiMing.numbers = QiMing.numbers+1;
							SpUtils.putData(context, "number", QiMing.numbers
									+ "");
							urlBean = API.parseJson1(response, Bean.class);
							Loger.i("TAG", "字典---------" + urlBean.size());
							if (urlBean != null && urlBean.size() > 0) {
								updui();
							} else {
								AtyUtils.showShort(context, "您输入的某字可能不适合名字",
										false);
								// Clears all three columns so results from an earlier name are not
								// left on screen.
								refreshData();
							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
						AtyUtils.showShort(context, "网络不稳定，请稍后再试！", false);
					}
				}));
	}

	protected void refreshData() {
		ll_name.removeAllViews();
		ll_name1.removeAllViews();
		ll_name2.removeAllViews();
	}

	private void updui() {
		ll_name.removeAllViews();
		ll_name1.removeAllViews();
		ll_name2.removeAllViews();
		// Each entry adds exactly one view to each column, so row i of every column belongs to
		// entry i.
		for (int i = 0; i < urlBean.size(); i++) {
			Bean userBean = urlBean.get(i);
			View view = View.inflate(context, R.layout.item_serch, null);
			View view1 = View.inflate(context, R.layout.item_serch2, null);
			View view2 = View.inflate(context, R.layout.item_serch3, null);
			TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
			TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
			TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
			TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
			TextView tv_5 = (TextView) view.findViewById(R.id.tv_5);
			TextView tv_6 = (TextView) view1.findViewById(R.id.tv_6);
			LetterSpacingTextView tv_7 = (LetterSpacingTextView) view1
					.findViewById(R.id.tv_7);
			// Five dp converted to pixels for the current screen density.
			tv_7.setSpacing(MyUtils.dip2px(context, 5));
			TextView tv_cizu = (TextView) view2.findViewById(R.id.tv_cizu);
			tv_1.setText(userBean.lexicon_jian);
			tv_2.setText(userBean.lexicon_fan);
			tv_3.setText(userBean.lexicon_pin);
			tv_4.setText(userBean.lexicon_wuxing);
			tv_5.setText(userBean.lexicon_bihua);
			// The colon is added only for a non-empty value; otherwise the layout's own text
			// stays.
			if (!TextUtils.isEmpty(userBean.lexicon_jian)) {
				tv_6.setText(userBean.lexicon_jian + "：");
			}
			if (!TextUtils.isEmpty(userBean.lexicon_explain)) {
				// Html.fromHtml renders the server's markup instead of showing the tags.
				tv_7.setText(Html.fromHtml(userBean.lexicon_explain));
			}
			if (!TextUtils.isEmpty(userBean.lexicon_relation)) {

				tv_cizu.setText(Html.fromHtml(userBean.lexicon_relation));
			}
			ll_name.addView(view);
			ll_name1.addView(view1);
			ll_name2.addView(view2);

		}

	}

}
