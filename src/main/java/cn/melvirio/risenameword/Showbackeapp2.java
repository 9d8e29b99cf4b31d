/*
 * The same rating prompt as Showbackeapp, with a different message supplied through getMessage.
 */
package cn.melvirio.risenameword;

import android.content.Context;

/**
 * 起名大全用了几次后的评分提示
 */
public class Showbackeapp2 extends Showbackeapp {

	public Showbackeapp2(Context context) {
		super(context);
	}

	@Override
	protected String getMessage() {
		return "喜欢起名大全吗？去应用市场给我们一个好评吧！";
	}
}
