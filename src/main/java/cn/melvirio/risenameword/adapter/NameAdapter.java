/*
 * Shows candidate names as one text row each, with a highlighted background on rows whose entry is
 * checked. setData swaps the list and redraws it.
 */
package cn.melvirio.risenameword.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.bean.SelectName;

import java.util.List;

public class NameAdapter extends BaseAdapter {

	public Context context;
	public List<SelectName> lists;

	public NameAdapter(Context context, List<SelectName> lists) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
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
		// A new row is inflated on every call and convertView is ignored, so nothing from an
		// earlier row carries over, at the cost of inflating on each scroll.
		View conView = View.inflate(context, R.layout.item_name, null);
		TextView tv_name = (TextView) conView.findViewById(R.id.tv_name);
		tv_name.setText(lists.get(position).fonts_name);
		// Both branches set the background, so each redraw shows the item's current isChecked
		// value.
		if (lists.get(position).isChecked) {
			tv_name.setBackgroundResource(R.color.cate_bg);
		} else {
			tv_name.setBackgroundResource(R.color.white);
		}

		return conView;
	}

	class ViewHolder {
		TextView tv_name;

		public ViewHolder(View conView) {
			tv_name = (TextView) conView.findViewById(R.id.tv_name);
		}

	}

	/**
	 * Keeps the given list reference rather than copying it, then notifies so all rows are
	 * rebuilt.
	 */
	public void setData(List<SelectName> temp) {
		lists = temp;
		notifyDataSetChanged();
	}
}
