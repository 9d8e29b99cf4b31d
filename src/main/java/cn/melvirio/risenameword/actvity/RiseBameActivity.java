/*
 * Hosts four fragments in a LazyViewPager and keeps the bottom radio tabs and the pager on the
 * same page whichever one the user changes. When the screen resumes for a logged-in user, or
 * returns with request code 998, it asks the server whether this query is unlocked. The answer is
 * saved in shared preferences under "isloeck", and the second page is refreshed if it is showing.
 * A broadcast with action "cn.melvirio.qiming.jump" switches to the second tab. The adapter adds
 * each fragment to the FragmentManager without a container and puts the fragment's own view into
 * the pager itself.
 */
package cn.melvirio.risenameword.actvity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.fragment.RiseNameFragment1;
import cn.melvirio.risenameword.fragment.RiseNameFragment2;
import cn.melvirio.risenameword.fragment.RiseNameFragment3;
import cn.melvirio.risenameword.fragment.RiseNameFragment4;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.LogUtil;
import cn.melvirio.risenameword.weight.LazyViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiseBameActivity extends BaseActivity2 implements CompoundButton.OnCheckedChangeListener{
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

	private String year,month,day,hour,minute,area_id,is_num;
	int last_index;

	private String typeStr="";
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_rise_name);
		// Area id and character count come from shared preferences, with "" when absent, and are
		// sent as area_id and is_num in the unlock request.
		area_id = (String) SpUtils.getData(mActivity, "areaId", "");
		is_num = (String) SpUtils.getData(mActivity, "textCount", "");
		sex = getIntent().getStringExtra("sex");
		name = getIntent().getStringExtra("name");
		solar_time = getIntent().getStringExtra("solar_time");
		// These intent extras are passed to the first fragment and, except solar_time and type, to
		// the unlock request.
		typeStr = getIntent().getStringExtra("type");
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The unlock state is only queried for a logged-in user; otherwise the flag stored earlier
		// stays as it is.
		if(AtyUtils.islogin()){
			getIsLocked(false);
		}
	}
	private String isLocked = "";
	/**
	 * 获取是否解锁的状态
	 * @param isdismiss
	 */
	private void getIsLocked(boolean isdismiss) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", QiMing.mID);
		params.put("sex", sex);
		params.put("surname", name);
		params.put("is_num", is_num);
		params.put("area_id", area_id);
		System.out.println("获取是否解锁的状态。。。"+params.toString());
		ZmStringRequest getstore = new ZmStringRequest("http://api.naming.example/index.php/index/index/unlocked", params,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogUtil.i("是否解锁",response);
				JSONObject obj = JSON.parseObject(response);
				// Only an "error" value of "0" updates the flag; a network error just dismisses
				// the dialog and keeps the previous value.
				if (obj.getString("error").equals("0")) {
					isLocked =obj.getString("is_unlocked");
					SpUtils.putData(mActivity, "isloeck", isLocked);
					// The second fragment is re-notified only when it is the current page, so a
					// visible tab shows the new unlock state at once.
					if(mViewPager.getCurrentItem() == 1){
						((RiseNameFragment2)mFragments.get(1)).onFragmentFirstVisible();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
			}
		});
		ZmNetUtils.request(getstore);
	}
	
	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "起名",  "", false, null);
		mViewPager = (LazyViewPager) findViewById(R.id.viewpager);
		btn_tab1 = (RadioButton) findViewById(R.id.btn_tab1);
		btn_tab2 = (RadioButton) findViewById(R.id.btn_tab2);
		btn_tab3 = (RadioButton) findViewById(R.id.btn_tab3);
		btn_tab4 = (RadioButton) findViewById(R.id.btn_tab4);
		bottom_tab_radiogroup = (RadioGroup) findViewById(R.id.bottom_tab_radiogroup);
		mFragments = new ArrayList<Fragment>();
		// The last argument "1" is given to the first fragment here; the other activity builds the
		// same fragment with "2".
		mFragments.add(new RiseNameFragment1(sex, name,solar_time,typeStr,"1"));
		mFragments.add(new RiseNameFragment2());
		mFragments.add(new RiseNameFragment3());
		mFragments.add(new RiseNameFragment4());
		manager = getSupportFragmentManager();
		adapter = new MyFragmentPagerAdapter(manager, mFragments);
		mViewPager.setAdapter(adapter);
		btn_tab1.setOnCheckedChangeListener(this);
		btn_tab2.setOnCheckedChangeListener(this);
		btn_tab3.setOnCheckedChangeListener(this);
		btn_tab4.setOnCheckedChangeListener(this);
		// Each page change checks its matching tab; together with the getCurrentItem check in
		// onCheckedChanged, this stops the two listeners from calling each other once they agree.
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
				case 3:
					if(!btn_tab4.isChecked()){
						btn_tab4.setChecked(true);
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
		// Listeners are already attached, so this runs onCheckedChanged with index 0 and selects
		// the first page.
		btn_tab1.setChecked(true);
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.melvirio.qiming.jump");
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(logoutReceiver, filter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(logoutReceiver);
	}
	private LogoutReceiver logoutReceiver = new LogoutReceiver();

	private class LogoutReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("cn.melvirio.qiming.jump")) {
				// Checking the tab already moves the pager through onCheckedChanged; the explicit
				// call still selects page 1 when the tab was already checked and no change event
				// fires.
				btn_tab2.setChecked(true);
				mViewPager.setCurrentItem(1);
			}
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Request code 998 triggers a fresh unlock query; the result code and returned data are
		// not looked at.
		if(arg0 == 998){
			getIsLocked(true);
		}
	}
	@Override
	public void initData() {

	}
	/**
	 * Each page object is the fragment's root view, which is why isViewFromObject can compare by
	 * identity.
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
				// Committing and then executing pending transactions at once creates the
				// fragment's view before getView() is read below.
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
				// The view is attached only when it has no parent, because a view that already has
				// a parent cannot be added to another one.
				container.addView(fragment.getView());
			}
			return fragment.getView();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the view is detached; the fragment stays added, so the next instantiateItem
			// skips the transaction and reuses the same view.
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
			case R.id.btn_tab4:
				index = 3;
				break;
			}
			// Skipping the current page means a tab checked by onPageSelected does not set the
			// pager again.
			if(mViewPager.getCurrentItem()!=index){
				mViewPager.setCurrentItem(index);
			}
		}
	}

}
