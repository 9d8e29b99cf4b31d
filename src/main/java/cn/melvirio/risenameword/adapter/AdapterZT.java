/*
 * List adapter that shows one string per Bean, one row each. The public constructor uses the
 * surname row layout. Subclasses pass their own row layout and text view id, and may override
 * getText to show a different Bean field.
 */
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
	private int layout, textId;

	public AdapterZT(Context context, List<Bean> list) {
		this(context, list, R.layout.item_ziti, R.id.ziti);
	}

	// 一行一段文字的列表：行布局与文字控件
	protected AdapterZT(Context context, List<Bean> list, int layout, int textId) {
		this.context = context;
		this.list = list;
		this.layout = layout;
		this.textId = textId;
	}

	// 行中显示的文字：姓氏
	protected String getText(Bean bean) {
		return bean.names_sur;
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
		// Recycled rows are reused; no holder is kept, so the text view is looked up again each
		// time.
		if (convertView == null) {
			convertView = View.inflate(context, layout, null);
		}
		// textId must name a TextView inside layout; otherwise the cast or setText fails.
		TextView text = (TextView) convertView.findViewById(textId);
		text.setText(getText(list.get(position)));
		return convertView;
	}
}
