/*
 * Loads surname records from a remote endpoint and shows them in two grids: one filled from the
 * response's "names_one" array, the other from "names_two". initData starts the request and
 * attaches the tap handlers. When a response passes API.filterJson, both list fields are replaced
 * and fresh adapters are bound to the grids. Each tap handler reads its list field at tap time and
 * opens XingNews with the tapped Bean, so a tap indexes whichever lists were parsed last.
 */
package cn.melvirio.risenameword.actvity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.adapter.AdapterZT;
import cn.melvirio.risenameword.adapter.AdapterZT2;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZiTI extends BaseActivity2 {
	GridView gv_botem, gv_botems;
	/**
	 * Replaced wholesale on each accepted response. The adapter built from it holds the same
	 * object, so grid positions map straight onto its indices.
	 */
	private List<Bean> urlBean = new ArrayList<Bean>();
	private List<Bean> urlBeans = new ArrayList<Bean>();
	AdapterZT AdapterZT;
	AdapterZT2 AdapterZT2;

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layoutziti);
	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "新百家姓", "", false, null);
		gv_botem = (GridView) findViewById(R.id.gv_botem);
		gv_botems = (GridView) findViewById(R.id.gv_botems);
	}

	@Override
	public void initData() {
		getinfo();
		gv_botem.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 单姓点击事件

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						startActivity(new Intent(mActivity, XingNews.class).putExtra("bean", urlBean.get(position)));
					}
				});

		gv_botems.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 双姓点击事件

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						startActivity(new Intent(mActivity, XingNews.class).putExtra("bean", urlBeans.get(position)));

					}
				});

	}

	private void getinfo() {
		// The dialog is dismissed on both the success and error paths. A rejected response still
		// dismisses it but leaves the old lists and adapters in place.
		ShowDialog("");
		ZmNetUtils.request(new ZmStringRequest("http://api.namesite.example/index.php/index/index/family_name", null, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				System.err.println("数据返回：" + response);
				if (API.filterJson(response)) {
					urlBean = parseJson(response, Bean.class);
					// The same response text is parsed twice, once per array key. A failed parse
					// yields an empty list rather than null, so the grid just shows no cells.
					urlBeans = parseJsons(response, Bean.class);
					Loger.i("TAG", "字典---------" + urlBean.size());
					AdapterZT = new AdapterZT(mActivity, urlBean);
					AdapterZT2 = new AdapterZT2(mActivity, urlBeans);
					gv_botem.setAdapter(AdapterZT);
					gv_botems.setAdapter(AdapterZT2);
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				AtyUtils.showShort(mActivity, "网络不稳定，请稍后再试！", false);
			}
		}));
	}

	/**
	 * Returns an empty list unless the text is non-empty, "error" reads as "0" and "names_one"
	 * holds at least one element. getString coerces values, so "error":0 also passes. A missing
	 * key or malformed text throws JSONException, which is caught and leaves the empty list.
	 * Example: {"error":"0","names_one":[]} gives an empty list.
	 */
	public <T> List<T> parseJson(String json, Class<T> t) {
		List<T> list = new ArrayList<T>();
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject obj = new JSONObject(json);
				if (TextUtils.equals(obj.getString("error"), "0")) {
					JSONArray resultArray = obj.getJSONArray("names_one");
					if (resultArray != null && resultArray.length() > 0) {
						list = JSON.parseArray(resultArray.toString(), t);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Follows the same rules as parseJson but reads the "names_two" array. For example,
	 * {"error":"1",...} returns an empty list without reading the array.
	 */
	public <T> List<T> parseJsons(String json, Class<T> t) {

		List<T> list = new ArrayList<T>();
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject obj = new JSONObject(json);
				if (TextUtils.equals(obj.getString("error"), "0")) {
					JSONArray resultArray = obj.getJSONArray("names_two");
					if (resultArray != null && resultArray.length() > 0) {
						list = JSON.parseArray(resultArray.toString(), t);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
