/*
 * Shows the same tab-and-pager screen with three pages. The first fragment is built with mode "2",
 * and the next two get the name and username from the intent. There is no unlock request and no
 * broadcast receiver, and the adapter attaches fragment views to the pager itself in the same way.
 */
package cn.melvirio.risenameword.actvity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.fragment.RiseNameFragment1;
import cn.melvirio.risenameword.fragment.RiseNameFragment5;
import cn.melvirio.risenameword.fragment.RiseNameUpTextFragment;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.weight.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

public class RiseBameActivity1 extends BaseActivity2 implements CompoundButton.OnCheckedChangeListener{
	private LazyViewPager mViewPager;
	private RadioButton btn_tab1, btn_tab2, btn_tab3, btn_tab4;
	private RadioGroup bottom_tab_radiogroup;
	private List<Fragment> mFragments;
	private MyFragmentPagerAdapter adapter;
	private FragmentManager manager;

	private String sex ;
	private String name ;
	private int type ;
	private String solar_time="";//阳历时间
	private String username;
	private String year,month,day,hour,minute,area_id,is_num;
	int last_index;

	private String typeStr="";
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_rise_name1);
		area_id = (String) SpUtils.getData(mActivity, "areaId", "");
		is_num = (String) SpUtils.getData(mActivity, "textCount", "");
		sex = getIntent().getStringExtra("sex");
		name = getIntent().getStringExtra("name");
		// The username extra is used only by the second and third pages.
		username = getIntent().getStringExtra("username");
		solar_time = getIntent().getStringExtra("solar_time");
		typeStr = getIntent().getStringExtra("type");
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "解 名",  "", false, null);
		mViewPager = (LazyViewPager) findViewById(R.id.viewpager);
		btn_tab1 = (RadioButton) findViewById(R.id.btn_tab1);
		btn_tab2 = (RadioButton) findViewById(R.id.btn_tab2);
		btn_tab3 = (RadioButton) findViewById(R.id.btn_tab3);
		btn_tab4 = (RadioButton) findViewById(R.id.btn_tab4);
		bottom_tab_radiogroup = (RadioGroup) findViewById(R.id.bottom_tab_radiogroup);
		mFragments = new ArrayList<Fragment>();
		// Mode "2" here, against "1" in the four-page activity, selects how the first fragment
		// behaves.
		mFragments.add(new RiseNameFragment1(sex, name,solar_time,typeStr,"2"));
		mFragments.add(new RiseNameUpTextFragment(name,username));
		mFragments.add(new RiseNameFragment5(name,username));
		manager = getSupportFragmentManager();
		adapter = new MyFragmentPagerAdapter(manager, mFragments);
		mViewPager.setAdapter(adapter);
		btn_tab1.setOnCheckedChangeListener(this);
		btn_tab2.setOnCheckedChangeListener(this);
		// Only the first three tabs get this listener, one for each of the three pages.
		btn_tab3.setOnCheckedChangeListener(this);
		// Keeps the tab matching the page after a swipe; the isChecked guard avoids re-checking a
		// tab that is already selected.
		mViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					if(!btn_tab1.isChecked()){
						btn_tab1.setChecked(true);
					}
					break;
				case 1:
					if(!btn_tab2.isChecked()){
						btn_tab2.setChecked(true);
					}
					break;
				case 2:
					if(!btn_tab3.isChecked()){
						btn_tab3.setChecked(true);
					}
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Fires onCheckedChanged with index 0, so the screen opens on the first page.
		btn_tab1.setChecked(true);
		
	}
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
	}
	@Override
	public void initData() {

	}
	/**
	 * Each page object is the fragment's root view, so isViewFromObject compares by identity.
	 */
	public class MyFragmentPagerAdapter extends PagerAdapter {
		FragmentManager manager;
		private List<Fragment> mFragments;
		public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
			manager = fm;
			this.mFragments = mFragments;
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			//取当前应该出现的fragment对象
			Fragment fragment = mFragments.get(position);
			//判断此fragment是否已绑定
			if(!fragment.isAdded()){
				// Executing pending transactions at once makes getView() non-null for the steps
				// below.
				FragmentTransaction ft = manager.beginTransaction();
				//将fragment绑定到当前的adapter
				ft.add(fragment, fragment.getClass().getSimpleName());
				ft.commitAllowingStateLoss();
				manager.executePendingTransactions();
			}         
			//如果此fragment对应的View未添加到container中,
			//则添加并显示，适用于第一次或destroyItem后在instantiateItem
			if(null != fragment.getView().getParent()){
			}else{
				// The view is added only when it has no parent, as happens the first time or after
				// destroyItem removed it.
				container.addView(fragment.getView());
			}
			return fragment.getView();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view but keeps the fragment added, so a later instantiateItem reuses
			// that view without a new transaction.
			container.removeView(mFragments.get(position).getView());
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			// Tabs 1 to 3 map to pages 0 to 2.
			int index = -1;
			switch (buttonView.getId()) {
			case R.id.btn_tab1:
				index = 0;
				break;
			case R.id.btn_tab2:
				index = 1;
				break;
			case R.id.btn_tab3:
				index = 2;
				break;
			}
			// The guard stops a tab checked from onPageSelected from setting the pager again.
			if(mViewPager.getCurrentItem()!=index){
				mViewPager.setCurrentItem(index);
			}
		}
	}

}
