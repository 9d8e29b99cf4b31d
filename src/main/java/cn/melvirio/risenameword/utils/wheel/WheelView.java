/*
 * Shows an ArrayWheelAdapter's items as a NumberPicker's displayed strings, using the picker value
 * as the item index. Each setAdapter rebuilds the range and resets the selection to item 0. Value
 * changes reach every registered listener, except on the single blank row shown for an empty
 * adapter, which reaches none.
 */
package cn.melvirio.risenameword.utils.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.melvirio.risenameword.utils.wheel.adapter.ArrayWheelAdapter;
import cn.melvirio.risenameword.utils.wheel.listener.OnWheelChangedListener;

/**
 * 滚轮选择控件，基于系统的 NumberPicker：显示适配器的各项文字，
 * 用户滚动使选中项改变时通知监听者
 */
public class WheelView extends NumberPicker implements
		NumberPicker.OnValueChangeListener {

	private ArrayWheelAdapter<?> adapter;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);// 不弹出输入法
		setWrapSelectorWheel(false);
		setOnValueChangedListener(this);
		// A null adapter gives the picker its one blank row, so it has a valid range before any
		// data arrives.
		setAdapter(null);
	}

	/**
	 * 设置适配器，选中第一项；适配器可以为空（没有条目）
	 */
	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		String[] values;
		if (count == 0) {
			values = new String[] { "" };// 没有数据时显示空白
		} else {
			values = new String[count];
			for (int i = 0; i < count; i++) {
				CharSequence text = adapter.getItemText(i);
				values[i] = text == null ? "" : text.toString();
			}
		}
		// 先清掉旧的显示值，再改范围，否则旧数组比新范围短时会越界
		setDisplayedValues(null);
		setMinValue(0);
		setValue(0);
		setMaxValue(values.length - 1);
		setDisplayedValues(values);
		setWrapSelectorWheel(false);
	}

	/** 选中第 index 项（不通知监听者） */
	public void setCurrentItem(int index) {
		// Indexes outside the current range are ignored, not clamped.
		if (index >= getMinValue() && index <= getMaxValue()) {
			setValue(index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// setCurrentItem and setAdapter go through setValue, which NumberPicker does not report,
		// so listeners hear only user scrolls.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldVal, newVal);
		}
	}
}
