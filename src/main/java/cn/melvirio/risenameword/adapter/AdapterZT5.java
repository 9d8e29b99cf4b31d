/*
 * Shows a user's saved names with a delete control on each row. Tapping delete sends uid and
 * used_id to collect_end. Only after an accepted response is the Bean removed from the held list
 * and the view redrawn. The list is the same object the caller passed in or set through setdata,
 * so removals appear in that list too. No login check is made before the request.
 */
package cn.melvirio.risenameword.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

public class AdapterZT5 extends BaseAdapter {
	public Context context;
	public List<Bean> list;

	public AdapterZT5(Context context, List<Bean> list) {
		this.context = context;
		this.list = list;
	}

	public void setdata(List<Bean> list) {
		this.list = list;
		AdapterZT5.this.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Row views are recycled through a ViewHolder kept in the view's tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.mylove, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_name.setText(list.get(position).used_name);
		holder.tv_delete.setOnClickListener(new chek());
		// The tag is refreshed on every bind, so the listener set just above reads the row's
		// current position when tapped.
		holder.tv_delete.setTag(position);
		return convertView;
	}

	class ViewHolder {
		TextView tv_name, tv_delete;

		public ViewHolder(View conView) {
			tv_name = (TextView) conView.findViewById(R.id.tv_name);
			tv_delete = (TextView) conView.findViewById(R.id.tv_delete);
		}

	}

	class chek implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int postion = (Integer) v.getTag();
			// Looks up the Bean by index at tap time. The request captures that Bean object, so a
			// later shift in positions does not change which entry is removed.
			deletelove(list.get(postion));
		}
	}

	private void addlove(final Bean bean) {
		Map<String, String> params = API.getmap("uid", QiMing.mID);
		params.put("used_id", bean.used_id);
		Loger.i("TAG", params.toString());

		ZmNetUtils.request(new ZmStringRequest("http://api.namesite.example/index.php/index/index/collect_sta", params, new Response.Listener<String>() {
			public void onResponse(String response) {

				if (API.filterJson(response)) {
					Loger.i("TAG", response);
					bean.collect_shop = "1";
					notifyDataSetChanged();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				AtyUtils.showShort(context, "网络不稳定，请稍后再试！", false);
			}
		}));

	}

	private void deletelove(final Bean bean) {
		Map<String, String> params = API.getmap("uid", QiMing.mID);
		params.put("used_id", bean.used_id);
		Loger.i("TAG", params.toString());

		ZmNetUtils.request(new ZmStringRequest("http://api.namesite.example/index.php/index/index/collect_end", params, new Response.Listener<String>() {
			public void onResponse(String response) {
				if (API.filterJson(response)) {
					Loger.i("TAG", response);
					// List.remove(Object) drops the first element equal to bean. On a rejected
					// response or a network error the row stays.
					list.remove(bean);
					notifyDataSetChanged();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				AtyUtils.showShort(context, "网络不稳定，请稍后再试！", false);
			}
		}));
	}
}
