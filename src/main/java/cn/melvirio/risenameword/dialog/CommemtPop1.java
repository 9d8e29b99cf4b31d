/*
 * CommemtPop whose commit hook hands the selected type and price string straight to the owning
 * RiseNameFragment1.
 */
package cn.melvirio.risenameword.dialog;

import android.content.Context;

import cn.melvirio.risenameword.fragment.RiseNameFragment1;

/**
 * 八字页的购买弹窗
 */
public class CommemtPop1 extends CommemtPop {

	private RiseNameFragment1 fragment;

	public CommemtPop1(RiseNameFragment1 fragment, Context context, int type) {
		super(context, type);
		this.fragment = fragment;
	}

	@Override
	protected void commit(int type, String price) {
		fragment.commit(type, price);
	}
}
