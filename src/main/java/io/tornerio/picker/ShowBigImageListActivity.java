/*
 * Builds the page list from the Intent's JSON array of image addresses. The inner adapter creates
 * one full-screen ImageView per page on demand and loads it through Universal Image Loader. The
 * one-based position label is updated whenever a page is selected, and tapping any image finishes
 * the activity.
 */
package io.tornerio.picker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.cn.melvirio.pic_video.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 查看大图：左右滑动翻看多张图片，下方显示“第几张/共几张”，点图片返回。
 * 参数：page 从第几张开始(0起)，ImageList 图片地址的JSON数组
 */
public class ShowBigImageListActivity extends Activity {

	private ViewPager mViewPagerFixed;
	private TextView tv_image_page;
	private List<String> imageList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image_list);
		mViewPagerFixed = (ViewPager) findViewById(R.id.mViewPagerFixed);
		tv_image_page = (TextView) findViewById(R.id.tv_image_page);
		imageList = JSON.parseArray(getIntent().getStringExtra("ImageList"), String.class);
		int page = getIntent().getIntExtra("page", 0);
		// The adapter must be set first, because setCurrentItem has no effect while the ViewPager
		// has no adapter.
		mViewPagerFixed.setAdapter(new ImagePagerAdapter());
		mViewPagerFixed.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		mViewPagerFixed.setCurrentItem(page);
		// This is called directly because onPageSelected fires only when the page changes, so
		// starting at page 0 would otherwise leave the label unset.
		showPage(page);
	}

	private void showPage(int position) {
		tv_image_page.setText((position + 1) + "/" + imageList.size());
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(ShowBigImageListActivity.this);
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoader.getInstance().displayImage(imageList.get(position), iv);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// Each page view is added to the container and returned as its own key, which
			// isViewFromObject compares by identity and destroyItem removes.
			container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
}
