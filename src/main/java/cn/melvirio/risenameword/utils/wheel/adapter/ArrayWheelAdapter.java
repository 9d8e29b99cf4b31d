/*
 * Gives WheelView an item count and per-index text from an array that may be null. Out-of-range
 * indexes return null, null elements return an empty string, and CharSequence items are returned
 * as they are.
 */
package cn.melvirio.risenameword.utils.wheel.adapter;

import android.content.Context;

/**
 * 数组数据的滚轮适配器
 * 
 * @param <T>
 *            数据类型，显示其 toString()
 */
public class ArrayWheelAdapter<T> {

	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	/** 条目数 */
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	/** 第 index 项显示的文字 */
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		T item = items[index];
		if (item instanceof CharSequence) {
			return (CharSequence) item;
		}
		return item == null ? "" : item.toString();
	}
}
