/*
 * A fragment screen that lets the user pick name characters to go with a saved surname. It reads
 * the surname, five-element value, sex, name length and an unlock code from SpUtils, then calls
 * the sur_name and groom_name services. initSurlist fills the surname rows from the first call.
 * initList fills one candidate list or two, split by fonts_num, from the second call. Each
 * selection stores a fonts_id field and calls isCollect, which sets the collect icon and the
 * isCollect flag; colliect relies on that flag to toggle the icon. Tab clicks reload candidates in
 * mode "3", "2" or "1"; the first two need login and a matching isloeck code, otherwise a
 * DaJiCommemtPop is shown.
 */
package cn.melvirio.risenameword.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.CommitOrder;
import cn.melvirio.risenameword.actvity.RiseNameUpTextActvity;
import cn.melvirio.risenameword.adapter.NameAdapter;
import cn.melvirio.risenameword.adapter.NameAdapter1;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.bean.SelectName;
import cn.melvirio.risenameword.bean.SurBean;
import cn.melvirio.risenameword.dialog.DaJiCommemtPop;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.LogUtil;
import cn.melvirio.risenameword.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiseNameFragment2 extends QMBaseFragment implements View.OnClickListener {

	private TextView tv_collect;
	private ImageView iv_daji;
	private ImageView iv_xiaoji;
	private LinearLayout ll_tab1;
	private LinearLayout ll_tab2;
	private LinearLayout ll_tab3;
	/**
	 * Surname from preference "sur". It is sent as "sur" in every request and prefixed to the
	 * chosen characters when tv_jiezi opens RiseNameUpTextActvity.
	 */
	private String xingshi;
	private String wuxing;
	private TextView tv_xingshi;
	private TextView tv_xingshi_pin;
	private TextView tv_xingshi_shu;
	private TextView tv_xingshi1;
	private TextView tv_xingshi_pin1;
	private TextView tv_xingshi_shu1;
	private LinearLayout ll_xingshi;
	private ListView listview1;// 单字自选
	private ListView listview2;// 双字自选
	private ListView listview3;// 双字自选
	private NameAdapter adapter;// 单字自选
	private NameAdapter adapter2;// 双字自选1
	private NameAdapter1 adapter1;// 双字自选2
	private TextView tv_ming_pin;
	private TextView tv_ming_name;
	private TextView tv_ming_shu;
	private TextView tv_shuang_pin;
	private TextView tv_shuang_name;
	private TextView tv_shaung_shu;
	// 自带controls数量 1为单字，2为双字
	private String num;

	private String sex;
	private LinearLayout ll_huang;
	private LinearLayout ll_shuang1;
	private LinearLayout ll_dan;
	/**
	 * Unlock code from preference "isloeck". Values "1", "4", "5", "6" hide iv_xiaoji and let
	 * ll_tab2 load. Values "2", "4", "5", "7" hide iv_daji and let ll_tab1 load. For example "4"
	 * opens both tabs, while "6" opens only ll_tab2.
	 */
	private String isloeck = "";
	/**
	 * Id of the chosen character in single-character mode. It is sent with status "1" when num is
	 * "1".
	 */
	private String fonts_id = "";
	/**
	 * Favorite state of the current selection. isCollect() sets it from the server reply, and
	 * colliect() flips it after a successful toggle, so the icon and this flag stay paired.
	 */
	private boolean isCollect;

	/**
	 * Published as the global QiMing.handler in initViews and swapped out in onDestroy.
	 */
	Handler handler = new Handler() {
		@SuppressLint("ResourceAsColor")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				break;
			}
		};

	};
	View mRootView;
	private List<SurBean> surList = new ArrayList<SurBean>();
	/**
	 * Backs listview1's adapter. getGroomname refills it in place, so the adapter and the item
	 * click listener keep reading the same list object.
	 */
	private java.util.List<SelectName> temp = new ArrayList<SelectName>();
	/**
	 * Rebuilt by initList in two-character mode: shuangList1 takes items whose fonts_num is "2",
	 * shuangList2 those whose fonts_num is "3".
	 */
	private List<SelectName> shuangList1 = new ArrayList<SelectName>();
	private List<SelectName> shuangList2 = new ArrayList<SelectName>();
	/**
	 * Ids sent with status "3" in two-character mode. initList resets each to "" when its list
	 * comes back empty, so no stale id is sent.
	 */
	private String fonts_id_two="";
	private String fonts_id_one="";
	/**
	 * Set only when onCreateThisFragment hands back the cached root view; initData does its reload
	 * only in that case.
	 */
	private boolean isFirstVisible;
	DaJiCommemtPop pop1;

	@Override
	public View onCreateThisFragment(LayoutInflater inflater,
			ViewGroup container) {
		// Returning the already inflated view keeps its widgets and listeners. Flagging the reuse
		// makes initData reload the data for it.
		if (mRootView != null) {
			isFirstVisible = true;
			return mRootView;
		}
		mRootView = View.inflate(context, R.layout.fragment_rise_name2, null);
		return mRootView;
	}

	@Override
	public void initViews(View view) {
		tv_xingshi = (TextView) view.findViewById(R.id.xingshi);
		tv_xingshi_pin = (TextView) view.findViewById(R.id.tv_xingshi_pin);
		tv_xingshi_shu = (TextView) view.findViewById(R.id.tv_xingshi_shu);
		tv_xingshi1 = (TextView) view.findViewById(R.id.xingshi1);
		tv_xingshi_pin1 = (TextView) view.findViewById(R.id.tv_xingshi_pin1);
		tv_xingshi_shu1 = (TextView) view.findViewById(R.id.tv_xingshi_shu1);
		tv_ming_pin = (TextView) view.findViewById(R.id.tv_ming_pin);
		tv_ming_name = (TextView) view.findViewById(R.id.tv_ming_name);
		tv_ming_shu = (TextView) view.findViewById(R.id.tv_ming_shu);
		tv_shuang_pin = (TextView) view.findViewById(R.id.tv_shuang_pin);
		tv_shuang_name = (TextView) view.findViewById(R.id.tv_shuang_name);
		tv_shaung_shu = (TextView) view.findViewById(R.id.tv_shaung_shu);
		// 黄色区域
		ll_huang = (LinearLayout) view.findViewById(R.id.ll_huang);
		// llxingshi区域
		ll_xingshi = (LinearLayout) view.findViewById(R.id.ll_xingshi);
		ll_dan = (LinearLayout) view.findViewById(R.id.ll_dan);
		ll_shuang1 = (LinearLayout) view.findViewById(R.id.ll_shuang1);

		ll_dan = (LinearLayout) view.findViewById(R.id.ll_dan);
		tv_collect = (TextView) view.findViewById(R.id.tv_collect);
		tv_collect.setOnClickListener(this);
		view.findViewById(R.id.tv_jiezi).setOnClickListener(this);
		listview1 = (ListView) view.findViewById(R.id.listview1);
		listview2 = (ListView) view.findViewById(R.id.listview2);
		listview3 = (ListView) view.findViewById(R.id.listview3);
		ll_tab1 = (LinearLayout) view.findViewById(R.id.ll_tab1);
		ll_tab1.setOnClickListener(this);
		ll_tab2 = (LinearLayout) view.findViewById(R.id.ll_tab2);
		ll_tab2.setOnClickListener(this);
		ll_tab3 = (LinearLayout) view.findViewById(R.id.ll_tab3);
		ll_tab3.setOnClickListener(this);
		// 大吉
		iv_daji = (ImageView) view.findViewById(R.id.iv_daji);
		// 小吉
		iv_xiaoji = (ImageView) view.findViewById(R.id.iv_xiaoji);
		// Makes this fragment's handler reachable globally; onDestroy undoes it.
		QiMing.handler = handler;
		view.findViewById(R.id.iv_red).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opening the popup requires login; otherwise the Login screen opens instead.
				if (!AtyUtils.islogin()) {
					startActivity(new Intent(context, Login.class));
				} else {
					pop1 = new DaJiCommemtPop(RiseNameFragment2.this, context,4);
					pop1.show(v);

				}
			}
		});
	}

	@Override
	public void onFragmentFirstVisible() {
		Loger.i("TAG", "执行了" + isFirstVisible);
		xingshi = (String) SpUtils.getData(context, "sur", "");
		wuxing = (String) SpUtils.getData(context, "wuxing", "");
		sex = (String) SpUtils.getData(context, "sex", "");
		num = (String) SpUtils.getData(context, "textCount", "");
		isloeck = (String) SpUtils.getData(context, "isloeck", "");

		// iv_xiaoji is hidden for codes 1, 4, 5 and 6, and iv_daji for codes 2, 4, 5 and 7. Any
		// other value, including the "" default, shows both.
		if (TextUtils.equals(isloeck, "1") || TextUtils.equals(isloeck, "4")||TextUtils.equals(isloeck, "5")||TextUtils.equals(isloeck, "6")) {
			// 隐藏
			iv_xiaoji.setVisibility(View.INVISIBLE);
		} else {
			iv_xiaoji.setVisibility(View.VISIBLE);

		}
		if (TextUtils.equals(isloeck, "2") || TextUtils.equals(isloeck, "4")||TextUtils.equals(isloeck, "5")||TextUtils.equals(isloeck, "7")) {
			iv_daji.setVisibility(View.INVISIBLE);
		} else {
			iv_daji.setVisibility(View.VISIBLE);

		}

		// getSurname appends its result with addAll, so the list must be emptied first. Otherwise
		// a reload would leave four entries, and initSurlist would update nothing for that size.
		surList.clear();
		getSurname();
		temp.clear();
		// 姓名立马显示
		getGroomname("1");
		// The adapter is created after the request is queued. This works because Volley delivers
		// onResponse later on the main thread, by which time adapter is assigned for
		// adapter.setData.
		adapter = new NameAdapter(context, temp);
		listview1.setAdapter(adapter);
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Copies the tapped item into the header row. It clears every isChecked flag
				// before setting the tapped one, so exactly one row stays highlighted. It then
				// re-queries the favorite state for the new fonts_id.
				fonts_id=temp.get(position).fonts_id;
				tv_ming_pin.setText(temp.get(position).fonts_pin);
				tv_ming_name.setText(temp.get(position).fonts_name);
				tv_ming_shu.setText("【" + temp.get(position).fonts_five + "】");
				// 把所有的改为未选中
				for (int i = 0; i < temp.size(); i++) {
					temp.get(i).isChecked = false;
				}
				temp.get(position).isChecked = true;
				adapter.setData(temp);
				adapter.notifyDataSetChanged();
				isCollect();
			}
		});
	}

	@Override
	public void initData() {
		// The rest of this method repeats the loading done in onFragmentFirstVisible, but only
		// when the cached view was reused.
		if (isFirstVisible) {
			
		} else {
			return;
		}
		xingshi = (String) SpUtils.getData(context, "sur", "");
		wuxing = (String) SpUtils.getData(context, "wuxing", "");
		sex = (String) SpUtils.getData(context, "sex", "");
		num = (String) SpUtils.getData(context, "textCount", "");
		isloeck = (String) SpUtils.getData(context, "isloeck", "");

		if (TextUtils.equals(isloeck, "1") || TextUtils.equals(isloeck, "4")||TextUtils.equals(isloeck, "5")||TextUtils.equals(isloeck, "6")) {
			// 隐藏
			iv_xiaoji.setVisibility(View.INVISIBLE);
		} else {
			iv_xiaoji.setVisibility(View.VISIBLE);

		}
		if (TextUtils.equals(isloeck, "2") || TextUtils.equals(isloeck, "4")||TextUtils.equals(isloeck, "5")||TextUtils.equals(isloeck, "7")) {
			iv_daji.setVisibility(View.INVISIBLE);
		} else {
			iv_daji.setVisibility(View.VISIBLE);

		}

		surList.clear();
		getSurname();
		temp.clear();
		// 姓名立马显示
		getGroomname("1");
		adapter = new NameAdapter(context, temp);
		listview1.setAdapter(adapter);
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				fonts_id=temp.get(position).fonts_id;
				tv_ming_pin.setText(temp.get(position).fonts_pin);
				tv_ming_name.setText(temp.get(position).fonts_name);
				tv_ming_shu.setText("【" + temp.get(position).fonts_five + "】");
				// 把所有的改为未选中
				for (int i = 0; i < temp.size(); i++) {
					temp.get(i).isChecked = false;
				}
				temp.get(position).isChecked = true;
				adapter.setData(temp);
				adapter.notifyDataSetChanged();
				isCollect();
			}
		});
	}

	/*
	 * 姓名是否收藏过
	 */
	private void isCollect() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", QiMing.mID);

		// Only num "1" counts as single-character. Any other value, including an empty preference,
		// sends status "3" with both two-character ids.
		if (TextUtils.equals(num, "1")) {
			params.put("status", "1");
			params.put("fonts_id", fonts_id);
		} else {
			params.put("status", "3");
			params.put("fonts_id_one", fonts_id_one);
			params.put("fonts_id_two", fonts_id_two);
		}
		// 命主姓氏
		params.put("sur", xingshi);
		System.out.println("params...." + params.toString());
		ZmStringRequest zsr = new ZmStringRequest(
				"http://api.naming.example/index.php/index/index/is_collect", params,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();

						LogUtil.i("是否收藏", response);
						// An is_collect of "0" means not collected; any other value shows the
						// collected icon.
						if (JSON.parseObject(response).getString("is_collect")
								.equals("0")) {
							isCollect = false;
							 tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, null,
						                    ContextCompat.getDrawable(context, R.drawable.icon_collect), null);

						} else {
							tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, null,
				                    ContextCompat.getDrawable(context, R.drawable.icon_collected), null);
							isCollect = true;
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
					}
				});
			ZmNetUtils.request(zsr);
		
	}

	/*
	 * 获取姓氏
	 */
	private void getSurname() {
		Map<String, String> params = new HashMap<String, String>();
		// 命主姓氏
		params.put("sur", xingshi);
		ZmStringRequest zsr = new ZmStringRequest(
				"http://api.naming.example/index.php/index/index/sur_name", params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();

				LogUtil.i("姓氏数据", response);
				com.alibaba.fastjson.JSONObject obj = JSON
						.parseObject(response);
				// An error of "0" marks success; otherwise the server's msg is toasted.
				// initSurlist runs in both cases, so on failure it sees whatever surList already
				// holds.
				if (obj.getString("error").equals("0")) {
					JSONArray jsonArray = obj.getJSONArray("data");
					// This local temp is a separate list from the field temp used by listview1.
					List<SurBean> temp = JSON.parseArray(
							jsonArray.toJSONString(), SurBean.class);
					surList.addAll(temp);
				} else {
					ToastUtils.showToast(context, obj.getString("msg"));
				}
				initSurlist();

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
			}
		});
		ZmNetUtils.request(zsr);
	}

	// 初始化姓氏
	protected void initSurlist() {
		// Only sizes 1 and 2 are handled. With one surname, only the first row is filled. With
		// two, ll_xingshi is shown and the second row is filled and stored under keys ending in
		// "1". A size of 0 or more than 2 leaves the views and stored values untouched.
		if (surList.size() > 0 && surList.size() < 2) {
			// 有一个
			tv_xingshi.setText(surList.get(0).lexicon_name);
			tv_xingshi_pin.setText(surList.get(0).lexicon_pin);
			tv_xingshi_shu.setText("【" + surList.get(0).lexicon_wuxing + "】");
			SpUtils.putData(context, "xingshi", surList.get(0).lexicon_name);
			SpUtils.putData(context, "lexicon_pin", surList.get(0).lexicon_pin);
			SpUtils.putData(context, "lexicon_wuxing",
					surList.get(0).lexicon_wuxing);

		} else if (surList.size() == 2) {
			// 有两个

			ll_xingshi.setVisibility(View.VISIBLE);

			tv_xingshi.setText(surList.get(0).lexicon_name);
			tv_xingshi_pin.setText(surList.get(0).lexicon_pin);
			tv_xingshi_shu.setText("【" + surList.get(0).lexicon_wuxing + "】");

			SpUtils.putData(context, "xingshi", surList.get(0).lexicon_name);
			SpUtils.putData(context, "lexicon_pin", surList.get(0).lexicon_pin);
			SpUtils.putData(context, "lexicon_wuxing",
					surList.get(0).lexicon_wuxing);

			tv_xingshi1.setText(surList.get(1).lexicon_name);
			tv_xingshi_pin1.setText(surList.get(1).lexicon_pin);
			tv_xingshi_shu1.setText("【" + surList.get(1).lexicon_wuxing + "】");
			SpUtils.putData(context, "xingshi1", surList.get(1).lexicon_name);
			SpUtils.putData(context, "lexicon_pin1", surList.get(1).lexicon_pin);
			SpUtils.putData(context, "lexicon_wuxing1",
					surList.get(1).lexicon_wuxing);

		}
	}

	// 选字（姓名）
	private void getGroomname(String mode) {
		// Emptied as soon as a reload starts. If the reply is not a success, initList then
		// receives an empty list.
		temp.clear();
		Map<String, String> params = new HashMap<String, String>();
		// 性别
		params.put("sex", sex);
		// 名字字数
		params.put("num", num);
		// 选字类型
		params.put("mode", mode);
		// 五行
		params.put("five", wuxing);
		System.out.println("自选参数" + params.toString());
		// The loading dialog opened here is closed in both the success and the error callback.
		ShowDialog("");
		ZmStringRequest zsr = new ZmStringRequest(
				"http://api.naming.example/index.php/index/index/groom_name", params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogUtil.i("获取自选名字", response);
				com.alibaba.fastjson.JSONObject obj = JSON
						.parseObject(response);
				if (obj.getString("error").equals("0")) {
					JSONArray jsonArray = obj.getJSONArray("data");
					List<SelectName> temp2 = JSON.parseArray(
							jsonArray.toJSONString(), SelectName.class);
					// Clearing and refilling the field in place, rather than replacing it, keeps
					// the list that adapter and the click listener already hold.
					temp.clear();
					temp.addAll(temp2);
					adapter.setData(temp);
				}
				// Runs after both success and failure replies, so the header and lists are rebuilt
				// from whatever temp now holds.
				initList(temp);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				AtyUtils.showShort(context, "网络不稳定，请稍后再试！", false);
			}
		});
		ZmNetUtils.request(zsr);
	}

	// 姓名显示
	protected void initList(java.util.List<SelectName> temp2) {
		// In single-character mode the first candidate becomes the default choice. It is shown in
		// the header, marked checked and used as fonts_id. With an empty list, the header keeps
		// its earlier text and no favorite query is made.
		if (num.equals("1")) {
			// 单字显示
			if (temp2.size() > 0) {
				SelectName selectName = temp2.get(0);
				ll_dan.setVisibility(View.VISIBLE);
				ll_huang.setVisibility(View.GONE);
				tv_ming_pin.setText(selectName.fonts_pin);
				tv_ming_name.setText(selectName.fonts_name);
				tv_ming_shu.setText("【" + selectName.fonts_five + "】");
				temp2.get(0).isChecked = true;
				fonts_id=temp2.get(0).fonts_id;
				isCollect();
				
			}
		} else {
			// Any num other than "1" uses the two-character layout: ll_huang and ll_shuang1 are
			// shown and ll_dan is hidden.
			ll_huang.setVisibility(View.VISIBLE);
			ll_dan.setVisibility(View.GONE);
			// 双字
			ll_shuang1.setVisibility(View.VISIBLE);
			// 遍历
			shuangList1.clear();
			shuangList2.clear();
			if (temp2.size() > 0) {
				// Items are routed by fonts_num, and values other than "2" or "3" are dropped. For
				// example, fonts_num values 2, 3, 2, 1 give shuangList1 two items, shuangList2
				// one, and discard the last.
				for (int j = 0; j < temp2.size(); j++) {
					// 第二个字
					if (temp2.get(j).fonts_num.equals("2")) {
						shuangList1.add(temp2.get(j));
					} else {
						if (temp2.get(j).fonts_num.equals("3")) {
							shuangList2.add(temp2.get(j));
						}
					}
				}
			}
			if (shuangList1.size() > 0) {
				SelectName selectName = shuangList1.get(0);
				tv_ming_pin.setText(selectName.fonts_pin);
				tv_ming_name.setText(selectName.fonts_name);
				tv_ming_shu.setText("【" + selectName.fonts_five + "】");
				shuangList1.get(0).isChecked = true;
				fonts_id_one=shuangList1.get(0).fonts_id;
				// A fresh adapter is built on each reply. The click listener below reaches it
				// through the adapter2 field, so it always uses the latest one.
				adapter2 = new NameAdapter(context, shuangList1);
				adapter2.notifyDataSetChanged();
				listview2.setAdapter(adapter2);
				listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						fonts_id_one=shuangList1.get(position).fonts_id;
						tv_ming_pin.setText(shuangList1.get(position).fonts_pin);
						tv_ming_name
								.setText(shuangList1.get(position).fonts_name);
						tv_ming_shu.setText("【"
								+ shuangList1.get(position).fonts_five + "】");
						// 把所有的改为未选中
						for (int i = 0; i < shuangList1.size(); i++) {
							shuangList1.get(i).isChecked = false;
						}
						shuangList1.get(position).isChecked = true;
						adapter2.setData(shuangList1);
						adapter2.notifyDataSetChanged();
						isCollect();
					}
				});
			} else {
				// With no second-character candidates, the list is bound to an empty adapter and
				// the id is cleared.
				fonts_id_one = "";
				adapter2 = new NameAdapter(context, shuangList1);
				adapter2.notifyDataSetChanged();
				listview2.setAdapter(adapter2);
			}

			// 第二套
			if (shuangList2.size() > 0) {
				SelectName selectName1 = shuangList2.get(0);
				tv_shuang_pin.setText(selectName1.fonts_pin);
				tv_shuang_name.setText(selectName1.fonts_name);
				tv_shaung_shu.setText("【" + selectName1.fonts_five + "】");
				shuangList2.get(0).isChecked = true;
				fonts_id_two=shuangList2.get(0).fonts_id;
				adapter1 = new NameAdapter1(context, shuangList2);
				listview3.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();
				listview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						fonts_id_two=shuangList2.get(position).fonts_id;
						tv_shuang_pin.setText(shuangList2.get(position).fonts_pin);
						tv_shuang_name
								.setText(shuangList2.get(position).fonts_name);
						tv_shaung_shu.setText("【"
								+ shuangList2.get(position).fonts_five + "】");
						// 把所有的改为未选中
						for (int i = 0; i < shuangList2.size(); i++) {
							shuangList2.get(i).isChecked = false;
						}
						shuangList2.get(position).isChecked = true;
						adapter1.setData(shuangList2);
						adapter1.notifyDataSetChanged();
						isCollect();
					}
				});
			} else {

				fonts_id_two = "";
				adapter1 = new NameAdapter1(context, shuangList2);
				listview3.setAdapter(adapter1);
			}

			// A single favorite query runs once both default ids are set, so it checks the default
			// pair rather than half of it.
			isCollect();
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tab 1 loads mode "3" only for a logged-in user whose code is 2, 4, 5 or 7. Other codes
		// open DaJiCommemtPop with type 2 instead.
		case R.id.ll_tab1:
			if (!AtyUtils.islogin()) {
				startActivity(new Intent(context, Login.class));
			} else {
				if( TextUtils.equals(isloeck, "2") || TextUtils.equals(isloeck, "4")||TextUtils.equals(isloeck, "5")||TextUtils.equals(isloeck, "7")){
					ll_tab1.setBackgroundColor(context.getResources().getColor(
							R.color.cate_bg));
					ll_tab2.setBackgroundColor(context.getResources().getColor(
							R.color.white));
					ll_tab3.setBackgroundColor(context.getResources().getColor(
							R.color.white));
					// 刷新数据
					shuangList1.clear();
					shuangList2.clear();
					temp.clear();
					getGroomname("3");
				}else{
					pop1 = new DaJiCommemtPop(this, context,2);
					pop1.show(v);
				}
				
			}
			
			break;
		case R.id.ll_tab2:
			if (!AtyUtils.islogin()) {
				startActivity(new Intent(context, Login.class));
			} else {
				// Tab 2 loads mode "2" only for codes 1, 4, 5 or 6. Other codes open
				// DaJiCommemtPop with type 1.
				if( TextUtils.equals(isloeck, "1") || TextUtils.equals(isloeck, "4")||TextUtils.equals(isloeck, "5")||TextUtils.equals(isloeck, "6")){
					ll_tab1.setBackgroundColor(context.getResources().getColor(
							R.color.white));
					ll_tab2.setBackgroundColor(context.getResources().getColor(
							R.color.cate_bg));
					ll_tab3.setBackgroundColor(context.getResources().getColor(
							R.color.white));
					// 刷新数据
					shuangList1.clear();
					shuangList2.clear();
					temp.clear();
					getGroomname("2");
				}else{
					pop1 = new DaJiCommemtPop(this, context,1);
					pop1.show(v);
				}
				
			}
			
			break;
		// Tab 3 needs no login or code and reloads the mode "1" candidates used on first display.
		case R.id.ll_tab3:
			ll_tab1.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			ll_tab2.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			ll_tab3.setBackgroundColor(context.getResources().getColor(
					R.color.cate_bg));
			// 刷新数据
			temp.clear();
			shuangList1.clear();
			shuangList2.clear();
			getGroomname("1");
			break;
		case R.id.tv_collect:
			if (!AtyUtils.islogin()) {
				startActivity(new Intent(context, Login.class));
			} else {

				colliect();
			}
			break;
		case R.id.tv_jiezi:
			// 姓氏和名字拼接

			if (TextUtils.equals(num, "1")) {
				startActivity(new Intent(context, RiseNameUpTextActvity.class)
						.putExtra("content",
								xingshi + AtyUtils.getText(tv_ming_name)));
			} else {
				startActivity(new Intent(context, RiseNameUpTextActvity.class)
						.putExtra(
								"content",
								xingshi + AtyUtils.getText(tv_ming_name)
										+ AtyUtils.getText(tv_shuang_name)));
			}

			break;

		default:

			break;
		}
	}

	/**
	 * Opens CommitOrder with the given type and price as intent extras.
	 */
	public void commit(int type, String price) {
		startActivity(new Intent(context, CommitOrder.class).putExtra("type",
				type).putExtra("price", price));

	}

	/*
	 * 添加收藏
	 */
	private void colliect() {
		// Sends the same parameters as isCollect, to groom_collect. On error "0" it flips the icon
		// and flag from the local isCollect value rather than reading the reply, so the toggle is
		// correct only if the last isCollect query has completed.
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", QiMing.mID);

		if (TextUtils.equals(num, "1")) {
			params.put("status", "1");
			params.put("fonts_id", fonts_id);
		} else {
			params.put("status", "3");
			params.put("fonts_id_one", fonts_id_one);
			params.put("fonts_id_two", fonts_id_two);
		}
		// 命主姓氏
		params.put("sur", xingshi);
		System.out.println("params...." + params.toString());
		ShowDialog("");
		ZmStringRequest zsr = new ZmStringRequest(
				"http://api.naming.example/index.php/index/index/groom_collect", params,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();

						LogUtil.i("添加收藏收藏", response);
						com.alibaba.fastjson.JSONObject obj = JSON
								.parseObject(response);
						if (obj.getString("error").equals("0")) {
							if (isCollect) {
								tv_collect.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context,R.drawable.icon_collect),null);
								isCollect = false;
							} else {
								tv_collect.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context,R.drawable.icon_collected),null);
								isCollect = true;

							}
							ToastUtils.showToast(context, obj.getString("msg"));
						} else {
							ToastUtils.showToast(context, obj.getString("msg"));
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
					}
				});
			ZmNetUtils.request(zsr);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The identity check leaves alone any handler another screen may have installed since;
		// only this fragment's own handler is replaced with a fresh empty Handler.
		if (QiMing.handler == handler) {// 页面关闭后全局不再留住它
			QiMing.handler = new Handler();
		}
	}

}
