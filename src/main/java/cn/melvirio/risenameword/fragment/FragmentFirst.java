/*
 * Shows a knowledge page: a rolling image banner filled from a server, plus text views that open
 * other activities or a date-time selector. initViews looks up the views and sets three listeners,
 * and initData sets the remaining three and starts the banner request; initData reads fields
 * assigned in initViews, so initViews must run first. The request callback appends full image
 * addresses to the shared urls list and builds the banner from it. The selector reports its choice
 * back through transmitPeriod, which writes it into the view that opened it.
 */
package cn.melvirio.risenameword.fragment;

import an.melvirio.appoaframework.fragment.BaseFragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.Huzheng;
import cn.melvirio.risenameword.actvity.MainActivity;
import cn.melvirio.risenameword.actvity.QimingDaQuan;
import cn.melvirio.risenameword.actvity.ShierShengxiao;
import cn.melvirio.risenameword.actvity.Xiangzuo;
import cn.melvirio.risenameword.actvity.ZiTI;
import cn.melvirio.risenameword.adapter.ZmImageAdapter;
import cn.melvirio.risenameword.calendar.CalendarSelector;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.weight.MyRollViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentFirst extends BaseFragment implements View.OnClickListener,
		CalendarSelector.ICalendarSelectorCallBack {

	/**
	 * Created on the first click of tv_zidian and then reused, so later clicks reopen the same
	 * selector instance.
	 */
	private CalendarSelector mCalendarSelector;
	LinearLayout ll_banner_point;
	TextView tv_lefte, tv_right;
	MyRollViewPager vp_banner;
	TextView shiershengxiao;
	TextView tv_zidian, tv_xing;
	String url1 = "http://artimg.chefafa.com/upload/Image/20151121/1448071981933706.jpg";
	String url2 = "http://pic.58pic.com/58pic/12/01/79/95h58PICe9B.jpg";
	String url3 = "http://img1.sc115.com/uploads/sc/jpg/138/9983.jpg";
	/**
	 * Filled only by the request callback; each successful response appends to whatever entries
	 * are already there.
	 */
	List<String> urls = new ArrayList<String>();

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page timing keyed by the runtime class's simple name; it pairs with onPageEnd
		// in onPause.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	@Override
	public View onCreateThisFragment(LayoutInflater inflater, ViewGroup root) {
		// Inflates with a null parent so the view is not attached here; the inflater and root
		// arguments go unused.
		return View.inflate(context, R.layout.layout1, null);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zidian:
			if (mCalendarSelector == null) {
				mCalendarSelector = new CalendarSelector(context, 0,
						FragmentFirst.this);
			}
			// The chosen values come back asynchronously through transmitPeriod, not as a return
			// value.
			mCalendarSelector.show(tv_zidian);
			break;
		case R.id.tv_xing:
			startActivity(new Intent(context, ZiTI.class));
			break;
		case R.id.qiming:
			startActivity(new Intent(context, QimingDaQuan.class));
			break;
		case R.id.shiershengxiao:
			startActivity(new Intent(context, ShierShengxiao.class));
			break;
		case R.id.huzhweng:
			startActivity(new Intent(context, Huzheng.class));
			break;
		case R.id.xinagzuo:
			startActivity(new Intent(context, Xiangzuo.class));
			break;
		}
	}

	@Override
	public void initViews(View v) {
		AtyUtils.initTitleBar(context, false, "知 识", "", false, null);
		ll_banner_point = (LinearLayout) v.findViewById(R.id.ll_banner_point);
		vp_banner = (MyRollViewPager) v.findViewById(R.id.vp_banner);
		shiershengxiao = (TextView) v.findViewById(R.id.shiershengxiao);
		tv_zidian = (TextView) v.findViewById(R.id.tv_zidian);
		tv_xing = (TextView) v.findViewById(R.id.tv_xing);
		// These three views are not stored in fields, so their listeners are set right after
		// lookup.
		v.findViewById(R.id.xinagzuo).setOnClickListener(this);
		v.findViewById(R.id.qiming).setOnClickListener(this);
		v.findViewById(R.id.huzhweng).setOnClickListener(this);
	}

	@Override
	public void initData() {
		shiershengxiao.setOnClickListener(this);
		tv_zidian.setOnClickListener(this);
		tv_xing.setOnClickListener(this);
		getpic();
	}

	/**
	 * Creates one ImageView per address, loading each image asynchronously with a placeholder;
	 * tapping any image switches the main activity to tab index 1 through its static reference.
	 */
	private void initBanner(List<String> list) {
		List<ImageView> imageList = new ArrayList<ImageView>();
		for (int i = 0; i < list.size(); i++) {
			ImageView iv = new ImageView(context);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			Loger.i("TAG", list.get(i));
			ImageLoader.getInstance().displayImage(list.get(i), iv,
					AtyUtils.getDisplayImageOptions(R.drawable.default_img));
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MainActivity.activity.setTabSelection(1);
					MainActivity.activity.btn_main_tab1.setChecked(true);
				}
			});
			imageList.add(iv);
		}
		// An empty list, such as a response with zero beans, leaves the pager without an adapter
		// and with no indicator points.
		if (imageList.size() > 0) {
			ZmImageAdapter adapter = new ZmImageAdapter(imageList);
			vp_banner.setMyAdapter(adapter);
			vp_banner.initPointList(imageList.size(), ll_banner_point);
		}
	}

	private void getpic() {
		ZmNetUtils.request(new ZmStringRequest(
				"http://api.naming-service.example/index.php/index/index/carousel", null,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Both the success and error callbacks dismiss the dialog, so it closes
						// whatever the outcome.
						dismissDialog();
						// When filterJson rejects the response, nothing is added and the banner
						// stays empty.
						if (API.filterJson(response)) {
							List<Bean> urlBean = API.parseJson(response,
									Bean.class);
							for (int i = 0; i < urlBean.size(); i++) {
								// Each bean's carousel_pic is treated as a path relative to the
								// server prefix.
								urls.add("http://api.naming-service.example" + urlBean.get(i).carousel_pic);
							}
							initBanner(urls);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
					}
				}));
	}

	@Override
	public void transmitPeriod(HashMap<String, String> result) {
		// Joins five fields with "--"; string concatenation turns a missing key into the text
		// "null".
		tv_zidian.setText(result.get("year") + "--" + result.get("month")
				+ "--" + result.get("day") + "--" + result.get("hour") + "--"
				+ result.get("minute"));
	}

}
