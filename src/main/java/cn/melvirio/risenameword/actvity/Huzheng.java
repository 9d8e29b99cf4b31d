/*
 * Lists knowledge items fetched from the server and opens XingNews2 with the tapped item's Bean as
 * the "bean" extra. initData starts the fetch and attaches the click listener; when the response
 * passes API.filterJson, the parsed list replaces urlBeans and a new AdapterZT4 over that same
 * list is set on ll_list.
 */
package cn.melvirio.risenameword.actvity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.adapter.AdapterZT4;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

public class Huzheng extends BaseActivity2{

 	ListView ll_list;
 	
 	/**
 	 * Starts empty and is replaced only by a successful response; click positions index into it.
 	 */
 	private  List<Bean>	urlBeans = new ArrayList<Bean>(); 
	
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_huzheng);
	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "户政知识", "", false, null);
		ll_list = (ListView) findViewById(R.id.ll_list);
	}

	@Override
	public void initData() {
		getinfo();
		ll_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes urlBeans directly, which matches the rows because the adapter
				// is built from this same list.
				startActivity(new Intent(mActivity, XingNews2.class)
						.putExtra("bean", urlBeans.get(position)));

			}
		});
	}
	
	
	AdapterZT4 AdapterZT4;
	private void getinfo() {
		ShowDialog("");
		ZmStringRequest zm = new ZmStringRequest("https://api.naming.example/index.php/index/index/lore", null, new Response.Listener<String>() {
 
			@Override
			public void onResponse(String response) {
 				dismissDialog();
				// If the filter rejects the response, no adapter is set and the list stays empty.
				if (API.filterJson(response)) {
				   urlBeans = API.parseJson(response, Bean.class);
 				AdapterZT4 = new AdapterZT4(mActivity, urlBeans);
				ll_list.setAdapter(AdapterZT4);
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				// A network error only shows a toast; nothing retries the request, so the list
				// stays empty until the screen is opened again.
				AtyUtils.showShort(mActivity, "网络不稳定，请稍后再试！", false);
			}
		});

		 ZmNetUtils.request(zm);

	}
	 
}
