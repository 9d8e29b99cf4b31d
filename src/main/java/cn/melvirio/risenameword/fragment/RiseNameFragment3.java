/*
 * Shows a list of recommended names built from the surname, sex, five-element value, character
 * count and area kept in shared preferences, and lets the user collect a name or open
 * RiseNameUpTextActvity with the full name. Each resume re-reads those preferences and asks the
 * unlocked endpoint for the current unlock code. The code is kept in isloeck and in preferences,
 * and the names are fetched again when it changes or after a return from the order screen. The
 * code decides the pay_status sent with the name request and whether reaching the list bottom
 * opens the store popup. Row buttons report back through onClick, with their position stored as
 * the view tag.
 */
package cn.melvirio.risenameword.fragment;

import an.melvirio.appoaframework.fragment.BaseFragment;
import an.melvirio.appoaframework.utils.MyUtils;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.CommitOrder;
import cn.melvirio.risenameword.actvity.RiseNameUpTextActvity;
import cn.melvirio.risenameword.adapter.RiseNameAdatper;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.bean.RecommendName;
import cn.melvirio.risenameword.dialog.StoreCommemtPop;
import cn.melvirio.risenameword.net.SpUtils;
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

public class RiseNameFragment3 extends BaseFragment implements View.OnClickListener {

	private ListView listview;
	private RiseNameAdatper adapter;
	/**
	 * The same instance is handed to the adapter in initData and refilled in place by
	 * getRecommendName, so row positions taken from view tags index into it.
	 */
	private List<RecommendName> list;
	private StoreCommemtPop pop;
	/**
	 * Unlock code last returned by the server: codes 3, 4, 6 and 7 send pay_status 1 with the name
	 * request, and codes 0, 1, 2 and 5 open the store popup at the list bottom.
	 */
	private String isloeck = "0";
	/**
	 * Surname, read only in onResume; it is prefixed to the name sent to RiseNameUpTextActvity and
	 * sent as sur when collecting.
	 */
	private String xingshi;
	private String wuxing;
	private String sex;
	private String areaId = "";
	private String num;

	public RiseNameFragment3() {
		super();
		// Created here so the adapter can take it in initData before any fetch has filled it.
		list = new ArrayList<RecommendName>();
	}

	@Override
	public View onCreateThisFragment(LayoutInflater inflater, ViewGroup container) {
		return View.inflate(context, R.layout.fragment_rise_name3, null);
	}

	@Override
	public void initViews(View view) {
		listview = (ListView) view.findViewById(R.id.listview);
		// The red icon opens the store popup of type 4 for a logged-in user, otherwise the login
		// screen.
		view.findViewById(R.id.iv_red).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AtyUtils.islogin()) {

					pop = new StoreCommemtPop(RiseNameFragment3.this, context,
							4);
					pop.show(v);
				} else {
					startActivity(new Intent(context, Login.class));
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		xingshi = (String) SpUtils.getData(context, "sur", "");
		wuxing = (String) SpUtils.getData(context, "wuxing", "");
		sex = (String) SpUtils.getData(context, "sex", "");
		num = (String) SpUtils.getData(context, "textCount", "");
		areaId = (String) SpUtils.getData(context, "areaId", "");
		// Passing false means a resume refetches the names only when the unlock code differs from
		// isloeck.
		getIsLocked(false);
	}

	/**
	 * Sends the user, sex, surname, count type and area to the unlocked endpoint, stores the
	 * returned is_unlocked code, and reloads the names when isRefresh is true or the code changed.
	 */
	private void getIsLocked(final boolean isRefresh) {
		Map<String, String> params = new HashMap<>();
		params.put("uid", QiMing.mID);// 用户ID
		params.put("sex", sex);// 性别
		params.put("surname", xingshi);// 姓氏
		params.put("is_num", num);// 类型
		params.put("area_id", areaId);// 地区

		System.out.println("获取是否解锁的状态。。。" + params.toString());
		ZmNetUtils.request(new ZmStringRequest("http://api.qiming.example/index.php/index/index/unlocked", params,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogUtil.i("是否解锁", response);
						JSONObject obj = JSON.parseObject(response);
						// Any other error value leaves isloeck, the stored code and the list
						// untouched.
						if (obj.getString("error").equals("0")) {
							// 名字按哪个解锁码载入，isloeck 就是哪个：解锁码变了就重新载入
							boolean changed = !TextUtils.equals(isloeck, obj.getString("is_unlocked"));
							isloeck = obj.getString("is_unlocked");
							SpUtils.putData(context, "isloeck", isloeck);
							// Example: isloeck "0" and a reply of "3" make changed true, so names
							// are fetched again with pay_status 1; an equal reply refetches only
							// when isRefresh is true.
							if (isRefresh || changed) {
								getRecommendName();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
					}
				}));
	}

