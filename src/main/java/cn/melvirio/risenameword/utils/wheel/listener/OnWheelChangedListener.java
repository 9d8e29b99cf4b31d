package cn.melvirio.risenameword.utils.wheel.listener;

import cn.melvirio.risenameword.utils.wheel.WheelView;

/**
 * 滚轮选中项改变的监听
 */
public interface OnWheelChangedListener {

	/**
	 * 用户滚动滚轮使选中项改变时回调
	 * 
	 * @param wheel
	 *            滚轮
	 * @param oldValue
	 *            原来选中的位置
	 * @param newValue
	 *            新选中的位置
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
