/*
 * Looks up the entered characters on a remote dictionary service and lists each returned entry
 * across three parallel columns. A click on the search text checks the input and reads a saved
 * "number" counter. It then either shows a Showbackeapp dialog or calls getinfo, which posts the
 * query. On success it raises and saves the counter, then renders the results through updui or
 * clears them through refreshData. The counter lives in QiMing.numbers and in SpUtils under
 * "number", and each write copies the first into the second.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SerarActvity extends BaseActivity2 implements View.OnClickListener{
	LinearLayout ll_name;
	LinearLayout ll_name1;
	LinearLayout ll_name2;
	EditText ev_name;
	TextView tv_serch;
	/**
	 * Replaced by each successful response; updui reads it by index, so it must be assigned before
	 * that call.
	 */
	private List<Bean> urlBean = new ArrayList<Bean>();
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_serach);
	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "起名字典", "", false, null);
		ll_name = (LinearLayout)findViewById(R.id.ll_name);
		ll_name1 = (LinearLayout)findViewById(R.id.ll_name1);
		ll_name2 = (LinearLayout)findViewById(R.id.ll_name2);
		ev_name = (EditText)findViewById(R.id.ev_name);
		tv_serch = (TextView)findViewById(R.id.tv_serch);
	}

	@Override
	public void initData() {
		tv_serch.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_serch:
			if(TextUtils.isEmpty(AtyUtils.getText(ev_name))){
				AtyUtils.showShort(mActivity, "请输入搜索名字", true);
				return;
			}
			// A missing key reads as "1". Only the exact value "2" skips the search, shows the
			// dialog and sets the counter to 4 in both places; any other value goes on to the
			// request.
			String number =  (String) SpUtils.getData(mActivity, "number", "1");
			Loger.i("TAG", "number---"+number);
			if(number.equals("2")){
				Showbackeapp showbackeapp=new Showbackeapp(mActivity);
				showbackeapp.showDialog();
				QiMing.numbers=4;
				SpUtils.putData(mActivity, "number", QiMing.numbers+"");
				return;
			}
			getinfo();
			break;

		default:
			break;
		}
	}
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
		ShowDialog("");
		Map<String, String> map = API.getmap("world", AtyUtils.getText(ev_name));
		ZmStringRequest zsr = new ZmStringRequest("http://api.namesite.example/index.php/index/index", map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				System.err.println("搜索结果"+response);
				// Only a response accepted by filterJson raises the counter; a rejected response
				// or a network error leaves the counter and the shown results unchanged, though
				// the progress dialog is closed on every path.
				if(API.filterJson(response)){
					QiMing.numbers++;
					SpUtils.putData(mActivity, "number", QiMing.numbers+"");
					urlBean = API.parseJson1(response, Bean.class);
					Loger.i("TAG", "字典---------"+urlBean.size());
					if(urlBean != null && urlBean.size()>0){
						updui();
					}else{
						AtyUtils.showShort(mActivity, "您输入的某字可能不适合名字", false);
						// Clears the previous search's rows so an empty result leaves no old
						// entries under the new query.
						refreshData();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				AtyUtils.showShort(mActivity, "网络不稳定，请稍后再试！", false);
			}
		});
		ZmNetUtils.request(zsr);
	}
	
	protected void refreshData() {
		ll_name.removeAllViews();
		ll_name1.removeAllViews();
		ll_name2.removeAllViews();
	}
	/**
	 * Row i of each of the three containers belongs to urlBean.get(i), so the columns stay aligned
	 * only because all three are cleared together and each bean adds one view to each; three beans
	 * leave each container with exactly three children.
	 */
	private void updui(){
		ll_name.removeAllViews();
		ll_name1.removeAllViews();
		ll_name2.removeAllViews();
		for(int i = 0;i<urlBean.size();i++){
			Bean bean = urlBean.get(i);
			View view = View.inflate(mActivity, R.layout.item_serch, null);
			View inflate1 = View.inflate(mActivity, R.layout.item_serch2, null);
			View inflate2 = View.inflate(mActivity, R.layout.item_serch3, null);
			TextView tv1 = (TextView)view.findViewById(R.id.tv_1);
			TextView tv2 = (TextView)view.findViewById(R.id.tv_2);
			TextView tv3 = (TextView)view.findViewById(R.id.tv_3);
			TextView tv4 = (TextView)view.findViewById(R.id.tv_4);
			TextView tv5 = (TextView)view.findViewById(R.id.tv_5);
			
			TextView tv6 = (TextView)inflate1.findViewById(R.id.tv_6);
			LetterSpacingTextView tv7 = (LetterSpacingTextView)inflate1.findViewById(R.id.tv_7);
			tv7.setSpacing(MyUtils.dip2px(mActivity, 5));
			
			TextView tv_cizu = (TextView)inflate2.findViewById(R.id.tv_cizu);
			
			tv1.setText(bean.lexicon_jian);
			tv2.setText(bean.lexicon_fan);
			tv3.setText(bean.lexicon_pin);
			tv4.setText(bean.lexicon_wuxing);
			tv5.setText(bean.lexicon_bihua);
			 // The five header fields are always set, but the label, explanation and related-words
			 // views keep their layout text when the bean's value is null or empty.
			 if(!TextUtils.isEmpty(bean.lexicon_jian)){
				 tv6.setText(bean.lexicon_jian+"：");
			}
			 if(!TextUtils.isEmpty(bean.lexicon_explain )){
				 tv7.setText(Html.fromHtml(bean.lexicon_explain));
			 }
			 if(!TextUtils.isEmpty(bean.lexicon_relation)){
				 tv_cizu.setText(Html.fromHtml(bean.lexicon_relation));
			 }
			ll_name.addView(view);
			ll_name1.addView(inflate1);
			ll_name2.addView(inflate2);
			}
		}
}
