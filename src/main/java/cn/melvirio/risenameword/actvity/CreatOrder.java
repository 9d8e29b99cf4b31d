/*
 * Collects a naming order as a form and hands it to CreatOrder2 inside a Bean. The gender and
 * name-length options are single-choice groups, held in the sex and nameshu strings and marked
 * with select or noselect drawables. A text watcher keeps digits and Latin letters out of the
 * surname field. A lazily built TimeSelector fills the birthday field. The submit button checks
 * eight fields in a fixed order and stops at the first empty one. The static handler lets any
 * holder of it close this screen until onDestroy sets it back to null.
 */
package cn.melvirio.risenameword.actvity;

import an.melvirio.appoaframework.utils.MyUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.utils.AtyUtils;

import example.time_selector.TimeSelector;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreatOrder extends BaseActivity2 implements OnClickListener{

	/**
	 * 选取性别
	 */
	TextView nan;
	TextView nv;
	/**
	 * 选择名字个数
	 */
	TextView tv_dan;
	TextView tv_shuang;
	TextView tv_san;
	
	/**
	 * 选择生日
	 */
	TextView tv_time;
	
	/**
	 * 提交订单
	 */
	TextView tv_creatorder;
	
	
	/**
	 * 姓
	 */
	EditText ev_xing;
	/**
	 * These defaults go into the Bean when the user never taps a gender or name-length option.
	 */
	String sex = "男";
	String nameshu = "双字";
	/**
	 * Written by the TimeSelector callback, while submission reads the birthday from tv_time's
	 * text.
	 */
	String times ="";
	/**
	 * Taken from the launching intent and copied into the Bean unchanged, so it is null when the
	 * extra is absent.
	 */
	String plan_id;
	EditText ev_city;
	EditText ev_father;
	EditText ev_mather;
	EditText jihui;
	EditText tv_emal;
	EditText ev_yongzi;
	EditText ev_qiwang;
	TimeSelector timeSelector;
	/**
	 * Static, so it can be reached without a reference to this activity; it is assigned in
	 * initViews and cleared in onDestroy.
	 */
	@SuppressLint("HandlerLeak")
	public static Handler handler;
	
	
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_creatorder);
	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "预约起名", "", false, null);
		plan_id = getIntent().getStringExtra("plan_id");
		//生日
		tv_time = (TextView) findViewById(R.id.tv_time);
		
		
		
		nan = (TextView) findViewById(R.id.nan);
		nv = (TextView) findViewById(R.id.nv);
		tv_dan = (TextView) findViewById(R.id.tv_dan);
		tv_shuang = (TextView) findViewById(R.id.tv_shuang);
		tv_creatorder = (TextView) findViewById(R.id.tv_creatorder);
		tv_san = (TextView) findViewById(R.id.tv_san);
		ev_xing = (EditText) findViewById(R.id.ev_xing);
		ev_city = (EditText) findViewById(R.id.ev_city);
		ev_father = (EditText) findViewById(R.id.ev_father);
		ev_mather = (EditText) findViewById(R.id.ev_mather);
		jihui = (EditText) findViewById(R.id.jihui);
		tv_emal = (EditText) findViewById(R.id.tv_emal);
		ev_yongzi = (EditText) findViewById(R.id.ev_yongzi);
		ev_qiwang = (EditText) findViewById(R.id.ev_qiwang);
		
		// Surname input must contain neither digits nor Latin letters; any match wipes the whole
		// field rather than only the bad character.
		ev_xing.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				String okdata = s.toString();
				Pattern p = Pattern.compile("[0-9]+");
				Matcher m1 = p.matcher(okdata);
				
				Pattern p1 = Pattern.compile("[a-zA-Z]");
			    Matcher m2 = p1.matcher(okdata);
				
				// Both matchers are built before either clear, so typing "a1" finds a digit and a
				// letter and shows both toasts; clearing calls this watcher again with empty text,
				// which matches neither pattern.
				if(m1.find()){
					s.clear();
					Toast.makeText(CreatOrder.this, "不能输入数字", Toast.LENGTH_SHORT).show();
				}
				if(m2.find()){
					s.clear();
					Toast.makeText(CreatOrder.this, "不能输入字母", Toast.LENGTH_SHORT).show();
				}
				
				
			}
		});
		// Every message, whatever it holds, finishes this activity.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				CreatOrder.this.finish();
			}
		};
	}
	@Override
	public void initData() {
		tv_time.setOnClickListener(this);
		nan.setOnClickListener(this);
		nv.setOnClickListener(this);
		tv_dan.setOnClickListener(this);
		tv_shuang.setOnClickListener(this);
		tv_san.setOnClickListener(this);
		tv_creatorder.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static field means later senders see null instead of a handler tied to a
		// destroyed activity.
		handler = null;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nan:
			// Each option tap puts the select drawable on the right of the tapped view and
			// noselect on its siblings, so exactly one option per group looks chosen.
			nan.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			nv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			sex = "男";
			break;
		case R.id.nv:
			sex = "女";
			nv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			nan.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			break;
			
		case R.id.tv_dan:
			nameshu = "单字";
			tv_dan.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			tv_shuang.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			tv_san.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);

			break;
		case R.id.tv_shuang:
			nameshu = "双字";
			tv_shuang.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			tv_dan.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			tv_san.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			break;
		case R.id.tv_san:
			nameshu = "三字";
			tv_san.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.select), null);
			tv_dan.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			tv_shuang.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.noselect), null);
			break;
		case R.id.tv_creatorder:
			// Checks run in this order, and each failure shows its message and returns before the
			// Bean is built; ev_yongzi and ev_qiwang are optional and are never checked.
			if(TextUtils.isEmpty(AtyUtils.getText(ev_xing))){
				AtyUtils.showShort(mActivity, "请填写姓氏", true);
				return;
			}
			
			if(TextUtils.isEmpty(sex)){
				AtyUtils.showShort(mActivity, "请填写姓氏", true);
				return;
			}
			
			if(TextUtils.isEmpty(AtyUtils.getText(tv_time))){
				AtyUtils.showShort(mActivity, "请填选择出生年月日", true);
				return;
			}
			
			if(TextUtils.isEmpty(AtyUtils.getText(ev_city))){
				AtyUtils.showShort(mActivity, "请填写出生地点", true);
				return;
			}
			
			if(TextUtils.isEmpty(AtyUtils.getText(ev_father))){
				AtyUtils.showShort(mActivity, "请填写父亲属相", true);
				return;
			}
			
			if(TextUtils.isEmpty(AtyUtils.getText(ev_mather))){
				AtyUtils.showShort(mActivity, "请填写母亲属相", true);
				return;
			}
			
			if(TextUtils.isEmpty(AtyUtils.getText(jihui))){
				AtyUtils.showShort(mActivity, "请填写忌讳用字", true);
				return;
			}
			
			if(TextUtils.isEmpty(AtyUtils.getText(tv_emal))){
				AtyUtils.showShort(mActivity, "请填写接收邮箱", true);
				return;
			}
			
			Bean bean = new Bean();
			bean.xing = AtyUtils.getText(ev_xing);
			bean.sex = sex;
			bean.namesize = nameshu;
			bean.birsday = AtyUtils.getText(tv_time);
			bean.address = AtyUtils.getText(ev_city);
			bean.fother = AtyUtils.getText(ev_father);
			bean.mother = AtyUtils.getText(ev_mather);
			bean.jihui = AtyUtils.getText(jihui);
			bean.email = AtyUtils.getText(tv_emal);
			bean.yongzi = AtyUtils.getText(ev_yongzi);
			bean.qiwang = AtyUtils.getText(ev_qiwang);
			bean.plan_id = plan_id;
			// This putExtra overload needs Bean to be Serializable or Parcelable.
			startActivity(new Intent(mActivity,CreatOrder2.class).putExtra("bean", bean));
			break;

		case R.id.tv_time:
			// The picker starts fifty years before the current year, keeping the current month,
			// day, hour and minute; a year string of Y parses to Y and gives a start of Y-50
			// followed by the current "-MM-dd HH:mm".
			String startYear = MyUtils.getTime("yyyy");
			int syear = Integer.parseInt(startYear) - 50;
			String startTime = syear + MyUtils.getTime("-MM-dd HH:mm");
			
		    // Built only on the first tap and reused after that, so the start bound stays the one
		    // computed when the picker was first opened.
		    if (timeSelector == null) {
		    	timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
					
		    		@Override
		    		public void handle(String time) {
		    			times = time;
		    			tv_time.setText(time);
		    		}
		    		
		    	}, startTime, "2050-12-31 00:00:00");
		    	// The wheels cover year, month, day, hour and minute, so the birthday text
		    	// includes a time of day.
		    	timeSelector.setScrollUnit(TimeSelector.SCROLLTYPE.YEAR, TimeSelector.SCROLLTYPE.MONTH,
		    			TimeSelector.SCROLLTYPE.DAY, TimeSelector.SCROLLTYPE.HOUR, TimeSelector.SCROLLTYPE.MINUTE);
		    }
		    timeSelector.show();
			break;
		default:
			break;	
		}
		
	}
}
