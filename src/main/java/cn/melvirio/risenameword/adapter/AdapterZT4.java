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
 * 户政知识：文章标题
 */
public class AdapterZT4 extends BaseAdapter {
	public Context context;
	public List<Bean> list;

	public AdapterZT4(Context context, List<Bean> list) {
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
			convertView = View.inflate(context, R.layout.item_huzheng, null);
		}
		TextView tv_huzheng = (TextView) convertView.findViewById(R.id.tv_huzheng);
		tv_huzheng.setText(list.get(position).lore_title);
		return convertView;
	}
}
