/*
 * PagerAdapter over a fixed list of ImageViews: each page adds the view at its index to the pager
 * and removes it when destroyed, and the view itself is the page key that isViewFromObject
 * compares.
 */
package cn.melvirio.risenameword.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 轮播图适配器：每页一张图片
 */
public class ZmImageAdapter extends PagerAdapter {

	private List<ImageView> imageList;

	public ZmImageAdapter(List<ImageView> imageList) {
		this.imageList = imageList;
	}

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = imageList.get(position);
		// An ImageView can have only one parent, so destroyItem must remove it before the same
		// page is created again.
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
