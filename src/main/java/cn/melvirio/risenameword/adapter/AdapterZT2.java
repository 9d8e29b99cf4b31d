/*
 * AdapterZT with a separate row layout and text id, still showing the surname field.
 */
package cn.melvirio.risenameword.adapter;

import android.content.Context;

import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;

import java.util.List;

/**
 * 新百家姓：复姓
 */
public class AdapterZT2 extends AdapterZT {

	public AdapterZT2(Context context, List<Bean> list) {
		super(context, list, R.layout.item_ziti2, R.id.zitis);
	}
}
