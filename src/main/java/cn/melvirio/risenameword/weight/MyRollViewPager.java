/*
 * A Handler on the creating thread reposts one Runnable every ROLL_TIME milliseconds to advance
 * the page, wrapping from the last page to the first. A touch down removes the pending post, and
 * lifting or cancelling restarts the full delay. Attaching to the window restarts rolling if an
 * adapter is set, and detaching stops it. The page-change listener recolours the dot views built
 * by initPointList so that only the dot for the current page is selected.
 */
package cn.melvirio.risenameword.weight;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.adapter.ZmImageAdapter;

/**
 * 自动轮播的ViewPager：每隔几秒翻到下一页（最后一页后回到第一页），
 * 手指按住时暂停；下方圆点标出当前页
 */
public class MyRollViewPager extends ViewPager {

	private static final long ROLL_TIME = 3000;// 轮播间隔
	private Handler handler = new Handler();
	private List<View> pointList = new ArrayList<View>();

	private Runnable rollTask = new Runnable() {
		@Override
		public void run() {
			int count = getAdapter() == null ? 0 : getAdapter().getCount();
			// With zero or one page nothing moves, but the task keeps rescheduling itself, so
			// rolling begins once the adapter has more pages.
			if (count > 1) {
				setCurrentItem((getCurrentItem() + 1) % count);
			}
			handler.postDelayed(this, ROLL_TIME);
		}
	};

	public MyRollViewPager(Context context) {
		this(context, null);
	}

	public MyRollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectPoint(position);
			}
		});
	}

	/** 设置图片并开始轮播 */
	public void setMyAdapter(ZmImageAdapter adapter) {
		setAdapter(adapter);
		startRoll();
	}

	/** 在ll_point里放size个圆点 */
	public void initPointList(int size, LinearLayout ll_point) {
		ll_point.removeAllViews();
		pointList.clear();
		// Rounds density to whole pixels per dp, so at density 1.5 a dot is 8 * 2 = 16px rather
		// than 12.
		int dp = (int) (getResources().getDisplayMetrics().density + 0.5f);
		for (int i = 0; i < size; i++) {
			View point = new View(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8 * dp, 8 * dp);
			params.leftMargin = 4 * dp;
			params.rightMargin = 4 * dp;
			ll_point.addView(point, params);
			pointList.add(point);
		}
		selectPoint(getCurrentItem());
	}

	private void selectPoint(int position) {
		for (int i = 0; i < pointList.size(); i++) {
			pointList.get(i).setBackgroundResource(i == position ? R.drawable.point_selected : R.drawable.point_normal);
		}
	}

	private void startRoll() {
		// Removing first keeps repeated starts, such as setMyAdapter after attaching, from queuing
		// two tasks and doubling the speed.
		handler.removeCallbacks(rollTask);
		handler.postDelayed(rollTask, ROLL_TIME);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handler.removeCallbacks(rollTask);// 手指按下时暂停
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startRoll();
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (getAdapter() != null) {
			startRoll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(rollTask);
		super.onDetachedFromWindow();
	}
}
