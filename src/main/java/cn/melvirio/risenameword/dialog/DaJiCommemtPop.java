/*
 * CommemtPop whose commit hook passes the chosen type and price on to RiseNameFragment2's commit
 * method.
 */
package cn.melvirio.risenameword.dialog;

import android.content.Context;

import cn.melvirio.risenameword.fragment.RiseNameFragment2;

/**
 * 自选名字页的购买弹窗
 */
public class DaJiCommemtPop extends CommemtPop {

	private RiseNameFragment2 fragment;

	public DaJiCommemtPop(RiseNameFragment2 fragment, Context context, int type) {
		super(context, type);
		this.fragment = fragment;
	}

	@Override
	protected void commit(int type, String price) {
		fragment.commit(type, price);
	}
}
