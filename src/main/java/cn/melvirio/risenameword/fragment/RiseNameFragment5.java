/*
 * Shows a detailed analysis of one full name, split into a surname and a given name, by sending
 * both parts to a remote service and filling a fixed layout with the reply. The name parts travel
 * in the fragment arguments and are read back in onCreate. getSurname sends them when the view
 * first becomes visible, or from initData when the view is reused. The JSON reply becomes an
 * ExplaneName. setViewData writes its five grid sections, three-element summary, score, conclusion
 * and per-character rows into the views that initViews bound.
 */
package cn.melvirio.risenameword.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.bean.ExplaneName;
import cn.melvirio.risenameword.bean.SelectName;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.LogUtil;
import cn.melvirio.risenameword.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiseNameFragment5 extends QMBaseFragment implements View.OnClickListener {
	
	private LinearLayout ll_huang;
	private LinearLayout ll_xingshi;
	/**
	 * Set to true only when onCreateThisFragment finds a cached root view, so it marks a repeat
	 * creation; initData reads it to decide whether to fetch again.
	 */
	private boolean isFirstVisible;
	/**
	 * Inflated once and kept across view recreations, so initViews and setViewData keep working on
	 * the same view tree.
	 */
	View mRootView;
	private String wuxing;
	private String xingshi;
	private TextView tv_tian_wu_bi,tv_tian_yun_shi,tv_tian_hanyi,tV_tian_wu_shuli,tV_tian_wu_geyu,tv_tian_wu_shiyi;
	private TextView tv_di_wu_bi,tv_di_yun_shi,tv_di_hanyi,tV_di_wu_shuli,tV_di_wu_geyu,tv_di_wu_shiyi;
	private TextView tv_ren_wu_bi,tv_ren_yun_shi,tv_ren_hanyi,tV_ren_wu_shuli,tV_ren_wu_geyu,tv_ren_wu_shiyi;
	private TextView tv_wai_wu_bi,tv_wai_yun_shi,tv_wai_hanyi,tV_wai_wu_shuli,tV_wai_wu_geyu,tv_wai_wu_shiyi;
	private TextView tv_zong_wu_bi,tv_zong_yun_shi,tv_zong_hanyi,tV_zong_wu_shuli,tV_zong_wu_geyu,tv_zong_wu_shiyi;
	private TextView tv_xingshi,tv_xingshi_pin,tv_xingshi_shu;
	private TextView tv_xingshi1,tv_xingshi_pin1,tv_xingshi_shu1;
	private TextView tv_ming_pin,tv_ming_name,tv_ming_shu;
	private TextView tv_shuang_pin,tv_shuang_name,tv_shaung_shu;
	private TextView tv_sancai_shiyi,tv_san_yunshi;
	private TextView tv_wuxing1,tv_wuxing2,tv_wuxing3;
	private TextView tv_score,tv_result;//评分与结果
	private List<ExplaneName> surList=new ArrayList<ExplaneName>();
	private String sex;
	private String isloeck;
	private List<SelectName> temp=new ArrayList<SelectName>();
	private String fonts_id="";
	private String fonts_id_two="";
	private String fonts_id_one="";
	/**
	 * Surname and given name read from the arguments in onCreate. Both go to the service as
	 * request parameters, and their lengths (1 or 2) choose which character rows setViewData
	 * fills.
	 */
	String xing;
	String ming;
	private String num;
	public RiseNameFragment5() {
	}
	/**
	 * Stores the name parts in the argument bundle so that onCreate can read them back, including
	 * after the system recreates the fragment.
	 */
	public RiseNameFragment5(String xing,String ming) {
		Bundle args = new Bundle();// 姓名放在参数里，系统重建页面时仍在
		args.putString("xing", xing);
		args.putString("ming", ming);
		setArguments(args);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads back what the two-argument constructor stored; getSurname and setViewData both use
		// these values.
		this.xing=getArguments().getString("xing");
		this.ming=getArguments().getString("ming");
	}
	@Override
	public View onCreateThisFragment(LayoutInflater inflater,ViewGroup container) {
		if (mRootView != null) {
			isFirstVisible = true;
		}else {
			mRootView = View.inflate(context,R.layout.fragment_rise_name5, null);
		}
		return mRootView;
	}
	
	@Override
	public void initViews(View view) {
		tv_tian_wu_bi=(TextView) view.findViewById(R.id.tv_tian_wu_bi);
		tv_tian_yun_shi=(TextView) view.findViewById(R.id.tv_tian_yun_shi);
		tv_tian_hanyi=(TextView) view.findViewById(R.id.tv_hanyi);
		tV_tian_wu_shuli=(TextView) view.findViewById(R.id.tV_tian_wu_shuli);
		tV_tian_wu_geyu=(TextView) view.findViewById(R.id.tV_tian_wu_geyu);
		tv_tian_wu_shiyi=(TextView) view.findViewById(R.id.tv_tian_wu_shiyi);
		
		tv_di_wu_bi=(TextView) view.findViewById(R.id.tv_di_wu_bi);
		tv_di_yun_shi=(TextView) view.findViewById(R.id.tv_di_yun_shi);
		tv_di_hanyi=(TextView) view.findViewById(R.id.tv_di_hanyi);
		tV_di_wu_shuli=(TextView) view.findViewById(R.id.tV_di_wu_shuli);
		tV_di_wu_geyu=(TextView) view.findViewById(R.id.tV_di_wu_geyu);
		tv_di_wu_shiyi=(TextView) view.findViewById(R.id.tv_di_wu_shiyi);
		
		tv_ren_wu_bi=(TextView) view.findViewById(R.id.tv_ren_wu_bi);
		tv_ren_yun_shi=(TextView) view.findViewById(R.id.tv_ren_yun_shi);
		tv_ren_hanyi=(TextView) view.findViewById(R.id.tv_ren_hanyi);
		tV_ren_wu_shuli=(TextView) view.findViewById(R.id.tV_ren_wu_shuli);
		tV_ren_wu_geyu=(TextView) view.findViewById(R.id.tV_ren_wu_geyu);
		tv_ren_wu_shiyi=(TextView) view.findViewById(R.id.tv_ren_wu_shiyi);
		
		tv_wai_wu_bi=(TextView) view.findViewById(R.id.tv_wai_wu_bi);
		tv_wai_yun_shi=(TextView) view.findViewById(R.id.tv_wai_yun_shi);
		tv_wai_hanyi=(TextView) view.findViewById(R.id.tv_wai_hanyi);
		tV_wai_wu_shuli=(TextView) view.findViewById(R.id.tV_wai_wu_shuli);
		tV_wai_wu_geyu=(TextView) view.findViewById(R.id.tV_wai_wu_geyu);
		tv_wai_wu_shiyi=(TextView) view.findViewById(R.id.tv_wai_wu_shiyi);
		
		tv_zong_wu_bi=(TextView) view.findViewById(R.id.tv_zong_wu_bi);
		tv_zong_yun_shi=(TextView) view.findViewById(R.id.tv_zong_yun_shi);
		tv_zong_hanyi=(TextView) view.findViewById(R.id.tv_zong_hanyi);
		tV_zong_wu_shuli=(TextView) view.findViewById(R.id.tV_zong_wu_shuli);
		tV_zong_wu_geyu=(TextView) view.findViewById(R.id.tV_zong_wu_geyu);
		tv_zong_wu_shiyi=(TextView) view.findViewById(R.id.tv_zong_wu_shiyi);
		
		tv_xingshi=(TextView) view.findViewById(R.id.xingshi);
		tv_xingshi_pin=(TextView) view.findViewById(R.id.tv_xingshi_pin);
		tv_xingshi_shu=(TextView) view.findViewById(R.id.tv_xingshi_shu);
		tv_xingshi1=(TextView) view.findViewById(R.id.xingshi1);
		tv_xingshi_pin1=(TextView) view.findViewById(R.id.tv_xingshi_pin1);
		tv_xingshi_shu1=(TextView) view.findViewById(R.id.tv_xingshi_shu1);
		
		tv_ming_pin=(TextView) view.findViewById(R.id.tv_ming_pin);
		tv_ming_name=(TextView) view.findViewById(R.id.tv_ming_name);
		tv_ming_shu=(TextView) view.findViewById(R.id.tv_ming_shu);
		
		tv_shuang_pin=(TextView) view.findViewById(R.id.tv_shuang_pin);
		tv_shuang_name=(TextView) view.findViewById(R.id.tv_shuang_name);
		tv_shaung_shu=(TextView) view.findViewById(R.id.tv_shaung_shu);
		
		tv_sancai_shiyi=(TextView) view.findViewById(R.id.tv_sancai_shiyi);
		tv_san_yunshi=(TextView) view.findViewById(R.id.tv_san_yunshi);
		
		tv_wuxing1=(TextView) view.findViewById(R.id.tv_wuxing1);
		tv_wuxing2=(TextView) view.findViewById(R.id.tv_wuxing2);
		tv_wuxing3=(TextView) view.findViewById(R.id.tv_wuxing3);
		
		tv_score=(TextView) view.findViewById(R.id.tv_score);
		tv_result=(TextView) view.findViewById(R.id.tv_result);
		ll_huang=(LinearLayout) view.findViewById(R.id.ll_huang);
		ll_xingshi=(LinearLayout) view.findViewById(R.id.ll_xingshi);
	}

	
	
	@Override
	public void onFragmentFirstVisible() {
		getSurname();
	}
	
	@Override
	public void initData() {
		if(this.isFirstVisible){
			surList.clear();
			getSurname();
		}
	}
	
	/**
	 * Posts the surname and given name to the analysis endpoint, and both callbacks close the
	 * progress dialog. Only a reply whose code reads as "200" reaches setViewData. Any other code
	 * shows the reply's msg as a toast, and a network error just closes the dialog.
	 */
	private void getSurname() {
		Map<String,String> params = new HashMap<String, String>();
		params.put("xing",this.xing);
		params.put("ming",this.ming);
		ZmNetUtils.request(new ZmStringRequest("http://api.namesvc.example/index.php/index/three/name_explane", params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogUtil.i("姓氏数据",response);
				JSONObject parseObject = JSON.parseObject(response);
				// code is read with getString, so a numeric 200 in the reply is turned into the
				// text "200" and matches as well.
				if(parseObject.getString("code").equals("200")){
					// Re-serializes the whole parsed object and binds it to ExplaneName. The
					// bean's fields therefore come from the top level of the reply: tian, di, ren,
					// wai, zong, san_explane, score, jielun and data.
					ExplaneName bean = JSON.parseObject(parseObject.toJSONString(), ExplaneName.class);
					if(bean != null){
						setViewData(bean);
					}
				}else{
					ToastUtils.showToast(context,parseObject.getString("msg"));
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
			}
		}));
	}
	
	/**
	 * Fills the views from one reply in a fixed order: the five grids, the three-element summary,
	 * then score and conclusion, and last the per-character rows chosen by the lengths of xing and
	 * ming. Each grid shows its fortune in 【】 brackets, and its number, phrase and meaning with
	 * the 数理：, 格语： and 释义： prefixes.
	 */
	protected void setViewData(ExplaneName bean) {
		ExplaneName.Tian tian = bean.tian;
		tv_tian_wu_bi.setText(tian.wu_bi);
		tv_tian_yun_shi.setText("【"+tian.wu_yunshi+"】");
		tv_tian_hanyi.setText(tian.hanyi);
		tV_tian_wu_shuli.setText("数理："+tian.wu_shuli);
		tV_tian_wu_geyu.setText("格语："+tian.wu_geyu);
		tv_tian_wu_shiyi.setText("释义："+tian.wu_shiyi);
		ExplaneName.Di di = bean.di;
		tv_di_wu_bi.setText(di.wu_bi);
		tv_di_yun_shi.setText("【"+di.wu_yunshi+"】");
		tv_di_hanyi.setText(di.hanyi);
		tV_di_wu_shuli.setText("数理："+di.wu_shuli);
		tV_di_wu_geyu.setText("格语："+di.wu_geyu);
		tv_di_wu_shiyi.setText("释义："+di.wu_shiyi);
		ExplaneName.Ren ren = bean.ren;
		tv_ren_wu_bi.setText(ren.wu_bi);
		tv_ren_yun_shi.setText("【"+ren.wu_yunshi+"】");
		tv_ren_hanyi.setText(ren.hanyi);
		tV_ren_wu_shuli.setText("数理："+ren.wu_shuli);
		tV_ren_wu_geyu.setText("格语："+ren.wu_geyu);
		tv_ren_wu_shiyi.setText("释义："+ren.wu_shiyi);
		ExplaneName.Wai wai = bean.wai;
		tv_wai_wu_bi.setText(wai.wu_bi);
		tv_wai_yun_shi.setText("【"+wai.wu_yunshi+"】");
		tv_wai_hanyi.setText(wai.hanyi);
		tV_wai_wu_shuli.setText("数理："+wai.wu_shuli);
		tV_wai_wu_geyu.setText("格语："+wai.wu_geyu);
		tv_wai_wu_shiyi.setText("释义："+wai.wu_shiyi);
		ExplaneName.Zong zong = bean.zong;
		tv_zong_wu_bi.setText(zong.wu_bi);
		tv_zong_yun_shi.setText("【"+zong.wu_yunshi+"】");
		tv_zong_hanyi.setText(zong.hanyi);
		tV_zong_wu_shuli.setText("数理："+zong.wu_shuli);
		tV_zong_wu_geyu.setText("格语："+zong.wu_geyu);
		tv_zong_wu_shiyi.setText("释义："+zong.wu_shiyi);
		ExplaneName.San_explane san_explane = bean.san_explane;
		tv_sancai_shiyi.setText("解释："+san_explane.san_shiyi);
		String sanName = san_explane.san_name;//三才五行
		// The element string is split into single characters, and the first three fill the three
		// element cells, so a non-empty value must hold at least three characters. For example, a
		// three-character value puts one character in each cell, and setBackground then colours
		// each cell. An empty or null value leaves the cells as they were.
		if(!TextUtils.isEmpty(sanName)){
			List<String> nameList=new ArrayList<String>();
			for (int i = 0; i < sanName.length(); i++) {
				char ch = sanName.charAt(i);
				nameList.add(ch+"");
			}
			tv_wuxing1.setText(nameList.get(0));
			tv_wuxing2.setText(nameList.get(1));
			tv_wuxing3.setText(nameList.get(2));
			setBackground(tv_wuxing1);
			setBackground(tv_wuxing2);
			setBackground(tv_wuxing3);
		}
		String sanYunshi = san_explane.san_yunshi;//三才运势
		tv_san_yunshi.setText("【"+sanYunshi+"】");
		tv_score.setText(bean.score);
		tv_result.setText(bean.jielun);
		// Each branch maps the data entries, in order, to character rows. A branch runs only when
		// the list size equals the total character count. A size mismatch, or any other length
		// pair such as a three-character given name, leaves the rows unchanged.
		if(xing.length() == 1 && ming.length() == 1){//单姓单名
			List<ExplaneName.Data> data = bean.data;
			if(data.size() == 2){
				tv_xingshi.setText(data.get(0).lexicon_name);
				tv_xingshi_pin.setText(data.get(0).lexicon_pin);
				tv_xingshi_shu.setText("【"+data.get(0).lexicon_wuxing+"】");
				tv_ming_name.setText(data.get(1).lexicon_name);
				tv_ming_pin.setText(data.get(1).lexicon_pin);
				tv_ming_shu.setText("【"+data.get(1).lexicon_wuxing+"】");
			}
		}
		// Single surname with a two-character given name: entry 0 is the surname and entries 1 and
		// 2 are the given-name characters; ll_huang is shown to hold the second one.
		if(xing.length() == 1 && ming.length() == 2){//单姓双名
			List<ExplaneName.Data> data = bean.data;
			if(data.size() == 3){
				ll_huang.setVisibility(View.VISIBLE);
				tv_xingshi.setText(data.get(0).lexicon_name);
				tv_xingshi_pin.setText(data.get(0).lexicon_pin);
				tv_xingshi_shu.setText("【"+data.get(0).lexicon_wuxing+"】");
				tv_ming_name.setText(data.get(1).lexicon_name);
				tv_ming_pin.setText(data.get(1).lexicon_pin);
				tv_ming_shu.setText("【"+data.get(1).lexicon_wuxing+"】");
				
				tv_shuang_name.setText(data.get(2).lexicon_name);
				tv_shuang_pin.setText(data.get(2).lexicon_pin);
				tv_shaung_shu.setText("【"+data.get(2).lexicon_wuxing+"】");
			}
		}
		// Two-character surname with a one-character given name: entries 0 and 1 go to the two
		// surname rows, made visible through ll_xingshi, and entry 2 goes to the given-name row.
		if(xing.length() == 2 && ming.length() == 1){//复姓单名
			List<ExplaneName.Data> data = bean.data;
			if(data.size() == 3){
				ll_xingshi.setVisibility(View.VISIBLE);
				tv_xingshi.setText(data.get(0).lexicon_name);
				tv_xingshi_pin.setText(data.get(0).lexicon_pin);
				tv_xingshi_shu.setText("【"+data.get(0).lexicon_wuxing+"】");
				tv_xingshi1.setText(data.get(1).lexicon_name);
				tv_xingshi_pin1.setText(data.get(1).lexicon_pin);
				tv_xingshi_shu1.setText("【"+data.get(1).lexicon_wuxing+"】");
				
				tv_ming_name.setText(data.get(2).lexicon_name);
				tv_ming_pin.setText(data.get(2).lexicon_pin);
				tv_ming_shu.setText("【"+data.get(2).lexicon_wuxing+"】");
			}
		}
		// Both parts two characters long: four entries fill two surname rows and two given-name
		// rows, so both extra rows are made visible.
		if(xing.length() == 2 && ming.length() == 2){//姓名各俩个
			List<ExplaneName.Data> data = bean.data;
			if(data.size() == 4){
				ll_xingshi.setVisibility(View.VISIBLE);
				ll_huang.setVisibility(View.VISIBLE);
				tv_xingshi.setText(data.get(0).lexicon_name);
				tv_xingshi_pin.setText(data.get(0).lexicon_pin);
				tv_xingshi_shu.setText("【"+data.get(0).lexicon_wuxing+"】");
				tv_xingshi1.setText(data.get(1).lexicon_name);
				tv_xingshi_pin1.setText(data.get(1).lexicon_pin);
				tv_xingshi_shu1.setText("【"+data.get(1).lexicon_wuxing+"】");
				
				tv_ming_name.setText(data.get(2).lexicon_name);
				tv_ming_pin.setText(data.get(2).lexicon_pin);
				tv_ming_shu.setText("【"+data.get(2).lexicon_wuxing+"】");
				
				tv_shuang_name.setText(data.get(3).lexicon_name);
				tv_shuang_pin.setText(data.get(3).lexicon_pin);
				tv_shaung_shu.setText("【"+data.get(3).lexicon_wuxing+"】");
			}
		}
	}
	
	/**
	 * Colours an element cell by its exact text, which should be one of the five element
	 * characters; any other text, including text of more than one character, keeps the current
	 * background.
	 */
	private void setBackground(TextView tv){
		String text = AtyUtils.getText(tv);
		if(TextUtils.equals(text, "金")){
			tv.setBackgroundResource(R.drawable.point_jin);
		}else if(TextUtils.equals(text, "木")){
			tv.setBackgroundResource(R.drawable.point_mu);
		}else if(TextUtils.equals(text, "水")){
			tv.setBackgroundResource(R.drawable.point_shui);
		}else if(TextUtils.equals(text, "火")){
			tv.setBackgroundResource(R.drawable.point_huo);
		}else if(TextUtils.equals(text, "土")){
			tv.setBackgroundResource(R.drawable.point_tu);
		}
	}

	@SuppressLint("ResourceAsColor") @Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}
	}

}
