/*
 * Shows a bottom dialog with three linked wheels for picking a place in three levels. Opening it
 * loads the top-level list, and each filled list selects its first entry and requests the next
 * wheel's list. Scrolling a wheel records that entry's id and name, then reloads the wheel below
 * it. Loaded lists are kept in map by wheel index, and the current ids, names, solar_time and type
 * sit in fields that confirm hands to the listener.
 */
package cn.melvirio.risenameword.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.bean.CommonCityList;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.wheel.WheelView;
import cn.melvirio.risenameword.utils.wheel.adapter.ArrayWheelAdapter;
import cn.melvirio.risenameword.utils.wheel.listener.OnWheelChangedListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCityWheelDialog extends BaseDialog implements View.OnClickListener,
		OnWheelChangedListener {

	private TextView tv_dialog_cancel, tv_dialog_confirm;
	private WheelView mWheelView1, mWheelView2, mWheelView3;
	private int id1, id2, id3;
	private String name1, name2, name3;
	private int position1, position2, position3;
	/**
	 * Key is the wheel index, 1 to 3. A null value means that wheel is cleared or still waiting
	 * for its reply.
	 */
	private Map<Integer, List<CommonCityList>> map;
	private OnGetCommonCityListener listener;
	/**
	 * Together with type, it is copied from the selected wheel 2 entry and then overwritten by the
	 * wheel 3 entry. Clearing a wheel never resets it.
	 */
	private String solar_time;
	private String type;
	/**
	 * Filled only from the "time" field of the top-level reply.
	 */
	private String sysyTime="";// 当前时间
	/**
	 * Indexed by wheel index. getCityList1 is only called for wheels 2 and 3, so slots 0 and 1
	 * stay null.
	 */
	private String[] parentIds = new String[4];// 每一栏最后请求的上级id

	public UserCityWheelDialog(Context context) {
		super(context);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_area_wheel, null);
		tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		tv_dialog_cancel.setOnClickListener(this);
		tv_dialog_confirm = (TextView) view
				.findViewById(R.id.tv_dialog_confirm);
		tv_dialog_confirm.setOnClickListener(this);
		mWheelView1 = (WheelView) view.findViewById(R.id.mWheelView1);
		mWheelView1.addChangingListener(this);
		mWheelView2 = (WheelView) view.findViewById(R.id.mWheelView2);
		mWheelView2.addChangingListener(this);
		mWheelView3 = (WheelView) view.findViewById(R.id.mWheelView3);
		mWheelView3.addChangingListener(this);
	
		// Must exist before getCityList runs, because initAdapter writes into it at once.
		map = new HashMap<Integer, List<CommonCityList>>();
		getCityList(1, "0");// 获取第一个滚动栏的列表
		return initMatchDialog(view, context, Gravity.BOTTOM,
				android.R.style.Animation_InputMethod);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dialog_cancel:
			dismissDialog();
			break;
		// Sends whatever the fields hold at this moment. A wheel still loading contributes id 0
		// and name "".
		case R.id.tv_dialog_confirm:
			if (listener != null) {
				listener.onGetCommonCity(id1, id2, id3, name1, name2, name3, solar_time,sysyTime,type);
			}
			dismissDialog();
			break;
		}
	}

	/**
	 * wheelview 滚动
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		switch (wheel.getId()) {
		case R.id.mWheelView1:
			position1 = newValue;
			// map.get(1) is null between a clear and the reply, so scrolling then records nothing.
			if (map.get(1) != null && map.get(1).get(position1) != null) {
				id1 = map.get(1).get(position1).id;
				name1 = map.get(1).get(position1).name;
				// Clears wheel 2 immediately. Wheel 3 keeps its old list until wheel 2's reply
				// arrives and cascades down.
				getCityList1(2,
						map.get(1).get(position1).id + "");
			}
			break;
		case R.id.mWheelView2:
			position2 = newValue;
			if (map.get(2) != null && map.get(2).get(position2) != null) {
				id2 = map.get(2).get(position2).id;
				name2 = map.get(2).get(position2).name;
				// solar_time and type come only from wheels 2 and 3, never from wheel 1.
				solar_time = map.get(2).get(position2).solar_time;
				type = map.get(2).get(position2).is_save;
				getCityList1(3,
						map.get(2).get(position2).id + "");
			}
			break;
		case R.id.mWheelView3:
			position3 = newValue;
			if (map.get(3) != null && map.get(3).get(position3) != null) {
				id3 = map.get(3).get(position3).id;
				name3 = map.get(3).get(position3).name;
				solar_time = map.get(3).get(position3).solar_time;
				type = map.get(3).get(position3).is_save;

			}
			break;
		}
	}

	private void getCityList(final int index, String parent_id) {
		// Empties the wheel and zeroes its selection while the request runs.
		initAdapter(index, null);
		Map<String, String> params = new HashMap<String, String>();
		ZmNetUtils.request(new ZmStringRequest(
				"http://api.naming-service.example/index.php/index/index/set_province", params,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Unlike getCityList1, this reply is applied without checking parentIds.
						System.out.println("response" + response);
						JSONObject obj = JSON.parseObject(response);
						if (obj.getString("error").equals("0")) {
							JSONArray jsonArray=obj.getJSONArray("province");
							sysyTime=obj.getString("time");
							List<CommonCityList> temp = JSON
									.parseArray(
											jsonArray
													.toJSONString(),
											CommonCityList.class);
							initAdapter(index, temp);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						AtyUtils.showShort(context, "网络不稳定，请稍后再试！", false);
					}
				}));
	}

	// 得到城市列表集合
	private void getCityList1(final int index, final String parent_id) {
		initAdapter(index, null);
		// Recorded before sending so stale replies can be dropped. Example: wheel 1 moves from id
		// 5 to id 7, so parentIds[2] becomes "7". When the reply for pid 5 arrives, "5" does not
		// equal "7", and that reply is ignored.
		parentIds[index] = parent_id;
		Map<String, String> params = new HashMap<String, String>();
		params.put("pid", parent_id);
		ZmNetUtils.request(new ZmStringRequest(
				"http://api.naming-service.example/index.php/index/index/set_city", params,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						System.out.println("城市列表.." + response);

						JSONObject obj = JSON.parseObject(response);
						if (obj.getString("error").equals("0") && parent_id.equals(parentIds[index])) {// 只用最后一次请求的回复
							JSONArray jsonArray=obj.getJSONArray("citys");
							List<CommonCityList> temp = JSON
									.parseArray(
											jsonArray
													.toJSONString(),
											CommonCityList.class);
							initAdapter(index, temp);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						AtyUtils.showShort(context, "网络不稳定，请稍后再试！", false);
					}
				}));
	}

	/**
	 * Stores the list and first installs an empty adapter with reset id, name and position for
	 * that wheel. A null or empty list stops here, leaving the wheel blank and the wheels below
	 * untouched. Otherwise it fills the names, selects entry 0 and, for wheels 1 and 2, requests
	 * the next level. In this way one top-level reply drives the cascade down to wheel 3.
	 */
	private void initAdapter(int index, List<CommonCityList> data) {
		map.put(index, data);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
				context, new String[] {});
		switch (index) {
		case 1:
			mWheelView1.setAdapter(adapter);
			position1 = 0;
			id1 = 0;
			name1 = "";
			break;
		case 2:
			mWheelView2.setAdapter(adapter);
			position2 = 0;
			id2 = 0;
			name2 = "";
			break;
		case 3:
			mWheelView3.setAdapter(adapter);
			position3 = 0;
			id3 = 0;
			name3 = "";
			break;
		}
		if (data != null && data.size() > 0) {
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < data.size(); i++) {
				list.add(data.get(i).name);
			}
			String[] city_strings = new String[list.size()];
			list.toArray(city_strings);
			adapter = new ArrayWheelAdapter<String>(context, city_strings);
			switch (index) {
			case 1:
				mWheelView1.setAdapter(adapter);
				position1 = 0;
				id1 = data.get(0).id;
				name1 = data.get(0).name;
				mWheelView1.setCurrentItem(0);
				// Direct setCurrentItem(0) may not fire onChanged when the item is already 0, so
				// this request is made explicitly.
				getCityList1(2, data.get(0).id + "");
				break;
			case 2:
				mWheelView2.setAdapter(adapter);
				position2 = 0;
				id2 = data.get(0).id;
				name2 = data.get(0).name;
				solar_time = data.get(0).solar_time;
				type = data.get(0).is_save;
				mWheelView2.setCurrentItem(0);
				getCityList1(3, data.get(0).id + "");
				break;
			case 3:
				mWheelView3.setAdapter(adapter);
				position3 = 0;
				id3 = data.get(0).id;
				name3 = data.get(0).name;
				// The wheel 3 entry replaces the solar_time and type set from wheel 2.
				type = data.get(0).is_save;
				solar_time = data.get(0).solar_time;
				mWheelView3.setCurrentItem(0);
				break;
			}
		}
	}

	/**
	 * Optional. Without a listener, confirm only closes the dialog.
	 */
	public void setOnGetCommonCityListener(OnGetCommonCityListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the ids and names in wheel order from top to bottom, followed by solar_time, the
	 * server time and type.
	 */
	public interface OnGetCommonCityListener {

		public void onGetCommonCity(int id1, int id2, int id3, String name1,
				String name2, String name3, String solar_time,String sysTime,String type);
	}
}
