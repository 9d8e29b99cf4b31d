/*
 * Binds a list of saved name entries to rows of an Android list. Each row shows a surname of one
 * or two characters and a given name of one or two characters, each character with its pin, name
 * and bracketed five field from the bean. getView reuses rows through a ViewHolder kept in the
 * view's tag and picks one of four layouts from the surname length and the status string. It also
 * tags the collect button with the row position so the single listener set through
 * setOnClickListener can tell rows apart. setdata swaps the list and redraws it.
 */
package cn.melvirio.risenameword.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.bean.CollectBean;

import java.util.List;

public class CollectAdatper extends BaseAdapter {

	public Context context;
	public List<CollectBean> list;
	/**
	 * Shared by every row's collect button. A row keeps whatever listener was current when it was
	 * last bound, so set this before the list is shown.
	 */
	private View.OnClickListener onClickListener;

	public CollectAdatper(Context context, List<CollectBean> list) {
		this.context = context;
		this.list = list;

	}

	/**
	 * Stores the given list reference as is, then notifies the view so every visible row is
	 * rebound from it.
	 */
	public void setdata(List<CollectBean> list) {
		this.list = list;
		CollectAdatper.this.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		// A null list throws here, so both the constructor and setdata need a non-null list.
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
		// Only a fresh row pays for inflation and the findViewById lookups; a recycled row gets
		// its holder back from the tag set below.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_collect, null);
			holder = new ViewHolder();
			holder.tv_xingshi_pin = (TextView) convertView.findViewById(R.id.tv_xingshi_pin);
			holder.tv_xingshi = (TextView) convertView.findViewById(R.id.tv_xingshi);
			holder.tv_xingshi_shu = (TextView) convertView.findViewById(R.id.tv_xingshi_shu);

			holder.tv_xingshi_pin1 = (TextView) convertView.findViewById(R.id.tv_xingshi_pin1);
			holder.tv_xingshi1 = (TextView) convertView.findViewById(R.id.xingshi1);
			holder.tv_xingshi_shu1 = (TextView) convertView.findViewById(R.id.tv_xingshi_shu1);

			holder.tv_ming_pin = (TextView) convertView.findViewById(R.id.tv_ming_pin);
			holder.tv_ming = (TextView) convertView.findViewById(R.id.tv_ming);
			holder.tv_ming_shu = (TextView) convertView.findViewById(R.id.tv_ming_shu);

			holder.tv_shuang_ping = (TextView) convertView.findViewById(R.id.tv_shuang_ping);
			holder.tv_shuang_name = (TextView) convertView.findViewById(R.id.tv_shuang_name);
			holder.tv_shuang_shu = (TextView) convertView.findViewById(R.id.tv_shuang_shu);

			holder.tv_collect = (TextView) convertView.findViewById(R.id.tv_collect);
			holder.ll_ming_shuang = (LinearLayout) convertView.findViewById(R.id.ll_ming_shuang);
			holder.ll_xingshi = (LinearLayout) convertView.findViewById(R.id.ll_xingshi);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String fonts_sur = list.get(position).fonts_sur;

		// The surname length chooses the layout. A two-character surname has length 2, so both
		// surname slots are filled from indexes 0 and 1 of the surname arrays, which must
		// therefore hold at least two entries. Length 1 or 0 goes to the single-surname branch.
		if (fonts_sur.length() > 1) {
			// Every branch sets the visibility of both layouts, because a recycled row may still
			// carry the visibility of the entry it showed before.
			holder.ll_xingshi.setVisibility(View.VISIBLE);
			// 双姓

			holder.tv_xingshi.setText(list.get(position).fonts_sur_name[0]);
			holder.tv_xingshi_pin.setText(list.get(position).fonts_sur_pin[0]);
			holder.tv_xingshi_shu.setText("【" + list.get(position).fonts_sur_five[0] + "】");


			holder.tv_xingshi1.setText(list.get(position).fonts_sur_name[1]);
			holder.tv_xingshi_pin1.setText(list.get(position).fonts_sur_pin[1]);
			holder.tv_xingshi_shu1.setText("【" + list.get(position).fonts_sur_five[1] + "】");


			// Status "1" shows one given-name character from the plain fonts_ fields and hides the
			// second slot. Any other value fills both slots from the one and two fields. A null
			// status throws here.
			if (list.get(position).fonst_status.equals("1")) {

				// 双姓单名
				holder.ll_ming_shuang.setVisibility(View.GONE);

				holder.tv_ming_pin.setText(list.get(position).fonts_pin);
				holder.tv_ming.setText(list.get(position).fonts_name);
				holder.tv_ming_shu.setText("【" + list.get(position).fonts_five + "】");

			} else {
				holder.ll_ming_shuang.setVisibility(View.VISIBLE);

				holder.tv_ming_pin.setText(list.get(position).fonts_one_pin);
				holder.tv_ming.setText(list.get(position).fonts_one_name);
				holder.tv_ming_shu.setText("【" + list.get(position).fonts_one_five + "】");

				holder.tv_shuang_ping.setText(list.get(position).fonts_two_pin);
				holder.tv_shuang_name.setText(list.get(position).fonts_two_name);
				holder.tv_shuang_shu.setText("【" + list.get(position).fonts_two_five + "】");

			}

		} else {
			// 单姓

			holder.ll_xingshi.setVisibility(View.GONE);

			if (list.get(position).fonst_status.equals("1")) {
				// Here the surname text is the whole fonts_sur string, while its pin and five
				// still come from index 0 of the arrays.
				holder.tv_xingshi.setText(list.get(position).fonts_sur);
				holder.tv_xingshi_pin.setText(list.get(position).fonts_sur_pin[0]);
				holder.tv_xingshi_shu.setText("【" + list.get(position).fonts_sur_five[0] + "】");

				// 单姓单名
				holder.ll_ming_shuang.setVisibility(View.GONE);

				holder.tv_ming_pin.setText(list.get(position).fonts_pin);
				holder.tv_ming.setText(list.get(position).fonts_name);
				holder.tv_ming_shu.setText("【" + list.get(position).fonts_five + "】");

			} else {
				// 单姓双名
				holder.ll_ming_shuang.setVisibility(View.VISIBLE);

				holder.tv_xingshi.setText(list.get(position).fonts_sur_name[0]);
				holder.tv_xingshi_pin.setText(list.get(position).fonts_sur_pin[0]);
				holder.tv_xingshi_shu.setText("【" + list.get(position).fonts_sur_five[0] + "】");

				holder.tv_ming_pin.setText(list.get(position).fonts_one_pin);
				holder.tv_ming.setText(list.get(position).fonts_one_name);
				holder.tv_ming_shu.setText("【" + list.get(position).fonts_one_five + "】");

				holder.tv_shuang_ping.setText(list.get(position).fonts_two_pin);
				holder.tv_shuang_name.setText(list.get(position).fonts_two_name);
				holder.tv_shuang_shu.setText("【" + list.get(position).fonts_two_five + "】");

			}

		}
		// The position tag is reset on every bind because recycled views move between positions,
		// and the shared listener reads it to know which entry was pressed.
		holder.tv_collect.setTag(position);
		holder.tv_collect.setOnClickListener(onClickListener);
		return convertView;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	class ViewHolder {
		public TextView tv_xingshi_pin, tv_xingshi, tv_xingshi1, tv_xingshi_shu, tv_xingshi_pin1, tv_xingshi_shu1,
		tv_ming_pin, tv_ming, tv_ming_shu, tv_shuang_ping, tv_shuang_name, tv_shuang_shu, tv_collect, tv_jiezi;
		public LinearLayout ll_ming_shuang, ll_xingshi;
	}

}