	@Override
	public void initData() {
		// Starts from the stored code, or from an empty string on first run; empty matches none of
		// the codes, so the first fetch sends pay_status 0 and any non-empty reply counts as a
		// change.
		isloeck = (String) SpUtils.getData(context, "isloeck", "");
		wuxing = (String) SpUtils.getData(context, "wuxing", "");
		sex = (String) SpUtils.getData(context, "sex", "");
		num = (String) SpUtils.getData(context, "textCount", "");
		adapter = new RiseNameAdatper(context, list);
		adapter.notifyDataSetChanged();
		listview.setAdapter(adapter);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires once scrolling stops with the last item visible, so a user who reaches the
				// end is offered the store popup of type 3 or sent to log in.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					if (AtyUtils.islogin()) {
						if (TextUtils.equals(isloeck, "0")
								|| TextUtils.equals(isloeck, "1")
								|| TextUtils.equals(isloeck, "2")
								|| TextUtils.equals(isloeck, "5")) {
							pop = new StoreCommemtPop(RiseNameFragment3.this,
									context, 3);
							pop.show(view);
						}
					} else {
						startActivity(new Intent(context, Login.class));
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		// Collect and explain buttons in each row call back into this fragment's onClick.
		adapter.setOnClickListener(this);
		list.clear();
		// The initial fetch uses the stored values read above; xingshi is set only in onResume.
		getRecommendName();
	}

	// 获取推荐名字
	private void getRecommendName() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sex", sex);// 性别
		params.put("status", num);// num 类型
		params.put("five", wuxing);// 五行
		params.put("uid", QiMing.mID);// ID
		// Example: isloeck "6" sends pay_status "1", while "5" or an empty code sends "0".
		if (TextUtils.equals(isloeck, "3") || TextUtils.equals(isloeck, "4")
				|| TextUtils.equals(isloeck, "6")
				|| TextUtils.equals(isloeck, "7")) {
			params.put("pay_status", "1");// 是否支付
		} else {
			params.put("pay_status", "0");// 是否支付
		}
		System.err.println("参数" + params.toString());
		ShowDialog("");
		ZmNetUtils.request(new ZmStringRequest("http://api.qiming.example/index.php/index/index/fine_name", params,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogUtil.i("推荐名字数据", response);
						JSONObject obj = JSON.parseObject(response);
						if (obj.getString("error").equals("0")) {
							// Replaces the whole list with the groom_name array, so each
							// successful reply discards earlier rows rather than appending to
							// them.
							JSONArray jsonArray = obj.getJSONArray("groom_name");
							List<RecommendName> temp = JSON.parseArray(
									jsonArray.toJSONString(),
									RecommendName.class);
							list.clear();
							list.addAll(temp);
							adapter.setdata(list);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
					}
				}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_collect:// 收藏
			if (AtyUtils.islogin()) {
				// The tag holds the row's position in list; the name at that position is sent for
				// collecting.
				int postion = (Integer) v.getTag();
				collect(postion, list.get(postion), v);
			} else {
				startActivity(new Intent(context, Login.class));
			}
			break;
		case R.id.tv_jiezi:
			int positon = (Integer) v.getTag();
			// A name with fonts_status "1" is sent as surname plus fonts_name; any other status
			// joins the two single-character names after the surname.
			if (TextUtils.equals(list.get(positon).fonts_status, "1")) {
				startActivity(new Intent(context, RiseNameUpTextActvity.class)
						.putExtra("content", xingshi
								+ list.get(positon).fonts_name));
			} else {
				startActivity(new Intent(context, RiseNameUpTextActvity.class)
						.putExtra(
								"content",
								xingshi + list.get(positon).fonts_id_one_name
										+ list.get(positon).fonts_id_two_name));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Posts to groom_collect: names with fonts_status "1" are identified by fonts_id with status
	 * 1, and others by groom_id with status 2. On success the name's isCollect flag flips and the
	 * button's top icon is swapped to match.
	 */
	private void collect(int postion, final RecommendName recommendName,
			View view) {
		final TextView view2 = (TextView) view;
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", QiMing.mID);
		if (TextUtils.equals(recommendName.fonts_status, "1")) {
			params.put("status", "1");
			params.put("fonts_id", recommendName.fonts_id);
		} else {
			params.put("status", "2");
			params.put("groom_id", recommendName.groom_id);
		}
		params.put("sur", xingshi);
		ShowDialog("");
		ZmNetUtils.request(new ZmStringRequest("http://api.qiming.example/index.php/index/index/groom_collect", params,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogUtil.i("添加收藏收藏", response);
						JSONObject obj = JSON.parseObject(response);
						if (obj.getString("error").equals("0")) {
							// The toast is chosen from the state before the flip below: a name
							// already collected reports a cancel.
							if (recommendName.isCollect) {
								MyUtils.showToast(context, "取消收藏");
							} else {
								MyUtils.showToast(context, "收藏成功");
							}
							recommendName.isCollect = !recommendName.isCollect;
							if (recommendName.isCollect) {
								view2.setCompoundDrawablesWithIntrinsicBounds(
										null,
										ContextCompat.getDrawable(context,
												R.drawable.icon_collected),
										null, null);
							} else {
								view2.setCompoundDrawablesWithIntrinsicBounds(
										null,
										ContextCompat.getDrawable(context,
												R.drawable.icon_collect), null,
										null);
							}
						} else {
							// On a server-side failure isCollect and the icon stay as they were,
							// and the server's msg is shown.
							ToastUtils.showToast(context, obj.getString("msg"));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
					}
				}));
	}

	/**
	 * Opens the order screen with the given type and price under request code 101, which
	 * onActivityResult watches for.
	 */
	public void commit(int type, String money) {
		startActivityForResult(
				new Intent(context, CommitOrder.class).putExtra("type", type)
						.putExtra("price", money), 101);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code, not only success, rechecks the unlock state and forces a name reload
		// through isRefresh true.
		if (requestCode == 101) {
			getIsLocked(true);
		}
	}
}
