/*
 * Feeds a list view with one row per RecommendName, inflating item_rise_name and reusing rows
 * through a ViewHolder kept in each row's tag. The surname part of every row comes from values
 * stored under SpUtils keys, so it is the same on all rows, while the given-name part comes from
 * the list item at that position. setdata swaps the backing list and asks the view to rebind. The
 * listener set through setOnClickListener is attached to each row's tv_collect and tv_jiezi with
 * the row position as tag. It is read when a row is bound, so it must be set before rows are
 * drawn.
 */
package cn.melvirio.risenameword.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.bean.RecommendName;
import cn.melvirio.risenameword.net.SpUtils;

import java.util.List;

public class RiseNameAdatper extends BaseAdapter{


	public Context context;
	/**
	 * Backing rows, read by index in getView, which also writes each item's isCollect flag;
	 * setdata replaces this reference rather than copying it.
	 */
	public List<RecommendName> list;

	public RiseNameAdatper(Context context, List<RecommendName> list) {
		super();
		this.context = context;
		this.list = list;
	}
	public void setdata(List<RecommendName> list) {
		this.list = list;
		// Makes the attached list view call getCount again and rebind the rows it shows, so the
		// new list appears without a new adapter.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must be non-null, since its size sets how many rows the view asks for.
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are recycled, so every branch below must set both the text and the visibility it
		// touches, or values from a previous position would stay on screen.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_rise_name, null);
			holder = new ViewHolder();
			holder.tv_xingshi_pin = (TextView) convertView.findViewById(R.id.tv_xingshi_pin);
			holder.tv_xingshi=(TextView) convertView.findViewById(R.id.tv_xingshi);
			holder.tv_xingshi_shu=(TextView) convertView.findViewById(R.id.tv_xingshi_shu);
			holder.tv_xingshi_pin1= (TextView) convertView.findViewById(R.id.tv_xingshi_pin1);
			holder.tv_xingshi1= (TextView) convertView.findViewById(R.id.xingshi1);
			holder.tv_xingshi_shu1=(TextView) convertView.findViewById(R.id.tv_xingshi_shu1);
			holder.tv_ming_pin=(TextView) convertView.findViewById(R.id.tv_ming_pin);
			holder.tv_ming=(TextView) convertView.findViewById(R.id.tv_ming);
			holder.tv_ming_shu=(TextView) convertView.findViewById(R.id.tv_ming_shu);
			holder.tv_shuang_ping=(TextView) convertView.findViewById(R.id.tv_shuang_ping);
			holder.tv_shuang_name=(TextView) convertView.findViewById(R.id.tv_shuang_name);
			holder.tv_shuang_shu=(TextView) convertView.findViewById(R.id.tv_shuang_shu);
			holder.tv_collect=(TextView) convertView.findViewById(R.id.tv_collect);
			holder.tv_jiezi=(TextView) convertView.findViewById(R.id.tv_jiezi);
			holder.ll_ming_shuang=(LinearLayout) convertView.findViewById(R.id.ll_ming_shuang);
			holder.ll_xingshi=(LinearLayout) convertView.findViewById(R.id.ll_xingshi);
			// The holder rides on the row view, so later binds of this recycled view skip all the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

			// Only the stored sur value decides the layout: any value longer than one character,
			// such as one of length 2, shows the second surname block from the xingshi1 and
			// lexicon_*1 keys, and a shorter or empty value hides it.
			String sur= (String) SpUtils.getData(context,"sur","");

			if(sur.length()>1){
				holder.ll_xingshi.setVisibility(View.VISIBLE);
				String xingshi= (String) SpUtils.getData(context,"xingshi","");
				String lexicon_pin= (String) SpUtils.getData(context,"lexicon_pin","");
				String lexicon_wuxing= (String) SpUtils.getData(context,"lexicon_wuxing","");

				holder.tv_xingshi.setText(xingshi);
				holder.tv_xingshi_pin.setText(lexicon_pin);
				// The lexicon_wuxing value is shown wrapped in 【】 brackets; the name fields below
				// use the same format.
				holder.tv_xingshi_shu.setText("【" + lexicon_wuxing + "】");


				String xingshi1= (String) SpUtils.getData(context,"xingshi1","");
				String lexicon_pin1= (String) SpUtils.getData(context,"lexicon_pin1","");
				String lexicon_wuxing1= (String) SpUtils.getData(context,"lexicon_wuxing1","");


				holder.tv_xingshi1.setText(xingshi1);
				holder.tv_xingshi_pin1.setText(lexicon_pin1);
				holder.tv_xingshi_shu1.setText("【" +lexicon_wuxing1+ "】");
			}else {
				// GONE also removes the space of the second surname block, unlike the INVISIBLE
				// used for the double-name block further down.
				holder.ll_xingshi.setVisibility(View.GONE);
				String xingshi= (String) SpUtils.getData(context,"xingshi","");
				String lexicon_pin= (String) SpUtils.getData(context,"lexicon_pin","");
				String lexicon_wuxing= (String) SpUtils.getData(context,"lexicon_wuxing","");

				holder.tv_xingshi.setText(xingshi);
				holder.tv_xingshi_pin.setText(lexicon_pin);
				holder.tv_xingshi_shu.setText("【" + lexicon_wuxing + "】");
			}
		String is_collect = list.get(position).is_collect;
		// Any is_collect other than "0" counts as collected, so "1" and "" both give true; the
		// result is stored on the item for code that later reads the row.
		list.get(position).isCollect = !is_collect.equals("0");
		if (list.get(position).isCollect) {
			// The collected and uncollected icons are set as the top drawable, and one of the two
			// is always set because the view may be recycled.
			holder.tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context,R.drawable.icon_collected),null,null);
		} else {
			holder.tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context,R.drawable.icon_collect),null,null);
		}
		// For fonts_status "1" the name uses fonts_pin, fonts_name and fonts_five and the
		// second-character block is made INVISIBLE, keeping its space. Any other value shows both
		// characters, the first from the fonts_one and fonts_id_one fields and the second from the
		// fonts_two and fonts_id_two fields.
		if(list.get(position).fonts_status.equals("1")){
			holder.ll_ming_shuang.setVisibility(View.INVISIBLE);
			holder.tv_ming_pin.setText(list.get(position).fonts_pin);
			holder.tv_ming.setText(list.get(position).fonts_name);
			holder.tv_ming_shu.setText("【"+list.get(position).fonts_five+"】");
		}else {
			holder.ll_ming_shuang.setVisibility(View.VISIBLE);
			holder.tv_ming_pin.setText(list.get(position).fonts_one_pin);
			holder.tv_ming.setText(list.get(position).fonts_id_one_name);
			holder.tv_ming_shu.setText("【"+list.get(position).fonts_one_five+"】");

			holder.tv_shuang_ping.setText(list.get(position).fonts_two_pin);
			holder.tv_shuang_name.setText(list.get(position).fonts_id_two_name);
			holder.tv_shuang_shu.setText("【"+list.get(position).fonts_two_five+"】");
		}
		// The tag is reset on every bind because a recycled row still carries the position it had
		// before; the listener can read getTag to learn which item was tapped.
		holder.tv_collect.setTag(position);
		holder.tv_collect.setOnClickListener(onClickListener);
		holder.tv_jiezi.setTag(position);
		holder.tv_jiezi.setOnClickListener(onClickListener);
		return convertView;
	}
	/**
	 * Caches the row's child views so that binding only sets text, drawables and visibility.
	 */
	class ViewHolder {

		public TextView tv_xingshi_pin;//姓氏拼音
		public TextView tv_xingshi;//姓氏
		public TextView tv_xingshi_shu;//姓氏五行属性
		public TextView tv_xingshi_pin1;//姓氏拼音
		public TextView tv_xingshi1;//姓氏
		public TextView tv_xingshi_shu1;//姓氏五行属性
		public  LinearLayout ll_xingshi;//姓氏布局
		public TextView tv_ming_pin;//名拼音
		public  TextView tv_ming;//名
		public  TextView tv_ming_shu;//名五行属性
		public  TextView tv_shuang_ping;//双名拼音pin
		public  TextView tv_shuang_name;//双名名
		public  TextView tv_shuang_shu;//双名五行属性
		public  TextView tv_collect;//收藏和未收藏
		public TextView tv_jiezi;
		public  LinearLayout ll_ming_shuang;//双名布局

	}

	/**
	 * One listener shared by the collect and tv_jiezi views of every row; changing it affects only
	 * rows bound after the change.
	 */
	private View.OnClickListener onClickListener;

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
}
