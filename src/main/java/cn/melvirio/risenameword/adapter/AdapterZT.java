package cn.melvirio.risenameword.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;

import java.util.List;

/**
 * 新百家姓：单姓
 */
public class AdapterZT extends BaseAdapter {
	public Context context;
	public List<Bean> list;

	public AdapterZT(Context context, List<Bean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_ziti, null);
		}
		TextView ziti = (TextView) convertView.findViewById(R.id.ziti);
		ziti.setText(list.get(position).names_sur);
		return convertView;
	}
}
