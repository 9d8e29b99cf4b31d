/*
 * CommemtPop that routes the confirmed type and price to RiseNameFragment3 through its commit
 * method.
 */
package cn.melvirio.risenameword.dialog;

import android.content.Context;

import cn.melvirio.risenameword.fragment.RiseNameFragment3;

/**
 * 推荐名字页的购买弹窗
 */
public class StoreCommemtPop extends CommemtPop {

	private RiseNameFragment3 fragment;

	public StoreCommemtPop(RiseNameFragment3 fragment, Context context, int type) {
		super(context, type);
		this.fragment = fragment;
	}

	@Override
	protected void commit(int type, String price) {
		fragment.commit(type, price);
	}
}
