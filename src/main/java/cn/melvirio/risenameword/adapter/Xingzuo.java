/*
 * Shengxiaoadapter that labels each picture with the Bean's constell_name field.
 */
package cn.melvirio.risenameword.adapter;

import android.content.Context;

import cn.melvirio.risenameword.Bean;

import java.util.List;

/**
 * 十二星座：图片和名称（名称在数据取到后显示）
 */
public class Xingzuo extends Shengxiaoadapter {

	public Xingzuo(Context context, List<Bean> list, List<Integer> pictures) {
		super(context, list, pictures);
	}

	@Override
	protected String getName(Bean bean) {
		return bean.constell_name;
	}
}
