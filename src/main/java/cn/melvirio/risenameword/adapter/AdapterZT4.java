/*
 * AdapterZT that shows each Bean's lore_title in its own row layout instead of the surname.
 */
package cn.melvirio.risenameword.adapter;

import android.content.Context;

import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;

import java.util.List;

/**
 * 户政知识：文章标题
 */
public class AdapterZT4 extends AdapterZT {

	public AdapterZT4(Context context, List<Bean> list) {
		super(context, list, R.layout.item_huzheng, R.id.tv_huzheng);
	}

	@Override
	protected String getText(Bean bean) {
		return bean.lore_title;
	}
}
