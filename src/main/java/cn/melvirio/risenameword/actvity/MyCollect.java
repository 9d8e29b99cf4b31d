/*
 * Shows the user's collected names in a list and lets each row toggle its collect state on the
 * server. initData binds a CollectAdatper to the shared list field and calls getinfo, which posts
 * the user id to collect_list and appends the parsed CollectBean entries. A tap on a row's
 * tv_collect view reaches onClick, which posts to groom_collect with parameters chosen by the
 * entry's fonst_status. On success it clears the list and calls getinfo again, so the view is
 * rebuilt from the server's current data.
 */
package cn.melvirio.risenameword.actvity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.adapter.AdapterZT5;
import cn.melvirio.risenameword.adapter.CollectAdatper;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.bean.CollectBean;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.LogUtil;
import cn.melvirio.risenameword.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollect extends BaseActivity2 implements View.OnClickListener {

	ListView ll_list;
	AdapterZT5 adapterZT5;
	/**
	 * Single backing list shared with the adapter. getinfo only appends to it, so it must be
	 * cleared before any refetch or entries would appear twice.
	 */
	private List<CollectBean> list = new ArrayList<CollectBean>();
	private CollectAdatper adapter;

	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_love);
	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "收藏好名", "", false, null);
		ll_list = (ListView) findViewById(R.id.ll_list);

	}

	@Override
	public void initData() {

		// Registering this activity as the adapter's click listener routes row button taps to
		// onClick. initData relies on ll_list having been found in initViews.
		adapter = new CollectAdatper(mActivity, list);
		adapter.setOnClickListener(this);
		ll_list.setAdapter(adapter);

		getinfo();
	}

	/**
	 * Shows a progress dialog, posts uid to collect_list, and on success parses the data array
	 * into CollectBean objects.
	 */
	private void getinfo() {
		ShowDialog("");
		String url = "http://api.qiming.example/index.php/index/index/collect_list";
		Map<String, String> params = API.getmap("uid", QiMing.mID);

		ZmNetUtils
				.request(new ZmStringRequest(url, params,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								Loger.i("TAG", "字典---------" + response);
								dismissDialog();
								JSONObject obj = JSON.parseObject(response);
								// Only an error value of "0" counts as success. Any other value
								// leaves the list unchanged and shows no message.
								if (obj.getString("error").equals("0")) {
									JSONArray jsonArray = obj
											.getJSONArray("data");
									List<CollectBean> temp = JSON.parseArray(
											jsonArray.toJSONString(),
											CollectBean.class);
									// Appends instead of replacing. An empty data array leaves the
									// list as it was before the adapter refresh.
									list.addAll(temp);
									adapter.setdata(list);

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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_collect:

			// The tapped view's tag is read as an Integer row position into list.
			int positinon = (Integer) v.getTag();
			String urlStr = "http://api.qiming.example/index.php/index/index/groom_collect";
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", QiMing.mID);
			// Status "1" sends fonts_id. Status "2" sends the same fonts_id under the key
			// groom_id. Status "3" sends the two character ids fonts_one_id and fonts_two_id. Any
			// other status sends only uid and sur.
			if (TextUtils.equals(list.get(positinon).fonst_status, "1")) {
				params.put("status", "1");
				params.put("fonts_id", list.get(positinon).fonts_id);
			} else if (TextUtils.equals(list.get(positinon).fonst_status, "2")) {
				params.put("status", "2");
				params.put("groom_id", list.get(positinon).fonts_id);
			} else if (TextUtils.equals(list.get(positinon).fonst_status, "3")) {
				params.put("status", "3");
				params.put("fonts_id_one", list.get(positinon).fonts_one_id);
				params.put("fonts_id_two", list.get(positinon).fonts_two_id);

			}

			// The surname is sent for every status, including unmatched ones.
			params.put("sur", list.get(positinon).fonts_sur);

			LogUtil.i("收藏参数", params.toString());

			ZmNetUtils.request(new ZmStringRequest(urlStr, params,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							dismissDialog();

							LogUtil.i("添加收藏收藏", response);

							JSONObject obj = JSON.parseObject(response);

							// On success the server's msg is toasted. On failure only msg is
							// toasted and the list is left as it is.
							if (obj.getString("error").equals("0")) {
								ToastUtils.showToast(mActivity,
										obj.getString("msg"));
								// Cleared first because getinfo appends. Without it, every entry
								// would be listed twice after the refetch.
								list.clear();
								getinfo();
							} else {
								ToastUtils.showToast(mActivity,
										obj.getString("msg"));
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
			break;

		default:
			break;
		}

	}
}
