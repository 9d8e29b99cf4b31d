/*
 * Collects a surname, name length, sex, birth time and birthplace, checks the surname with a
 * server, then opens RiseBameActivity with the collected values. The calendar selector fills
 * tv_time through transmitPeriod. The city wheel fills ev_address, solar_time and typeStr through
 * onGetCommonCity. Clicks on the sex rows and the radio group set sex and textCount. onClick lets
 * getSurname run only when the surname, word count, time and place are all filled, and only a
 * response whose error field is "0" leads, after a two-second pause, to saving values to SpUtils
 * and starting the next screen.
 */
package cn.melvirio.risenameword.fragment;

import an.melvirio.appoaframework.fragment.BaseFragment;
import an.melvirio.appoaframework.utils.ThreadUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.RiseBameActivity;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.calendar.CalendarSelector;
import cn.melvirio.risenameword.calendar.ChangeTime;
import cn.melvirio.risenameword.dialog.LoadingDialog;
import cn.melvirio.risenameword.dialog.UserCityWheelDialog;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.LogUtil;
import cn.melvirio.risenameword.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FragmentFirst1 extends BaseFragment implements View.OnClickListener, CalendarSelector.ICalendarSelectorCallBack, UserCityWheelDialog.OnGetCommonCityListener {
	/**
	 * Listens for the exit broadcast; it is registered in initData and must be unregistered in
	 * onDestroyView, so the two calls stay paired.
	 */
	private LogoutReceiver logoutReceiver = new LogoutReceiver();
	private EditText ev_name;
	private TextView ev_address, tv_time, tv_female_text, tv_male_text;
	private LinearLayout ll_sex_nan, ll_sex_nv;
	private LoadingDialog dialog;
	private CalendarSelector mCalendarSelector;// 日历工具
	private UserCityWheelDialog dialogCity;// 城市区县选择
	/**
	 * Start as the current date and time in initViews and are replaced by whatever the calendar
	 * selector returns in transmitPeriod.
	 */
	private String year, month, day, hour, minute;// 时间
	private RadioGroup rg_main_tab;
	private RadioButton btn_tab1, btn_tab2;
	/**
	 * Empty until a radio button is picked, which is what lets onClick refuse submission; "1" for
	 * btn_tab1, "2" for btn_tab2, and reset to empty by the exit broadcast.
	 */
	public String textCount = "";
	/**
	 * Made reachable elsewhere through QiMing.handler, so other code can post what 10 to restore
	 * the hints and uncheck both word-count buttons.
	 */
	Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10://清除输入框
                    ev_name.setHint("您得姓氏(汉字)");
                   tv_time.setHint("请选择出生时间");
                   ev_address.setHint("用于计算真太阳时");
                    btn_tab1.setChecked(false);
                    btn_tab2.setChecked(false);
                    break;
                default:
                    break;
            }
        }
    };

	@Override
	public View onCreateThisFragment(LayoutInflater inflater, ViewGroup container) {
		return View.inflate(context, R.layout.fragment11, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the analytics library can time this page by its
		// simple class name.
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void initViews(View view) {
		ev_name = (EditText) view.findViewById(R.id.ev_name);
		ev_address = (TextView) view.findViewById(R.id.ev_address);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		tv_female_text = (TextView) view.findViewById(R.id.tv_female_text);
		tv_male_text = (TextView) view.findViewById(R.id.tv_male_text);
		ll_sex_nan = (LinearLayout) view.findViewById(R.id.ll_sex_nan);
		ll_sex_nv = (LinearLayout) view.findViewById(R.id.ll_sex_nv);
		view.findViewById(R.id.tv_commit).setOnClickListener(this);
		tv_time.setOnClickListener(this);
		ev_address.setOnClickListener(this);
		ll_sex_nan.setOnClickListener(this);
		ll_sex_nv.setOnClickListener(this);
		rg_main_tab = (RadioGroup) view.findViewById(R.id.rg_main_tab);
		btn_tab1 = (RadioButton) view.findViewById(R.id.btn_tab1);
		btn_tab2 = (RadioButton) view.findViewById(R.id.btn_tab2);
		
		rg_main_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.btn_tab1){
					textCount = "1";
				}else if(checkedId == R.id.btn_tab2){
					textCount = "2";
				}
			}
		});
		dialogCity = new UserCityWheelDialog(context);
		dialogCity.setOnGetCommonCityListener(this);
		ev_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String okdata = s.toString();
				// [0-9]* must match the whole text, so "123" is cleared but "王1" is kept.
				Pattern p = Pattern.compile("[0-9]*"); // 验证是否是数字
				Matcher m1 = p.matcher(okdata);
				// Matches any text containing a Latin letter anywhere, so "王a" is cleared.
				Pattern p1 = Pattern.compile(".*[a-zA-Z].*");
				Matcher m2 = p1.matcher(okdata);
				// s.clear() fires this watcher again with empty text; this guard stops that second
				// pass from clearing or toasting again.
				if (!TextUtils.isEmpty(okdata)) {
					if (m1.matches()) {
						s.clear();
						Toast.makeText(context, "不能输入数字", Toast.LENGTH_SHORT).show();
					}
					if (m2.matches()) {
						s.clear();
						Toast.makeText(context, "不能输入字母", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		Calendar now = Calendar.getInstance();
		year = now.get(Calendar.YEAR) + "";
		month = (now.get(Calendar.MONTH) + 1) + "";
		day = now.get(Calendar.DAY_OF_MONTH) + "";
		hour = now.get(Calendar.HOUR_OF_DAY) + "";
		minute = now.get(Calendar.MINUTE) + "";
		// Publishes this fragment's handler through a static field; it points at the latest
		// instance to run initViews.
		QiMing.handler = handler;
	}

	/**
	 * "1" is male and "2" female, set by the sex rows in onClick; male is the default.
	 */
	String sex = "1";

	@Override
	public void initData() {
		mCalendarSelector = new CalendarSelector(context, 0, this);
		IntentFilter filter = new IntentFilter();
		// Must equal the action tested in LogoutReceiver.onReceive, otherwise the reset never
		// runs.
		filter.addAction("cn.melvirio.qiming.exit");
		context.registerReceiver(logoutReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		context.unregisterReceiver(logoutReceiver);
	}

	private class LogoutReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Clears the entered text, both radio buttons and textCount, so a later submit is
			// blocked until the form is filled again.
			if (intent.getAction().equals("cn.melvirio.qiming.exit")) {
				ev_name.setText("");
				tv_time.setText("");
				ev_address.setText("");
				btn_tab1.setChecked(false);
				btn_tab2.setChecked(false);
				textCount = "";
			}
		}

	}

	private String yearType;

	@Override
	public void transmitPeriod(HashMap<String, String> result) {
		String birthdyStr = (String) SpUtils.getData(context, "yangliData", "");
		year = result.get("year");
		month = result.get("month");
		day = result.get("day");
		hour = result.get("hour");
		minute = result.get("minute");
		// A type of "1" builds a numeric date and time from the picker values; any other type
		// renders a year from ChangeTime plus a two-hour period name.
		yearType = result.get("type");
		if (TextUtils.equals(yearType, "1")) {
			Loger.i("年与日", year + "." + month + "." + day);
			// Strips the unit characters if present, e.g. "2000年","3月","5日","8时","30分" becomes
			// "2000-3-5 8:30".
			tv_time.setText(year.replace("年", "") + "-" + month.replace("月", "") + "-" + day.replace("日", "") + " " + hour.replace("时", "") + ":" + minute.replace("分", ""));
		} else {
			// The non-"1" path ignores the picked hour and minute and works from the birth value
			// stored under "yangliData"; its date part is split on "-" into exactly three pieces
			// for ChangeTime.getYear.
			String formatData4 = AtyUtils.getFormatData4(AtyUtils.getFormatData2(birthdyStr));
			String[] split = formatData4.split("-");
			String year = ChangeTime.getYear(split[0], split[1], split[2]);
			// The stored birth moment is compared against bounds built on the same calendar date,
			// so each test asks which two-hour window of that day it falls in.
			long timess = AtyUtils.dateToHoa(AtyUtils.getFormatData2(birthdyStr));
			long dateToHoa = AtyUtils.dateToHoa(formatData4 + " 09:00:00");
			long dateToHoa2 = AtyUtils.dateToHoa(formatData4 + " 10:59:00");
			// dateToHoa and dateToHoa2 are only logged, not used in the tests below.
			Loger.i("TAG", "字典---------" + dateToHoa + "....." + dateToHoa2);
			// Each window runs from the odd hour to 59 minutes past the next even hour, e.g. a
			// birth at 09:30 lands in 09:00–10:59 and shows the year plus 巳时.
			if (timess >= AtyUtils.dateToHoa(formatData4 + " 01:00:00") && timess <= AtyUtils.dateToHoa(formatData4 + " 02:59:00")) {
				tv_time.setText(year + "丑时");
			} else if (timess >= AtyUtils.dateToHoa(formatData4 + " 03:00:00") && timess <= AtyUtils.dateToHoa(formatData4 + " 04:59:00")) {
				tv_time.setText(year + "寅时");
			} else if (timess >= AtyUtils.dateToHoa(formatData4 + " 05:00:00") && timess <= AtyUtils.dateToHoa(formatData4 + " 06:59:00")) {
				tv_time.setText(year + "卯时");
			} else if (timess >= AtyUtils.dateToHoa(formatData4 + " 07:00:00") && timess <= AtyUtils.dateToHoa(formatData4 + " 08:59:00")) {
				tv_time.setText(year + "辰时");
			} else if (timess >= AtyUtils.dateToHoa(formatData4 + " 09:00:00") && timess <= AtyUtils.dateToHoa(formatData4 + " 10:59:00")) {
				tv_time.setText(year + "巳时");
			} else if (timess >= AtyUtils.dateToHoa(formatData4 + " 11:00:00") && timess <= AtyUtils.dateToHoa(formatData4 + " 12:59:00")) {
				tv_time.setText(year + "午时");
			} else if (timess >= AtyUtils.dateToHoa(formatData4 + " 13:00:00") && timess <= AtyUtils.dateToHoa(formatData4 + " 14:59:00")) {
				tv_time.setText(year + "未时");
			} else if (timess >= AtyUtils.dateToHoa(formatData4 + " 15:00:00") && timess <= AtyUtils.dateToHoa(formatData4 + " 16:59:00")) {
				tv_time.setText(year + "申时");
			} else if (timess >= AtyUtils.dateToHoa(formatData4 + " 17:00:00") && timess <= AtyUtils.dateToHoa(formatData4 + " 18:59:00")) {
				tv_time.setText(year + "酉时");
			} else if (timess >= AtyUtils.dateToHoa(formatData4 + " 19:00:00") && timess <= AtyUtils.dateToHoa(formatData4 + " 20:59:00")) {
				tv_time.setText(year + "戌时");
			} else if (timess >= AtyUtils.dateToHoa(formatData4 + " 21:00:00") && timess <= AtyUtils.dateToHoa(formatData4 + " 22:59:00")) {
				tv_time.setText(year + "亥时");
			} else if (timess >= AtyUtils.dateToHoa(formatData4 + " 23:00:00") || timess <= AtyUtils.dateToHoa(formatData4 + " 00:59:00")) {
				tv_time.setText(year + "子时");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_time:
			if (mCalendarSelector != null) {
				mCalendarSelector.show(tv_time);
			}
			break;
		case R.id.ev_address:
			if (dialogCity != null) {
				dialogCity.showDialog();
			}
			break;
		case R.id.tv_commit:
			 // Checks run in form order and each break stops at the first empty field, so only one
			 // toast appears per tap.
			 if (TextUtils.isEmpty(AtyUtils.getText(ev_name))) {
			 ToastUtils.showToast(context, "请输入姓氏");
			 break;
			 }
			 if(TextUtils.isEmpty(textCount)){
				 ToastUtils.showToast(context, "请选择字数");
				 break;
			 }
			 if (TextUtils.isEmpty(AtyUtils.getText(tv_time))) {
			 ToastUtils.showToast(context, "请选择出生时间");
			 break;
			 }
			 if (TextUtils.isEmpty(AtyUtils.getText(ev_address))) {
			 ToastUtils.showToast(context, "请选择出生地");
			 break;
			 }
			getSurname();
			break;
		case R.id.ll_sex_nan:
			// Selecting a sex recolours both labels and moves the highlight background so exactly
			// one looks chosen.
			tv_female_text.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
			tv_male_text.setTextColor(ContextCompat.getColor(context, R.color.color_red));
			tv_male_text.setBackgroundResource(R.drawable.icon_sex_select);
			tv_female_text.setBackground(null);
			sex = "1";
			break;
		case R.id.ll_sex_nv:
			tv_female_text.setTextColor(ContextCompat.getColor(context, R.color.color_red));
			tv_male_text.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
			tv_female_text.setBackgroundResource(R.drawable.icon_sex_select);
			tv_male_text.setBackground(null);
			sex = "2";
			break;
		default:
			break;
		}
	}

	private void getSurname() {
		Map<String, String> params = new HashMap<>();
		// Only the surname is sent here; sex, textCount and the birth data travel later as SpUtils
		// values and Intent extras.
		params.put("sur", AtyUtils.getText(ev_name));
		ZmStringRequest zmStringRequest = new ZmStringRequest("http://api.naming-service.example/index.php/index/index/sur_name", params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogUtil.i("姓氏数据", response);
				com.alibaba.fastjson.JSONObject obj = JSON.parseObject(response);
				// Only error "0" proceeds; any other value shows the server's msg and nothing is
				// saved or started.
				if (obj.getString("error").equals("0")) {
					// A new loading dialog is made only when none is visible, and shown only while
					// the host activity is not finishing.
					if (dialog == null || !dialog.isShowing()) {
						dialog = new LoadingDialog(context);
						if (!context.isFinishing() && !dialog.isShowing()) {
							dialog.show();
						}
					}
					ThreadUtils.runInThread(new Runnable() {
						@Override
						public void run() {

							// Runs on a background thread so the two-second pause keeps the
							// loading dialog up without blocking the UI thread; the follow-up work
							// hops back via runUIThread.
							SystemClock.sleep(2000);
							ThreadUtils.runUIThread(new Runnable() {
								@Override
								public void run() {
									if (!isAdded()) {// 等待时已离开首页（退出或旋转屏幕）
										return;
									}
									SpUtils.putData(context, "sur", AtyUtils.getText(ev_name));
									SpUtils.putData(context, "sex", sex);
									SpUtils.putData(context, "textCount", textCount);
									// solar_time and typeStr come from onGetCommonCity, so they
									// hold whatever the last city pick returned.
									startActivity(new Intent(context, RiseBameActivity.class).putExtra("sex", sex).putExtra("solar_time", solar_time).putExtra("type", typeStr)
											.putExtra("name", AtyUtils.getText(ev_name)));
									// Dropping the reference lets the next successful response
									// create a fresh dialog.
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
										dialog = null;
									}
								}
							});

						}
					});

				} else {
					ToastUtils.showToast(context, obj.getString("msg"));
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				// Any network failure only shows a retry toast; no values are saved.
				dismissDialog();
				ToastUtils.showToast(context, "网络不稳定，请稍后再试！");
			}
		});

		ZmNetUtils.request(zmStringRequest);
	}

	private String solar_time = "";
	private String typeStr = "";

	@Override
	public void onGetCommonCity(int id1, int id2, int id3, String name1, String name2, String name3, String solarTime, String systime, String type) {
		SpUtils.putData(context, "privinceId", id1 + "");
		SpUtils.putData(context, "city", name2);
		SpUtils.putData(context, "area", name3);
		SpUtils.putData(context, "cityId", id2 + "");
		// An id3 of 0 falls back to the city id, so id2 12 with id3 0 stores areaId "12".
		if (id3 == 0) {
			SpUtils.putData(context, "areaId", id2 + "");
		} else {
			SpUtils.putData(context, "areaId", id3 + "");
		}
		solar_time = solarTime;
		typeStr = type;
		ev_address.setText(name1 + name2 + name3);
		// Saved under "solaTime" and "level", in addition to being passed as Intent extras in
		// getSurname.
		SpUtils.putData(context, "solaTime", solar_time);
		SpUtils.putData(context, "level", typeStr);
		LogUtil.i("时间。。", solar_time + "...");
	}

}
