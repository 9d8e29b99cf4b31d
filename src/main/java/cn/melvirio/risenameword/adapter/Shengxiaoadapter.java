/*
 * Adapter whose item count comes from the picture list rather than the data list, so the images
 * show before the Bean data arrives. setdata swaps in the loaded list and refreshes the view, and
 * getName chooses the label field; Xingzuo overrides it.
 */
package cn.melvirio.risenameword.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;

import java.util.List;

/**
 * 十二生肖：图片和名称（名称在数据取到后显示）
 */
public class Shengxiaoadapter extends BaseAdapter {
	public Context context;
	public List<Bean> list;
	public List<Integer> pictures;

	public Shengxiaoadapter(Context context, List<Bean> list, List<Integer> pictures) {
		this.context = context;
		this.list = list;
		this.pictures = pictures;
	}

	public void setdata(List<Bean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// pictures sets the count, so list may be shorter or empty.
		return pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_shengxiao, null);
		}
		ImageView iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		iv_image.setImageResource(pictures.get(position));
		// Positions past the end of the loaded list get an empty label: with 12 pictures and an
		// empty list, every name is blank.
		tv_name.setText(position < list.size() ? getName(list.get(position)) : "");
		return convertView;
	}

	// 名称：生肖
	protected String getName(Bean bean) {
		return bean.zodiac_name;
	}
}
