/*
 * ViewPager that wraps every adapter it receives. Neighbouring pages get only their position as a
 * placeholder key, and the real page object is created by the wrapped adapter when that position
 * first becomes primary. The page is kept in a SparseArray until ViewPager destroys the position.
 * Update calls, data-change notifications and view lookups are forwarded using the stored page.
 */
package cn.melvirio.risenameword.weight;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载的ViewPager：页面只在第一次成为当前页时才创建（ViewPager本身会预先创建左右相邻的页面）。
 * 做法：把设置的适配器包一层，相邻页先只占位，成为当前页(setPrimaryItem)时再交给原适配器创建。
 */
public class LazyViewPager extends ViewPager {

	/** 页面切换监听（与ViewPager的三个回调相同） */
	public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
	}

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// A null adapter is passed through unwrapped, so it detaches the pager as usual.
		super.setAdapter(adapter == null ? null : new LazyAdapter(adapter));
	}

	/** 包装适配器：占位对象是页面序号，真正的页面对象放在pages里 */
	private static class LazyAdapter extends PagerAdapter {
		private PagerAdapter adapter;
		private SparseArray<Object> pages = new SparseArray<Object>();

		LazyAdapter(PagerAdapter adapter) {
			this.adapter = adapter;
			// Changes on the wrapped adapter are relayed so ViewPager reads the count again.
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();// 原适配器的数据变了，通知ViewPager
				}
			});
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public void startUpdate(ViewGroup container) {
			// ViewPager calls setPrimaryItem between startUpdate and finishUpdate, so forwarding
			// both lets adapters that batch work, such as fragment transactions, commit pages
			// created in setPrimaryItem.
			adapter.startUpdate(container);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The Integer key is what ViewPager keeps as this page's object and later passes to
			// destroyItem and isViewFromObject.
			return Integer.valueOf(position);// 先占位，不创建页面
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			Object page = pages.get(position);
			if (page == null) {// 第一次显示这一页，现在创建
				page = adapter.instantiateItem(container, position);
				pages.put(position, page);
			}
			adapter.setPrimaryItem(container, position, page);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Positions that never became primary have no page, so only pages that were actually
			// created reach the wrapped adapter.
			Object page = pages.get(position);
			if (page != null) {
				pages.remove(position);
				adapter.destroyItem(container, position, page);
			}
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			adapter.finishUpdate(container);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Until a position has been shown, its placeholder matches no view.
			Object page = pages.get((Integer) object);
			return page != null && adapter.isViewFromObject(view, page);
		}
	}
}
