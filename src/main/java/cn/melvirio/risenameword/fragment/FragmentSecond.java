/*
 * Runs a naming form that collects surname, given name, birth time, birthplace and sex, then
 * submits the surname and given name to a server. Birth time arrives through transmitPeriod from
 * the CalendarSelector, and birthplace arrives through onGetCommonCity from the city wheel dialog.
 * The dialog also supplies the solar time and type strings that are later passed on as extras. The
 * framework calls initViews before initData, and the receiver registered in initData is
 * unregistered in onDestroyView. A static handler published on QiMing lets other screens restore
 * the field hints, and an exit broadcast clears every field.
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
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.RiseBameActivity1;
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

public class FragmentSecond extends BaseFragment implements View.OnClickListener,
		CalendarSelector.ICalendarSelectorCallBack, UserCityWheelDialog.OnGetCommonCityListener {

	/**
	 * Created in initData, so onClick checks it for null before showing it.
	 */
	private CalendarSelector mCalendarSelector;
	/**
	 * Date and time parts are kept as strings; initViews seeds them with the current time and
	 * transmitPeriod overwrites them with the selected values.
	 */
	private String day;
	private EditText ev_name,ev_user_name;
	private String hour;
	private String minute;
	private String month;
	private TextView ev_address,tv_time;
	private UserCityWheelDialog dialogCity;
	private String year;
	/**
	 * Selection type from the calendar; "1" picks the plain numeric display in transmitPeriod.
	 */
	private String yearType;
	private TextView tv_male_text,tv_female_text;
	private LinearLayout ll_sex_nan,ll_sex_nv;
	
	/**
	 * Message 10 restores the hint text of all four input fields; initViews assigns this handler
	 * to QiMing.handler so code outside this fragment can post to it.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				ev_name.setHint("您的姓氏(汉字)");
				ev_user_name.setHint("您得名字(汉字)");
				tv_time.setHint("请选择出生时间");
				ev_address.setHint("用于计算真太阳时");
				break;

			default:
				break;
			}
		}
	};	
	
	/**
	 * Loading dialog shared by the response callback and the delayed UI runnable; it is set back
	 * to null after dismissal so the next request creates a fresh one.
	 */
	private LoadingDialog dialog;

	@Override
	public View onCreateThisFragment(LayoutInflater inflater, ViewGroup container) {

		return  View.inflate(context, R.layout.fragment12, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the analytics page span covers exactly the visible
		// period.
		MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
	@Override
	public void initViews(View view) {

		ev_name =  (EditText) view.findViewById(R.id.ev_name);
		ev_user_name =  (EditText) view.findViewById(R.id.ev_user_name);
		ev_address =  (TextView) view.findViewById(R.id.ev_address);
		tv_time =  (TextView) view.findViewById(R.id.tv_time);
		tv_female_text =  (TextView) view.findViewById(R.id.tv_female_text);
		tv_male_text =  (TextView) view.findViewById(R.id.tv_male_text);
		ll_sex_nan =  (LinearLayout) view.findViewById(R.id.ll_sex_nan);
		ll_sex_nv =  (LinearLayout) view.findViewById(R.id.ll_sex_nv);
		
		// All clickable views route to the single onClick, which dispatches on view id.
		view.findViewById(R.id.tv_commit).setOnClickListener(this);
		tv_time.setOnClickListener(this);
		ev_address.setOnClickListener(this);
		ll_sex_nan.setOnClickListener(this);
		ll_sex_nv.setOnClickListener(this);
		
		// Created once per view; this fragment is the listener, so a picked city comes back
		// through onGetCommonCity.
		dialogCity = new UserCityWheelDialog(context);
		dialogCity.setOnGetCommonCityListener(this);
		ev_name.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The first pattern must match the whole text, so only all-digit input is cleared:
				// "12" is cleared but "张1" is kept. The second pattern clears any text that
				// contains an ASCII letter, such as "张a". Calling clear() re-enters this method
				// with empty text, and the isEmpty guard stops that second pass.
				String okdata = s.toString();
				String regEx = "[0-9]*";
				String regEx2 = ".*[a-zA-Z].*";
				Pattern p = Pattern.compile(regEx);
				Matcher m1 = p.matcher(okdata);
				
				Pattern p1 = Pattern.compile(regEx2);
				Matcher m2 = p1.matcher(okdata);
				
				if (!TextUtils.isEmpty(okdata)) {
					if (m1.matches()) {
						s.clear();
						Toast.makeText(context, "不能输入数字", Toast.LENGTH_SHORT).show();
					} 
					if (m2.matches()){
						s.clear();
						Toast.makeText(context, "不能输入字母",Toast.LENGTH_SHORT).show();
					}
				} 
			}
		});
		
		// Applies the same digit and letter rules to the given-name field.
		ev_user_name.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String okdata = s.toString();
				String regEx = "[0-9]*";
				String regEx2 = ".*[a-zA-Z].*";
				Pattern p = Pattern.compile(regEx);
				Matcher m1 = p.matcher(okdata);
				
				Pattern p1 = Pattern.compile(regEx2);
				Matcher m2 = p1.matcher(okdata);
				
				if (!TextUtils.isEmpty(okdata)) {
					if (m1.matches()) {
						s.clear();
						Toast.makeText(context, "不能输入数字", Toast.LENGTH_SHORT).show();
					} 
					if (m2.matches()){
						s.clear();
						Toast.makeText(context, "不能输入字母",Toast.LENGTH_SHORT).show();
					}
				} 
			}
		});
		
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR) + "";
		// Calendar.MONTH is zero-based, so March yields 2 and is stored as "3".
		month = (calendar.get(Calendar.MONTH) + 1) + "";
		day = calendar.get(Calendar.DAY_OF_MONTH) + "";
		hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
		minute = calendar.get(Calendar.MINUTE) + "";
		// Publishing the handler only after the views are bound ensures message 10 finds non-null
		// fields.
		QiMing.handler = handler;
	}

	@Override
	public void initData() {

		// Passes this fragment as the callback, so a confirmed selection arrives in
		// transmitPeriod.
		mCalendarSelector = new CalendarSelector(context, 0, this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.melvirio.qiming.exit");
		// Registered against the context here and unregistered in onDestroyView, so each call to
		// initData must be matched by one destroyed view.
		context.registerReceiver(logoutReceiver, filter);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		context.unregisterReceiver(logoutReceiver);
	}
	@Override
	public void transmitPeriod(HashMap<String, String> result) {
		
		// Stored birth date string, empty by default; only the non-"1" branch reads it.
		String birthdyStr = (String) SpUtils.getData(context, "yangliData", "");
		
		year = result.get("year");
		month = result.get("month");
		day = result.get("day");
		hour = result.get("hour");
		minute = result.get("minute");
		yearType = result.get("type");
		// For type "1", the unit suffixes are stripped. For example, year "2020年", month "3月", day
		// "5日", hour "8时" and minute "30分" display as "2020-3-5 8:30".
		if (TextUtils.equals(yearType, "1")) {
			Loger.i("年与日", year + "." + month + "." + day);
			tv_time.setText(year.replace("年", "") + "-" + month.replace("月", "")
					+ "-" + day.replace("日", "") + " "
					+ hour.replace("时", "") + ":" + minute.replace("分", ""));
		} else {
			
			String yangliData4 = AtyUtils.getFormatData4(AtyUtils.getFormatData2(birthdyStr));
			
			// Needs at least three dash-separated parts, because temp[0] to temp[2] feed
			// ChangeTime.getYear. The local year shadows the field.
			String[] temp = yangliData4.split("-");
			String year = ChangeTime.getYear(temp[0], temp[1], temp[2]);
			
			// Converts the stored birth moment to a long so it can be compared with boundary times
			// built on the same date.
			long timess = AtyUtils.dateToHoa(AtyUtils.getFormatData2(birthdyStr));
			long gcalTime1 = AtyUtils.dateToHoa(yangliData4+" 09:00:00");
			long gcalTime2 = AtyUtils.dateToHoa(yangliData4+" 10:59:00");
			Loger.i("TAG","字典---------"+gcalTime1 + "....." + gcalTime2);
			//按出生时刻所在的时辰显示
			if (timess>=AtyUtils.dateToHoa(yangliData4+" 01:00:00") && timess<=AtyUtils.dateToHoa(yangliData4+" 02:59:00")) {
				tv_time.setText(year+"丑时");
			}else if (timess>=AtyUtils.dateToHoa(yangliData4+" 03:00:00") && timess<=AtyUtils.dateToHoa(yangliData4+" 04:59:00")) {
				tv_time.setText(year+"寅时");
			}else if (timess>=AtyUtils.dateToHoa(yangliData4+" 05:00:00") && timess<=AtyUtils.dateToHoa(yangliData4+" 06:59:00")) {
				tv_time.setText(year+"卯时");
			}else if (timess>=AtyUtils.dateToHoa(yangliData4+" 07:00:00") && timess<=AtyUtils.dateToHoa(yangliData4+" 08:59:00")) {
				tv_time.setText(year+"辰时");
			}else if (timess>=AtyUtils.dateToHoa(yangliData4+" 09:00:00") && timess<=AtyUtils.dateToHoa(yangliData4+" 10:59:00")) {
				tv_time.setText(year+"巳时");
			}else if (timess>=AtyUtils.dateToHoa(yangliData4+" 11:00:00") && timess<=AtyUtils.dateToHoa(yangliData4+" 12:59:00")) {
				tv_time.setText(year+"午时");
			}else if (timess>=AtyUtils.dateToHoa(yangliData4+" 13:00:00") && timess<=AtyUtils.dateToHoa(yangliData4+" 14:59:00")) {
				tv_time.setText(year+"未时");
			}else if (timess>=AtyUtils.dateToHoa(yangliData4+" 15:00:00") && timess<=AtyUtils.dateToHoa(yangliData4+" 16:59:00")) {
				tv_time.setText(year+"申时");
			}else if (timess>=AtyUtils.dateToHoa(yangliData4+" 17:00:00") && timess<=AtyUtils.dateToHoa(yangliData4+" 18:59:00")) {
				tv_time.setText(year+"酉时");
			}else if (timess>=AtyUtils.dateToHoa(yangliData4+" 19:00:00") && timess<=AtyUtils.dateToHoa(yangliData4+" 20:59:00")) {
				tv_time.setText(year+"戌时");
			}else if (timess>=AtyUtils.dateToHoa(yangliData4+" 21:00:00") && timess<=AtyUtils.dateToHoa(yangliData4+" 22:59:00")) {
				tv_time.setText(year+"亥时");
			}else if (timess>=AtyUtils.dateToHoa(yangliData4+" 23:00:00") || timess<=AtyUtils.dateToHoa(yangliData4+" 00:59:00")) {
				//子时跨到次日
				tv_time.setText(year+"子时");
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Taps are dispatched by id; ids not listed here are ignored.
		switch (view.getId()) {
		case R.id.tv_time:
			if (mCalendarSelector != null)
				mCalendarSelector.show(tv_time);
			break;
		case R.id.ev_address:
			if (dialogCity != null)
				dialogCity.showDialog();
			break;
		// Fields are checked in order: surname, given name, time, then place. The first empty one
		// shows a toast and stops the submit.
		case R.id.tv_commit:
			if (TextUtils.isEmpty(AtyUtils.getText(ev_name))) {
				ToastUtils.showToast(context, "请输入姓氏");
				 return;
			}
			if (TextUtils.isEmpty(AtyUtils.getText(ev_user_name))) {
				ToastUtils.showToast(context, "请输入名字");
				return;
			}
			if (TextUtils.isEmpty(AtyUtils.getText(tv_time))) {
				ToastUtils.showToast(context, "请选择出生时间");
				return;
			}
			if (TextUtils.isEmpty(AtyUtils.getText(ev_address))) {
				ToastUtils.showToast(context, "请选择出生地");
				return;
			}
			getSurname();
			break;
		case R.id.ll_sex_nan:
			// Highlights the male option and clears the female option's background, then records
			// "1"; the female case mirrors this with "2".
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
		}
	}
	/**
	 * Defaults to "1", so submitting without tapping either option sends the male value.
	 */
	String sex = "1";
	/**
	 * Empty until a city is picked; onGetCommonCity fills this and typeStr, and both travel as
	 * extras to the next activity.
	 */
	private String solar_time = "";
	private String typeStr = "";
	/**
	 * Posts the surname as "xing" and the given name as "ming"; the response decides whether the
	 * form moves on or shows the server's message.
	 */
	private void getSurname() {
		
		Map<String,String> params = new HashMap<String,String>();
		
		params.put("xing",AtyUtils.getText(ev_name));
		params.put("ming",AtyUtils.getText(ev_user_name));
		
		ZmNetUtils.request(new ZmStringRequest("http://api.naming-service.example/index.php/index/three/jie_index", params, new Response.Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogUtil.i("姓氏数据", response);
				// A loading dialog is shown only if none is currently visible, and only while the
				// host activity is not finishing.
				if (dialog == null || !dialog.isShowing()) {
					dialog = new LoadingDialog(context);
					if (!context.isFinishing() && !dialog.isShowing()) {
						dialog.show();
					}
				}
				
				JSONObject jsonObject = JSON.parseObject(response);
				// Compares code as the string "200"; any other value takes the error branch and
				// shows the msg field.
				if (jsonObject.getString("code").equals("200")) {
					// Sleeps two seconds on a worker thread, then continues on the UI thread so
					// the loading dialog stays visible while waiting.
					ThreadUtils.runInThread(new Runnable() {
						
						@Override
						public void run() {
							SystemClock.sleep(2000);
							ThreadUtils.runUIThread(new Runnable() {
								
								@Override
								public void run() {
									// After the delay the fragment may be detached, and touching
									// context or starting an activity then would fail.
									if (!isAdded()) {// 等待时已离开首页（退出或旋转屏幕）
										return;
									}
									// Surname and sex are saved to preferences before launch so
									// later screens can read them.
									SpUtils.putData(context, "sur", AtyUtils.getText(ev_name));
									SpUtils.putData(context, "sex", sex);
									startActivity(new Intent(context,RiseBameActivity1.class).putExtra("sex", sex).
											putExtra("solar_time", solar_time).putExtra("type", typeStr).
											putExtra("name", AtyUtils.getText(ev_name)).
											putExtra("username", AtyUtils.getText(ev_user_name)));
									// Dismissed after startActivity, so the dialog stays on screen
									// until the next screen is requested.
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
										dialog = null;
									}
								}
							});
						}
					});
				}else {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
						dialog = null;
					}
					ToastUtils.showToast(context, jsonObject.getString("msg"));
				}
				
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network failure no loading dialog has been created yet for this request, so
				// only the toast is shown.
				dismissDialog();
				ToastUtils.showToast(context, "网络不稳定，请稍后再试！");
			}
		}));
		
    }

	/**
	 * Clears all four input fields when the exit action arrives; it leaves the sex choice and the
	 * stored preferences unchanged.
	 */
	private class LogoutReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter registered in initData admits only this action, so the check matches
			// every delivery from that registration.
			if (intent.getAction().equals("cn.melvirio.qiming.exit")) {
				ev_name.setText("");
				ev_user_name.setText("");
				tv_time.setText("");
				ev_address.setText("");
			}
		}
	}

	/**
	 * A single instance is kept so that unregisterReceiver receives the same object that was
	 * registered.
	 */
	private LogoutReceiver logoutReceiver = new LogoutReceiver();
	/**
	 * Persists the province, city and district names and ids. A district id of 0 falls back to the
	 * city id, so pid 3, cid 12, did 0 stores areaId "12".
	 */
	@Override
	public void onGetCommonCity(int pid, int cid, int did, String province,
			String city, String districts, String solarTime, String systime, String type) {
		
		  SpUtils.putData(context, "privinceId", pid+"");
		  SpUtils.putData(context, "city", city);
		  SpUtils.putData(context, "area", districts);
		  SpUtils.putData(context, "cityId", cid+"");
		if (did == 0) {
			SpUtils.putData(context, "areaId", cid+"");
		}else{
			SpUtils.putData(context, "areaId", did+"");
		}
		// Kept in fields for the submit extras and also persisted under the "solaTime" and "level"
		// keys.
		solar_time = solarTime;
		typeStr = type;
		// Shows the place as province, city and district joined with no separator, which also
		// satisfies the non-empty check on submit.
		ev_address.setText(province+city+districts);
		SpUtils.putData(context, "solaTime", solar_time);
		SpUtils.putData(context, "level",typeStr);
		LogUtil.i("时间。。", solar_time+"...");
	}
}
