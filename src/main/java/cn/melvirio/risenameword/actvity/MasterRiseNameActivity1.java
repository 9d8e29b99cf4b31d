/*
 * Collects the input for a master naming order (surname, sex, name length, birth date and
 * birthplace, plus optional avoided characters, wanted characters and wishes), packs it into a
 * Bean and opens MasterCreatOrder1. initViews binds the views and click handlers. initData
 * prefills surname, sex and name length from stored preferences and builds the city and date
 * pickers, which report back through onGetCommonCity and transmitPeriod. Sex and name length live
 * in the sex and nameshu strings; the chosen option gets a right-hand select drawable and the
 * others noselect. A static handler lets any holder of it close this screen.
 */
package cn.melvirio.risenameword.actvity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.calendar.CalendarSelector;
import cn.melvirio.risenameword.dialog.UserCityWheelDialog;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.utils.AtyUtils;

import example.time_selector.TimeSelector;

import java.util.HashMap;

/**
 * 大师起名
 * 
 */
public class MasterRiseNameActivity1 extends BaseActivity2 implements
		View.OnClickListener, CalendarSelector.ICalendarSelectorCallBack, UserCityWheelDialog.OnGetCommonCityListener {
	TextView tv_time, tv_san;

	EditText ev_xing;
	TextView ev_city;
	TextView nan, nv;
	TextView tv_dan, tv_shuang;
	EditText ev_yongzi;
	EditText jihui;
	EditText ev_qiwang;

	/**
	 * Parts of the picked birth date, filled by transmitPeriod from the calendar's result map.
	 */
	private String year;
	private String month;
	private String day;
	private String hour;
	private String minute;
	private String yearType;
	private CalendarSelector mCalendarSelector;
	private UserCityWheelDialog dialogCity;

	/**
	 * Chosen sex as Chinese text, set by initData and by the two sex options and copied into
	 * Bean.sex.
	 */
	String sex = "";
	/**
	 * Chosen name length text (单字名, 双字名 or 三字名), written by initData and by the three length
	 * options.
	 */
	String nameshu = "";
	String times = "";
	private String xingshi;
	TimeSelector timeSelector;

	/**
	 * Raw preference values read in initData: num equal to 1 preselects a one-character name, and
	 * sexStr equal to 2 preselects female.
	 */
	private String num;
	private String sexStr;
	/**
	 * Order plan id from the launching intent, passed into the Bean unchanged; it is null when the
	 * extra is absent.
	 */
	private String plan_id;

	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_master_rise_name);
	}

	@Override
	public void initViews() {
		findViewById(R.id.iv_title_bar_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		findViewById(R.id.tv_creatorder).setOnClickListener(this);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_san = (TextView) findViewById(R.id.tv_san);
		ev_xing = (EditText) findViewById(R.id.ev_xing);
		ev_city = (TextView) findViewById(R.id.ev_city);
		nan = (TextView) findViewById(R.id.nan);
		nv = (TextView) findViewById(R.id.nv);
		tv_dan = (TextView) findViewById(R.id.tv_dan);
		tv_shuang = (TextView) findViewById(R.id.tv_shuang);
		ev_yongzi = (EditText) findViewById(R.id.ev_yongzi);
		jihui = (EditText) findViewById(R.id.ev_bihui);
		ev_qiwang = (EditText) findViewById(R.id.ev_qiwang);
		tv_san = (TextView) findViewById(R.id.tv_san);
		nan.setOnClickListener(this);
		nv.setOnClickListener(this);
		tv_dan.setOnClickListener(this);
		tv_shuang.setOnClickListener(this);
		tv_san.setOnClickListener(this);
		tv_time.setOnClickListener(this);
		ev_city.setOnClickListener(this);

		// Any message posted to this handler finishes the activity, whatever the message holds.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				MasterRiseNameActivity1.this.finish();
			}
		};
	}

	/**
	 * Static so that code holding it from elsewhere can close this form; onDestroy sets it back to
	 * null.
	 */
	public static Handler handler;

	@Override
	public void initData() {
		// Reads views bound in initViews, so this must run after initViews.
		plan_id=getIntent().getStringExtra("plan_id");
		xingshi = (String) SpUtils.getData(mActivity, "sur", "");
		sexStr = (String) SpUtils.getData(mActivity, "sex", "");
		num = (String) SpUtils.getData(mActivity, "textCount", "");
		System.err.println("xingshi..." + xingshi);
		ev_xing.setText(xingshi);
		// Only the stored value 2 preselects female; any other value, including the empty default,
		// preselects male.
		if (TextUtils.equals(sexStr, "2")) {
			sex = "女";
			nv.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			nan.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
		} else {
			nan.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			nv.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			sex = "男";
		}

		// Only 1 preselects a one-character name and everything else falls to two characters, so
		// three characters can only be chosen by tapping tv_san.
		if (TextUtils.equals(num, "1")) {
			nameshu = "单字名";
			tv_dan.setCompoundDrawablesWithIntrinsicBounds(null, null,
				ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			tv_shuang.setCompoundDrawablesWithIntrinsicBounds(null, null,
				ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			tv_san.setCompoundDrawablesWithIntrinsicBounds(null, null,
				ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
		} else {
			nameshu = "双字名";
			tv_shuang.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			tv_dan.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			tv_san.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
		}

		dialogCity = new UserCityWheelDialog(mActivity);
		dialogCity.setOnGetCommonCityListener(this);

		mCalendarSelector = new CalendarSelector(mActivity, 0, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nv:// 女
			sex = "女";
			nv.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			nan.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			break;
		case R.id.nan:// 男
			nan.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			nv.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			sex = "男";
			break;
		case R.id.tv_time:// 时间
			if (mCalendarSelector != null) {
				mCalendarSelector.show(tv_time);
			}
			break;
		// Checks required input in the order surname, sex, length, birth date, birthplace; the
		// first empty one shows a toast and returns without opening the next screen. The three
		// optional text fields are copied even when empty.
		case R.id.tv_creatorder:
			if (TextUtils.isEmpty(AtyUtils.getText(ev_xing))) {
				AtyUtils.showShort(mActivity, "请填写姓氏", true);
				return;
			}

			if (TextUtils.isEmpty(sex)) {
				AtyUtils.showShort(mActivity, "请选择性别", true);
				return;
			}
			if (TextUtils.isEmpty(nameshu)) {
				AtyUtils.showShort(mActivity, "请选择字数", true);
				return;
			}
			if (TextUtils.isEmpty(AtyUtils.getText(tv_time))) {
				AtyUtils.showShort(mActivity, "请填选择出生年月日", true);
				return;
			}
			if (TextUtils.isEmpty(AtyUtils.getText(ev_city))) {
				AtyUtils.showShort(mActivity, "请填写出生地点", true);
				return;
			}
			Bean bean = new Bean();
			bean.xing = AtyUtils.getText(ev_xing);
			bean.sex = sex;
			bean.namesize = nameshu;
			bean.birsday = AtyUtils.getText(tv_time);
			bean.address = AtyUtils.getText(ev_city);
			bean.jihui = AtyUtils.getText(jihui);
			bean.yongzi = AtyUtils.getText(ev_yongzi);
			bean.qiwang = AtyUtils.getText(ev_qiwang);
			bean.plan_id=plan_id;
			// The collected data travels to MasterCreatOrder1 as the bean extra; this screen is
			// not finished here, so it stays on the back stack.
			startActivity(new Intent(mActivity, MasterCreatOrder1.class).putExtra("bean", bean));
			break;
		case R.id.tv_dan:
			nameshu = "单字名";
			tv_dan.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			tv_shuang.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			tv_san.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			break;
		case R.id.tv_shuang:
			nameshu = "双字名";
			tv_shuang.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			tv_dan.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			tv_san.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			break;
		case R.id.tv_san:
			nameshu = "三字名";
			tv_san.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			tv_dan.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			tv_shuang.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			break;
		case R.id.ev_city:// 出生地点
			if (dialogCity != null) {
				dialogCity.showDialog();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onGetCommonCity(int provinceID, int cityID, int areaID,
			String provinceName, String cityName, String areaName,
			String solarTime, String systime, String type) {
		// Joins the three names with no separator into one birthplace string; the IDs and the time
		// and type values are ignored.
		ev_city.setText(provinceName + cityName + areaName);
	}

	@Override
	public void transmitPeriod(HashMap<String, String> result) {
		// The shown date text comes from the stored yangliData preference, not from the result
		// map, so the label shows whatever that preference holds when this callback runs.
		String birthdyStr = (String) SpUtils.getData(mActivity, "yangliData",
				"");
		year = result.get("year");
		month = result.get("month");
		day = result.get("day");
		hour = result.get("hour");
		minute = result.get("minute");
		yearType = result.get("type");
		tv_time.setText(birthdyStr);
	}

}
