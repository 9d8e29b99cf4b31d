/*
 * Lists the user's favorites fetched from the collect endpoint, without click handling. initData
 * calls getinfo, which posts the user id and, on a response that passes API.filterJson, parses it
 * into Bean objects. Each success builds a new AdapterZT5 over the parsed list and sets it on
 * ll_list.
 */
package cn.melvirio.risenameword.actvity;

import android.widget.ListView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.adapter.AdapterZT5;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Mylove extends BaseActivity2 {

	ListView ll_list;

	AdapterZT5 adapterZT5;
	private List<Bean> urlBean = new ArrayList<Bean>();

	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_love);
	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "我的收藏", "", false, null);
		ll_list = (ListView) findViewById(R.id.ll_list);

	}

	@Override
	public void initData() {
		getinfo();
	}

	private void getinfo() {
		ShowDialog("");
		String url = "http://api.qiming.example/index.php/index/index/collect";

		Map<String, String> params = API.getmap("uid", QiMing.mID);

		ZmNetUtils
				.request(new ZmStringRequest(url, params,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								// The raw response is logged before parsing, so the server payload
								// stays visible even when the filter rejects it.
								Loger.i("TAG", "字典---------" + response);
								dismissDialog();
								// Parsing happens only when API.filterJson returns true. Otherwise
								// the dialog closes and the list keeps whatever it showed before,
								// with no message.
								if (API.filterJson(response)) {
									// The field is replaced rather than appended to, so calling
									// getinfo again cannot duplicate entries.
									urlBean = API.parseJson(response,
											Bean.class);
									adapterZT5 = new AdapterZT5(mActivity,
											urlBean);
									ll_list.setAdapter(adapterZT5);
								}

							}

						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								dismissDialog();
								AtyUtils.showShort(mActivity,
										"网络不稳定，请稍后再试！", false);

							}
						}));

	}
}
