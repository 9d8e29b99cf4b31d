/*
 * Builds a bottom-tab main screen on a FragmentTabHost from parallel arrays a subclass supplies:
 * fragment classes, icons, labels and two colour resources. onCreateThisActivity inflates one
 * indicator per tab, each with a red badge, and recolours labels on every tab change. Switches
 * requested through select wait in a Handler until the activity is between onResume and onStop.
 * Back must be pressed twice within 2.5 seconds to finish.
 */
package an.melvirio.appoaframework.activity;

import an.melvirio.appoaframework.R;
import an.melvirio.appoaframework.utils.MyUtils;
import an.melvirio.appoaframework.weight.MyBadgeView;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMainActivity extends BaseActivity {

	/**
	 * Drives the tab count; the icon and label arrays need at least this many entries or the tab
	 * loop throws.
	 */
	private Class<? extends Fragment>[] fragmentArray;
	private int[] mImageViewArray;// 底部图片资源
	private String[] mTextviewArray;// 底部文字资源
	private FragmentTabHost mTabHost;
	private int selectedColor;
	private int commonColor;
	private LayoutInflater layoutInflater;
	/**
	 * Indicator views, kept so the tab-change listener can recolour their labels.
	 */
	private View[] tabs;

	/**
	 * Last index passed to select; starts at 0.
	 */
	int which;
	private boolean onqiehuan;
	private boolean onresume;
	/**
	 * 用Handler来延迟切换底部标签，只在页面处于onResume状态时切换
	 * 其它文件中的切换标签的方法，在onResume()方法最后加：select(标签对应的位置)
	 * */
	Handler handler = new Handler() {
		// The message's what is ignored; the index comes from the field, and clearing onqiehuan
		// stops later resumes from switching again.
		public void handleMessage(android.os.Message msg) {
			if (onresume && onqiehuan) {
				onqiehuan = false;
				mTabHost.setCurrentTab(which);
			}
		};
	};

	public void select(int which) {
		this.which = which;
		onqiehuan = true;
		handler.sendEmptyMessage(which);
	}

	@Override
	protected void onStop() {
		super.onStop();
		onresume = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The message is queued, so handleMessage runs after onResume returns and onresume is
		// already true.
		handler.sendEmptyMessage(which);
		onresume = true;
	}

	// 底部文字选中色和未选中色
	protected abstract int setTextViewSelectedColor();

	protected abstract int setTextViewCommonColor();

	// 获取底部的Fragment对象
	protected abstract Class<? extends Fragment>[] getFragments();

	// 底部图片
	protected abstract int[] getMainMenus();

	// 底部文字
	protected abstract String[] getMainText();

	@Override
	public void initViews() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onCreateThisActivity() {
		// 初始化控件
		fragmentArray = getFragments();
		mImageViewArray = getMainMenus();
		mTextviewArray = getMainText();
		selectedColor = setTextViewSelectedColor();
		commonColor = setTextViewCommonColor();
		setContentView(R.layout.baseactivity_main);
		// 初始化tab控件
		tabs = new View[fragmentArray.length];
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before any addTab call.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// 去掉分割线
		mTabHost.getTabWidget().setDividerDrawable(null);

		int count = fragmentArray.length;
		for (int i = 0; i < count; i++) {
			tabs[i] = getTabItemView(i);
			// 为每一个Tab按钮设置图标、文字和内容
			TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i])
					.setIndicator(tabs[i]);
			// 将Tab按钮添加进Tab选项卡中
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
		}
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// selectedColor and commonColor are colour resource ids, resolved through
				// getResources().getColor.
				for (int i = 0; i < mTextviewArray.length; i++) {// 选中的字变色
					if (mTextviewArray[i].equals(mTabHost.getCurrentTabTag())) {
						((TextView) tabs[i].findViewById(R.id.textview))
								.setTextColor(getResources().getColor(
										selectedColor));
					} else {
						((TextView) tabs[i].findViewById(R.id.textview))
								.setTextColor(getResources().getColor(
										commonColor));
					}
				}
			}
		});
		setBottomBg(mTabHost);
	}

	/**
	 * Empty hook for subclasses to style the tab bar.
	 */
	protected void setBottomBg(FragmentTabHost mTabHost) {
	}

	/**
	 * 给每个Tab按钮设置图标和文字
	 */
	private View getTabItemView(int index) {

		View view = View.inflate(mActivity, R.layout.tab_item_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setImageResource(mImageViewArray[index]);
		// 创建
		MyBadgeView mBadgeView = new MyBadgeView(mActivity);
		mBadgeView.setTargetView(imageView);
		mBadgeView.setBadgeBackground(8, Color.parseColor("#FF0000"));
		mBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
		mBadgeView.setPadding(dip2Px(4), dip2Px(1), dip2Px(4), dip2Px(1));

		// Badges are added in tab order, since the loop calls this for index 0 upward, which lets
		// setNumber look them up by tab position.
		tipList.add(mBadgeView);
		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(mTextviewArray[index]);

		// Tab 0 starts selected; the listener is only registered after all tabs exist.
		if (index == 0) {
			textView.setTextColor(getResources().getColor(selectedColor));
		} else {
			textView.setTextColor(getResources().getColor(commonColor));
		}
		view.setTag(index);
		return view;
	}

	private int dip2Px(float dp) {
		float scale = getResources().getDisplayMetrics().density;
		// Rounds to nearest pixel: 4dp at density 1.5 gives 6.5, truncated to 6.
		return (int) (dp * scale + 0.5f);
	}

	private List<MyBadgeView> tipList = new ArrayList<MyBadgeView>();

	/**
	 * 角标
	 * */
	public void setNumber(int position, int number) {
		// 注：position要与底部标签数量对应
		MyBadgeView b = tipList.get(position);
		if (b != null) {
			b.setBadgeCount(number);
		}
	}

	/**
	 * Starting at 0 makes the first back press always show the toast.
	 */
	private long exitTime = 0;

	/**
	 * 监听返回键，点击两次退出系统
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Example: a press 3000 ms after the last toast toasts again; one 1000 ms after
			// finishes.
			if ((System.currentTimeMillis() - exitTime) > 2500) {
				MyUtils.showToast(mActivity, "再次点击退出程序！");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Consuming the key keeps the default back handling from finishing the activity on the
			// first press.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void exit() {
		// Finishes every activity tracked in myApp.list_activities, then ends the process.
		for (Activity mActivity : myApp.list_activities) {
			mActivity.finish();
		}
		myApp.list_activities.clear();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.gc();
		System.exit(0);
	}

	public void tabswitch(int which) {
		// Switches at once, without the resume check that select applies.
		mTabHost.setCurrentTab(which);
	}

}
