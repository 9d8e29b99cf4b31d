/*
 * Lists name entries, showing a marker icon on those whose collect_shop is "1", and toggles that
 * flag through the server when a row is tapped. A tap with an empty QiMing.mID opens Login instead
 * of sending a request. Otherwise the tap sends uid and used_id to collect_sta or collect_end,
 * depending on the current flag. Only an accepted response flips the Bean's collect_shop and
 * redraws, so the icon tracks state the server has confirmed. The adapter keeps the list reference
 * it is given, and setdata swaps it and redraws.
 */
package cn.melvirio.risenameword.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.Login;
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

public class AdapterZT3 extends BaseAdapter {
	public Context context;
	public List<Bean> list;

	public AdapterZT3(Context context, List<Bean> list) {
		this.context = context;
		this.list = list;
	}

	public void setdata(List<Bean> list) {
		this.list = list;
		AdapterZT3.this.notifyDataSetChanged();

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
		// Recycles row views: the holder is created once per inflated view and stored as its tag,
		// so later binds skip the findViewById lookups.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_namelist, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Bean bean = list.get(position);
		// collect_shop must be non-null here. Any value other than "1" hides the icon, and
		// INVISIBLE keeps its space so the name does not shift.
		if (bean.collect_shop.equals("1")) {
			holder.iv_love.setVisibility(View.VISIBLE);
		} else {
			holder.iv_love.setVisibility(View.INVISIBLE);
		}
		holder.tv_name.setText(list.get(position).used_name);
		// The position is stored on the row at every bind, so a recycled view reports the row it
		// currently shows when tapped.
		holder.ll.setTag(position);
		holder.ll.setOnClickListener(new chek());

		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		ImageView iv_love;
		LinearLayout ll;

		public ViewHolder(View conView) {
			ll = (LinearLayout) conView.findViewById(R.id.ll);
			tv_name = (TextView) conView.findViewById(R.id.tv_name);
			iv_love = (ImageView) conView.findViewById(R.id.iv_love);
		}

	}

	class chek implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int postion = (Integer) v.getTag();
			if (TextUtils.isEmpty(QiMing.mID)) {
				context.startActivity(new Intent(context, Login.class));
			} else {
				// The choice is made from the flag at tap time. A "0" sends addlove, which sets
				// "1" on success, so the next tap sends deletelove.
				if (list.get(postion).collect_shop.equals("1")) {
					deletelove(list.get(postion));
				} else {
					addlove(list.get(postion));
				}
			}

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
					// The flag changes only after the server accepts. On a rejected response or a
					// network error the icon stays as it was, and the error path shows a toast.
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
					bean.collect_shop = "0";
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
