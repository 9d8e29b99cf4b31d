/*
 * Builds an eight-character birth chart screen from a stored birth date string. It shifts the
 * birth time by a minute offset taken from the arguments and by a per-date offset table, sorts the
 * result into one of twelve two-hour branches, and fills the year, month, day and hour pillars.
 * From those pillars it looks up ten-god labels, hidden stems, nayin names and the relation of
 * each hidden stem to the day stem, then scores the five elements to drive five progress bars. The
 * day stem's element and those scores choose a pair of elements, shown with two icons and saved
 * through SpUtils under the key "wuxing". Arguments are copied to fields in onCreate and views are
 * bound in initViews, and getdata needs both before it runs.
 */
package cn.melvirio.risenameword.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.TextBean.TextBean;
import cn.melvirio.risenameword.actvity.CommitOrder;
import cn.melvirio.risenameword.bean.DateSex;
import cn.melvirio.risenameword.bean.GwtDateSec;
import cn.melvirio.risenameword.bean.RiZhuBBeUtil;
import cn.melvirio.risenameword.calendar.ChangeTime;
import cn.melvirio.risenameword.dialog.CommemtPop1;
import cn.melvirio.risenameword.dialog.LoadingDialog;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.BaZi;
import cn.melvirio.risenameword.utils.BaZiUtils;
import cn.melvirio.risenameword.utils.DateUtils;
import cn.melvirio.risenameword.utils.bazi.Bazi;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**八字命盘
 */
public class RiseNameFragment1 extends QMBaseFragment implements View.OnClickListener{
	/**
	 * Root view inflated once and kept on the fragment. Later calls to onCreateThisFragment return
	 * this same instance, so the TextViews bound in initViews stay valid across view re-creation.
	 */
	View mRootView;
	/**
	 * Set to true only when onCreateThisFragment hands back the cached root. initData checks it
	 * and reruns getdata, because in that case the views are already populated and must be
	 * refreshed. It is never reset to false in this class.
	 */
	private boolean isFirstVisible;
	/**
	 * Popup created fresh on each tap of iv_red. The reference is only kept so the latest popup
	 * stays reachable from the fragment.
	 */
	private CommemtPop1 pop;
	/**
	 * Compared with "1" in getdata: "1" gives the male labels, and any other value, null included,
	 * gives the female ones.
	 */
	private String sex;
	/**
	 * solar_time is a whole number of minutes, parsed in getdata. typeStr "1" adds that offset and
	 * "2" subtracts it. isShow "1" hides the red marker, and any other value shows it and hides
	 * the select button. name is only stored.
	 */
	private String name,solar_time,typeStr,isShow;
	static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Public no-arg constructor that Android uses when it re-creates the fragment. The arguments
	 * Bundle is restored before onCreate reads it. If this constructor is used directly with no
	 * setArguments call, onCreate gets a null Bundle.
	 */
	public RiseNameFragment1(){
	}
	/**
	 * Stores each value as a string argument under a key that matches its field name. onCreate
	 * reads the values back, so the same path works after re-creation.
	 */
	public RiseNameFragment1(String sex,String name,String solar_time,String typeStr,String isShow){
		Bundle args = new Bundle();// 放在参数里，系统重建页面时仍在
		args.putString("sex", sex);
		args.putString("name", name);
		args.putString("solar_time", solar_time);
		args.putString("typeStr", typeStr);
		args.putString("isShow", isShow);
		setArguments(args);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		this.sex = args.getString("sex");
		this.name = args.getString("name");
		this.solar_time = args.getString("solar_time");
		this.typeStr = args.getString("typeStr");
		this.isShow = args.getString("isShow");
	}
	@Override
	public View onCreateThisFragment(LayoutInflater inflater, ViewGroup container) {
		if (mRootView != null) {
			isFirstVisible = true;
			return mRootView;
		}
		mRootView = View.inflate(context, R.layout.fragment_rise_name1, null);
		return mRootView;
	}

	@Override
	public void initViews(View view) {
		tv_sex = (TextView)view.findViewById(R.id.tv_sex);
		tv_shu = (TextView)view.findViewById(R.id.tv_shu);
		tv_birthdy = (TextView)view.findViewById(R.id.tv_birthdy);
		tv_birthdy1 = (TextView)view.findViewById(R.id.tv_birthdy1);
		tv_time = (TextView)view.findViewById(R.id.tv_time);
		tv_zza = (TextView)view.findViewById(R.id.tv_zza);
		tv_year = (TextView)view.findViewById(R.id.tv_year);
		tv_monrth = (TextView)view.findViewById(R.id.tv_monrth);
		tv_day = (TextView)view.findViewById(R.id.tv_day);
		tv_hour = (TextView)view.findViewById(R.id.tv_hour);
		tv_text1 = (TextView)view.findViewById(R.id.tv_text1);
		tv_text2 = (TextView)view.findViewById(R.id.tv_text2);
		tv_text3 = (TextView)view.findViewById(R.id.tv_text3);
		tv_text4 = (TextView)view.findViewById(R.id.tv_text4);
		tv_zanggan_text1 = (TextView)view.findViewById(R.id.tv_zanggan_text1);
		tv_zanggan_text2 = (TextView)view.findViewById(R.id.tv_zanggan_text2);
		tv_zanggan_text3 = (TextView)view.findViewById(R.id.tv_zanggan_text3);
		tv_zanggan_text4 = (TextView)view.findViewById(R.id.tv_zanggan_text4);
		tv_nayin_text1 = (TextView)view.findViewById(R.id.tv_nayin_text1);
		tv_nayin_text2 = (TextView)view.findViewById(R.id.tv_nayin_text2);
		tv_nayin_text3 = (TextView)view.findViewById(R.id.tv_nayin_text3);
		tv_nayin_text4 = (TextView)view.findViewById(R.id.tv_nayin_text4);
		tv_zhi1 = (TextView)view.findViewById(R.id.tv_zhi1);
		tv_zhi2 = (TextView)view.findViewById(R.id.tv_zhi2);
		tv_zhi3 = (TextView)view.findViewById(R.id.tv_zhi3);
		tv_zhi21 = (TextView)view.findViewById(R.id.tv_zhi21);	
		tv_zhi22 = (TextView)view.findViewById(R.id.tv_zhi22);
		tv_zhi23 = (TextView)view.findViewById(R.id.tv_zhi23);
		tv_zhi31 = (TextView)view.findViewById(R.id.tv_zhi31);
		tv_zhi32 = (TextView)view.findViewById(R.id.tv_zhi32);
		tv_zhi33 = (TextView)view.findViewById(R.id.tv_zhi33);
		tv_zhi41 = (TextView)view.findViewById(R.id.tv_zhi41);
		tv_zhi42 = (TextView)view.findViewById(R.id.tv_zhi42);
		tv_zhi43 = (TextView)view.findViewById(R.id.tv_zhi43);
		tv_rate = (TextView)view.findViewById(R.id.tv_rate);
		tv_rate1 = (TextView)view.findViewById(R.id.tv_rate1);
		tv_rate2 = (TextView)view.findViewById(R.id.tv_rate2);
		
		tv_progress1 = (TextView)view.findViewById(R.id.tv_progress1);
		tv_progress2 = (TextView)view.findViewById(R.id.tv_progress2);
		tv_progress3 = (TextView)view.findViewById(R.id.tv_progress3);
		tv_progress4 = (TextView)view.findViewById(R.id.tv_progress4);
		tv_progress5 = (TextView)view.findViewById(R.id.tv_progress5);
		tv_xishen_wuxing = (TextView)view.findViewById(R.id.tv_xishen_wuxing);
		tv_yongshen_wuxing = (TextView)view.findViewById(R.id.tv_yongshen_wuxing);
		
		//进度条
		progressBar1 = (ProgressBar)view.findViewById(R.id.progressBar1);
		progressBar2 = (ProgressBar)view.findViewById(R.id.progressBar2);
		progressBar3 = (ProgressBar)view.findViewById(R.id.progressBar3);
		progressBar4 = (ProgressBar)view.findViewById(R.id.progressBar4);
		progressBar5 = (ProgressBar)view.findViewById(R.id.progressBar5);
		
		iv_image1 = (ImageView)view.findViewById(R.id.iv_image1);
		iv_image2 = (ImageView)view.findViewById(R.id.iv_image2);
		
		// Tapping tv_select sends a broadcast with the action string "cn.melvirio.qiming.jump" and
		// no extras. Whatever receives that action decides what happens next.
		view.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.err.println("执行了。。。。");
				Intent intent = new Intent("cn.melvirio.qiming.jump");
				context.sendBroadcast(intent);
			}
		});
		// isShow must be non-null, because equals is called on it. "1" hides only iv_red. Any
		// other value shows iv_red and hides tv_select, so exactly one of the two controls is
		// visible.
		if(isShow.equals("1")){
			view.findViewById(R.id.iv_red).setVisibility(View.GONE);
		}else{
			view.findViewById(R.id.iv_red).setVisibility(View.VISIBLE);
			view.findViewById(R.id.tv_select).setVisibility(View.GONE);
		}
		// Each tap builds a new CommemtPop1 with this fragment, the context and the constant 4,
		// then shows it anchored to the tapped view.
		view.findViewById(R.id.iv_red).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pop = new CommemtPop1(RiseNameFragment1.this, context, 4);
				pop.show(v);
			}
		});
			
	}
	@Override
	protected void onFragmentFirstVisible() {
		getdata();
	}

	@Override
	public void initData() {
		if (isFirstVisible) {
			getdata();
		}
	}
	/**
	 * The eight pillar characters, one string each, in order: year stem, year branch, month stem,
	 * month branch, day stem, day branch, hour stem, hour branch. It is rebuilt on each getdata
	 * call and then counted per element.
	 */
	private List<String> baList;
	private TextView tv_sex,tv_shu,tv_birthdy,tv_birthdy1,tv_time,tv_zza;
	private TextView tv_year,tv_monrth,tv_day,tv_hour;
	private TextView tv_text1,tv_text2,tv_text3,tv_text4;
	private TextView tv_zanggan_text1,tv_zanggan_text2,tv_zanggan_text3,tv_zanggan_text4;
	/**
	 * Maps a branch character to its hidden stems as one string of one to three characters. The
	 * string is matched as a whole in the weighting chains below, so the character order must stay
	 * as written.
	 */
	private List<TextBean> zanganList = new ArrayList<TextBean>();
	/**
	 * Maps a full two-character pillar to its nayin name. Lookups scan the whole list without
	 * stopping, so when a key appears more than once, the last matching entry's value is the one
	 * shown.
	 */
	private List<TextBean> nayinList = new ArrayList<TextBean>();
	private TextView tv_nayin_text1,tv_nayin_text2,tv_nayin_text3,tv_nayin_text4;
	private TextView tv_zhi1,tv_zhi2,tv_zhi3,
					tv_zhi21,tv_zhi22,tv_zhi23,
					tv_zhi31,tv_zhi32,tv_zhi33,
					tv_zhi41,tv_zhi42,tv_zhi43;
	private TextView tv_rate,tv_rate1,tv_rate2,
					tv_progress1,tv_progress2,tv_progress3,tv_progress4,tv_progress5,
					tv_xishen_wuxing,tv_yongshen_wuxing;
	private ProgressBar progressBar1,progressBar2,progressBar3,progressBar4,progressBar5;
	private ImageView iv_image1,iv_image2;
	private List<TextBean> rrizhuList = new ArrayList<TextBean>();
	/**
	 * Number of the eight pillar characters that belong to each element. Each character counts for
	 * 10 points later, so these five counts sum to at most 8.
	 */
	int muCount = 0;
	int huoCount = 0;
	int jinCount = 0;
	int shuiCount = 0;
	int tuCount = 0;
	private  List<DateSex> list = new ArrayList<DateSex>();
	/**
	 * Name of the hour branch chosen for the adjusted birth time, such as "子时". It selects which
	 * RiZhuBBeUtil table gives the hour pillar. It stays empty if no bucket matched.
	 */
	String rizhuBa = "";
	/**
	 * Adjusted birth time as formatted by AtyUtils.getFormatData1. It is written only when an
	 * offset-table entry matches, so otherwise it keeps its previous value, which starts as the
	 * empty string.
	 */
	String zhenTaiYnagTime = "";
	private LoadingDialog dialog;
	/**
	 * Does all the chart work on the calling thread. It reads the birth string, applies the minute
	 * and table offsets, buckets the hour, builds the four pillars, fills the lookup rows, scores
	 * the elements and picks the element pair, then sets the zodiac phrase. Every step after the
	 * birthday label runs only when solar_time is non-empty.
	 */
	public void getdata(){
		 Long timeStart = System.currentTimeMillis();
		// Birth date string read through SpUtils under "yangliData", with "" as the default. It is
		// shown as-is and is also the source of the year and month pillars and the zodiac year
		// below.
		String birthdyStr = (String) SpUtils.getData(context, "yangliData", "");
		tv_birthdy.setText(birthdyStr);
		// Per-date offset table. Each DateSex entry carries a morth key to match against, a value
		// formatted "h:m:s", and an isadd flag that chooses whether the value is subtracted or
		// added.
		List<DateSex> getdatte = GwtDateSec.getdatte();
		Date d = new Date();
		// Birth moment in milliseconds, the base for both offset directions.
		Long time = AtyUtils.dateToHoa(AtyUtils.getFormatData2(birthdyStr));
		// An empty or null solar_time skips everything below, leaving only the birthday label set.
		if(!TextUtils.isEmpty(solar_time)){
			// This parse sits outside the try block, so a non-numeric solar_time throws out of
			// getdata.
			int solar_timeInt = Integer.parseInt(solar_time);
			// Minutes converted to seconds. For example, "30" gives 1800 seconds, and the branches
			// below multiply by 1000 to get 1,800,000 ms.
			long totol = solar_timeInt * 60;
			int dataint = getdatte.size();
			// typeStr "1" moves the birth time forward by the minute offset and "2" moves it back.
			// Any other value skips the adjustment, so zhenTaiYnagTime keeps its previous value.
			if(TextUtils.equals(typeStr, "1")){
				Long timg1 = time + 1000*totol;
				System.out.println("执行了"+solar_time+"...."+typeStr);
				System.out.println("执行了"+AtyUtils.ms2DateOnlyDay(timg1));
				// Scans every table entry without stopping. If several entries share the adjusted
				// date's key, the last one sets zhenTaiYnagTime and tv_time.
				for (int i = 0; i < dataint; i ++) {
					if(TextUtils.equals(AtyUtils.getFormatData3(AtyUtils.ms2DateOnlyDay(timg1)), getdatte.get(i).morth)){
						// isadd "1" subtracts the table offset from the shifted time, and any
						// other flag adds it. The value must have three colon-separated integer
						// fields, or parseInt or the array index throws.
						if(getdatte.get(i).isadd.equals("1")){
							String value = getdatte.get(i).value;
							System.out.println("执行了"+value);
							String[] split = value.split(":");
							int hour1 = Integer.parseInt(split[0]);
							int min2 = Integer.parseInt(split[1]);
							int sec1 = Integer.parseInt(split[2]);
							// Offset in seconds. For example, "0:14:15" gives 0*3600 + 14*60 + 15
							// = 855 s. It is then applied as 855,000 ms to the shifted time.
							long offsetSeconds = hour1*3600+min2*60+sec1;
							zhenTaiYnagTime = AtyUtils.getFormatData1(AtyUtils.ms2DateOnlyDay(timg1 - 1000 *offsetSeconds));
							tv_time.setText(AtyUtils.getFormatData1(AtyUtils.ms2DateOnlyDay(timg1 - 1000 *offsetSeconds)));
						}else{
							String value = getdatte.get(i).value;
							String[] split = value.split(":");
							int hour1 = Integer.parseInt(split[0]);
							int min2 = Integer.parseInt(split[1]);
							int sec1 = Integer.parseInt(split[2]);
							long offsetSeconds = hour1*3600+min2*60+sec1;
							zhenTaiYnagTime = AtyUtils.getFormatData1(AtyUtils.ms2DateOnlyDay(timg1 + 1000 *offsetSeconds));
							tv_time.setText(AtyUtils.getFormatData1(AtyUtils.ms2DateOnlyDay(timg1 + 1000 *offsetSeconds)));
						
						}
					}
				}	
			}else if(TextUtils.equals(typeStr, "2")){
				// Same table step as the typeStr "1" branch, but starting from the birth time
				// minus the minute offset.
				Long timg2 = time - 1000*totol;
				for (int i = 0; i < dataint; i ++) {
					if(TextUtils.equals(AtyUtils.getFormatData3(AtyUtils.ms2DateOnlyDay(timg2)), getdatte.get(i).morth)){
						if(getdatte.get(i).isadd.equals("1")){
							String value = getdatte.get(i).value;
							String[] split = value.split(":");
							int hour1 = Integer.parseInt(split[0]);
							int min2 = Integer.parseInt(split[1]);
							int sec1 = Integer.parseInt(split[2]);
							long offsetSeconds = hour1*3600+min2*60+sec1;
							zhenTaiYnagTime = AtyUtils.getFormatData1(AtyUtils.ms2DateOnlyDay(timg2 - 1000 *offsetSeconds));
							tv_time.setText(AtyUtils.getFormatData1(AtyUtils.ms2DateOnlyDay(timg2 - 1000 *offsetSeconds)));
						}else{
							String value = getdatte.get(i).value;
							String[] split = value.split(":");
							int hour1 = Integer.parseInt(split[0]);
							int min2 = Integer.parseInt(split[1]);
							int sec1 = Integer.parseInt(split[2]);
							long offsetSeconds = hour1*3600+min2*60+sec1;
							zhenTaiYnagTime = AtyUtils.getFormatData1(AtyUtils.ms2DateOnlyDay(timg2 + 1000 *offsetSeconds));
							tv_time.setText(AtyUtils.getFormatData1(AtyUtils.ms2DateOnlyDay(timg2 + 1000 *offsetSeconds)));
						
						}
					}
				}		
			}	
		//获取生日的毫秒值
			String formatData4 = AtyUtils.getFormatData4(AtyUtils.getFormatData2(zhenTaiYnagTime));
			String[] splitlist = formatData4.split("-");
			// Text placed in front of the hour-branch name in tv_birthdy1.
			String year2 = ChangeTime.getYear(splitlist[0], splitlist[1], splitlist[2]);
			System.err.println("获取正常农历生日"+formatData4);
			 // Adjusted birth moment in milliseconds. It is compared against fixed clock times
			 // built on its own date.
			 long timess = AtyUtils.dateToHoa(AtyUtils.getFormatData2(zhenTaiYnagTime));
			System.err.println("获取正常毫秒值dddd"+AtyUtils.ms2DateOnlyDay(timess));
			System.err.println(formatData4+" 05:00:00"+"...."+formatData4+" 06:59:00");
			// Eleven half-open two-hour windows from 01:00 to 23:00, each including its start and
			// excluding its end. For example, 06:59 falls in the 05:00–07:00 window, so the branch
			// is 卯时.
			if (timess >=AtyUtils.dateToHoa(formatData4+" 01:00:00") && timess < AtyUtils.dateToHoa(formatData4+" 03:00:00")) {
				tv_birthdy1.setText(year2+" 丑时");
				rizhuBa = "丑时";
			}else if(timess >=AtyUtils.dateToHoa(formatData4+" 03:00:00") && timess < AtyUtils.dateToHoa(formatData4+" 05:00:00")) {
				tv_birthdy1.setText(year2+" 寅时");
				rizhuBa = "寅时";
			}else if(timess >=AtyUtils.dateToHoa(formatData4+" 05:00:00") && timess < AtyUtils.dateToHoa(formatData4+" 07:00:00")) {
				tv_birthdy1.setText(year2+" 卯时");
				rizhuBa = "卯时";
			}else if(timess >=AtyUtils.dateToHoa(formatData4+" 07:00:00") && timess < AtyUtils.dateToHoa(formatData4+" 09:00:00")) {
				tv_birthdy1.setText(year2+" 辰时");
				rizhuBa = "辰时";
			}else if(timess >=AtyUtils.dateToHoa(formatData4+" 09:00:00") && timess < AtyUtils.dateToHoa(formatData4+" 11:00:00")) {
				tv_birthdy1.setText(year2+" 巳时");
				rizhuBa = "巳时";
			}else if(timess >=AtyUtils.dateToHoa(formatData4+" 11:00:00") && timess < AtyUtils.dateToHoa(formatData4+" 13:00:00")) {
				tv_birthdy1.setText(year2+" 午时");
				rizhuBa = "午时";
			}else if(timess >=AtyUtils.dateToHoa(formatData4+" 13:00:00") && timess < AtyUtils.dateToHoa(formatData4+" 15:00:00")) {
				tv_birthdy1.setText(year2+" 未时");
				rizhuBa = "未时";
			}else if(timess >=AtyUtils.dateToHoa(formatData4+" 15:00:00") && timess < AtyUtils.dateToHoa(formatData4+" 17:00:00")) {
				tv_birthdy1.setText(year2+" 申时");
				rizhuBa = "申时";
			}else if(timess >=AtyUtils.dateToHoa(formatData4+" 17:00:00") && timess < AtyUtils.dateToHoa(formatData4+" 19:00:00")) {
				tv_birthdy1.setText(year2+" 酉时");
				rizhuBa = "酉时";
			}else if(timess >=AtyUtils.dateToHoa(formatData4+" 19:00:00") && timess < AtyUtils.dateToHoa(formatData4+" 21:00:00")) {
				tv_birthdy1.setText(year2+" 戌时");
				rizhuBa = "戌时";
			}else if(timess >=AtyUtils.dateToHoa(formatData4+" 21:00:00") && timess < AtyUtils.dateToHoa(formatData4+" 23:00:00")) {
				tv_birthdy1.setText(year2+" 亥时");
				rizhuBa = "亥时";
			}else if(timess >=AtyUtils.dateToHoa(formatData4+" 23:00:00") || timess < AtyUtils.dateToHoa(formatData4+" 01:00:00")) {
				tv_birthdy1.setText(year2+" 子时");
				rizhuBa = "子时";
			} 
			// Only "1" gives the male label and 乾造. Every other value gives the female label and
			// 坤造.
			if(TextUtils.equals(sex, "1")){
				tv_sex.setText("男");
				tv_zza.setText("乾造");
			}else{
				tv_sex.setText("女");
				tv_zza.setText("坤造");
			}
			//八字的值
			List<TextBean> textList = BaZiUtils.getbazi();
			//获取阴历信息	
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			 // Covers pillar building, lookups, scoring and the element choice. Any exception
			 // inside stops the chart at that point, prints the stack trace, and then continues
			 // with the zodiac phrase after the catch.
			 try {
					Calendar cal = Calendar.getInstance();
					cal.setTime(sdf.parse(AtyUtils.getFormatData4(AtyUtils.getFormatData2(zhenTaiYnagTime))));
					
					// Lunar calendar object for the adjusted date. Only the third comma-separated
					// field of getYearGanZhi(7) is used, as the day pillar.
					BaZi lunar = new BaZi(cal);					
					System.out.println("此人农历的日期【"+lunar.toString()+"】");
					System.out.println("此人八字【"+lunar.getYearGanZhi(7)+"】");
					System.out.println("此人的农历生肖【"+lunar.animalsYear()+"】");	
					// Formats the current time and parses it back with the date-only pattern,
					// which reads only the leading date. The resulting Bazi is printed and not
					// used further.
					SimpleDateFormat sdffor = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String dateNow = sdffor.format(d);
					Date date1 = sdf.parse(dateNow);
					Bazi bb = new Bazi(date1);
					System.out.print("当前生成八字"+bb.getbazi());			

					String[] split = lunar.getYearGanZhi(7).split(",");
					// Year and month pillars come from the unadjusted birth string through
					// DateUtils.getdata, while the day pillar comes from the adjusted date. Each
					// pillar is expected to be two characters.
					String getdata = DateUtils.getdata(birthdyStr);
					String[] splitss = getdata.split(",");
					tv_year.setText(splitss[0]);
					tv_monrth.setText(splitss[1]);
					tv_day.setText(split[2]);
					// The hour pillar comes from the RiZhuBBeUtil table for the chosen branch,
					// matched on the day stem, the first character of tv_day. If no entry matches,
					// tv_hour keeps its earlier text.
					if(TextUtils.equals(rizhuBa, "子时")){
						for (TextBean str : RiZhuBBeUtil.getdatte1()) {
							if(AtyUtils.getText(tv_day).substring(0, 1).equals(str.key)){
								tv_hour.setText(str.value);
							}
						}
					}else if(TextUtils.equals(rizhuBa, "丑时")){
						for (TextBean str : RiZhuBBeUtil.getdatte2()) {
							if(AtyUtils.getText(tv_day).substring(0, 1).equals(str.key)){
								tv_hour.setText(str.value);
							}
						}
					}else if(TextUtils.equals(rizhuBa, "寅时")){
						for (TextBean str : RiZhuBBeUtil.getdatte3()) {
							if(AtyUtils.getText(tv_day).substring(0, 1).equals(str.key)){
								tv_hour.setText(str.value);
							}
						}
					}else if(TextUtils.equals(rizhuBa, "卯时")){
						for (TextBean str : RiZhuBBeUtil.getdatte4()) {
							if(AtyUtils.getText(tv_day).substring(0, 1).equals(str.key)){
								tv_hour.setText(str.value);
							}
						}
					}else if(TextUtils.equals(rizhuBa, "辰时")){
						for (TextBean str : RiZhuBBeUtil.getdatte5()) {
							if(AtyUtils.getText(tv_day).substring(0, 1).equals(str.key)){
								tv_hour.setText(str.value);
							}
						}
					}else if(TextUtils.equals(rizhuBa, "巳时")){
						for (TextBean str : RiZhuBBeUtil.getdatte6()) {
							if(AtyUtils.getText(tv_day).substring(0, 1).equals(str.key)){
								tv_hour.setText(str.value);
							}
						}
					}else if(TextUtils.equals(rizhuBa, "午时")){
						for (TextBean str : RiZhuBBeUtil.getdatte7()) {
							if(AtyUtils.getText(tv_day).substring(0, 1).equals(str.key)){
								tv_hour.setText(str.value);
							}
						}
					}else if(TextUtils.equals(rizhuBa, "未时")){
						for (TextBean str : RiZhuBBeUtil.getdatte8()) {
							if(AtyUtils.getText(tv_day).substring(0, 1).equals(str.key)){
								tv_hour.setText(str.value);
							}
						}
					}else if(TextUtils.equals(rizhuBa, "申时")){
						for (TextBean str : RiZhuBBeUtil.getdatte9()) {
							if(AtyUtils.getText(tv_day).substring(0, 1).equals(str.key)){
								tv_hour.setText(str.value);
							}
						}
					}else if(TextUtils.equals(rizhuBa, "酉时")){
						for (TextBean str : RiZhuBBeUtil.getdatte10()) {
							if(AtyUtils.getText(tv_day).substring(0, 1).equals(str.key)){
								tv_hour.setText(str.value);
							}
						}
					}else if(TextUtils.equals(rizhuBa, "戌时")){
						for (TextBean str : RiZhuBBeUtil.getdatte11()) {
							if(AtyUtils.getText(tv_day).substring(0, 1).equals(str.key)){
								tv_hour.setText(str.value);
							}
						}
					}else if(TextUtils.equals(rizhuBa, "亥时")){
						for (TextBean str : RiZhuBBeUtil.getdatte12()) {
							if(AtyUtils.getText(tv_day).substring(0, 1).equals(str.key)){
								tv_hour.setText(str.value);
							}
						}
					}
					// Splits the joined four pillars into eight single characters. If any pillar
					// is shorter than two characters, a substring call throws and the catch block
					// ends the chart here.
					baList = new ArrayList<String>();
					String baStr = (AtyUtils.getText(tv_year)+AtyUtils.getText(tv_monrth)+split[2]+AtyUtils.getText(tv_hour));
					baList.add(baStr.substring(0, 1));
					baList.add(baStr.substring(1, 2));
					baList.add(baStr.substring(2, 3));
					baList.add(baStr.substring(3, 4));
					baList.add(baStr.substring(4, 5));
					baList.add(baStr.substring(5, 6));
					baList.add(baStr.substring(6, 7));
					// Takes everything from the eighth character on, which is just the hour branch
					// when each pillar is two characters.
					baList.add(baStr.substring(7));
					//十神
					int baziInt = textList.size();
					String text1 = AtyUtils.getText(tv_day).substring(0, 1)+AtyUtils.getText(tv_year).substring(0,1);
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(text1, textList.get(i).key)){							
							tv_text1.setText(textList.get(i).value);
						}
					}
					String text2 = AtyUtils.getText(tv_day).substring(0, 1)+AtyUtils.getText(tv_monrth).substring(0,1);
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(text2, textList.get(i).key)){							
							tv_text2.setText(textList.get(i).value);
						}
					}
					// The day stem is the reference point for the other labels, so its own column
					// gets a fixed label instead of a lookup.
					tv_text3.setText("日主");
					String text4 = AtyUtils.getText(tv_day).substring(0, 1)+AtyUtils.getText(tv_hour).substring(0,1);
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(text4, textList.get(i).key)){							
							tv_text4.setText(textList.get(i).value);
						}
					}
					//藏干
					zanganList.add(new TextBean("子","癸"));
					zanganList.add(new TextBean("丑","己癸辛"));
					zanganList.add(new TextBean("寅","甲丙戊"));
					zanganList.add(new TextBean("卯","乙"));
					zanganList.add(new TextBean("辰","戊乙癸"));
					zanganList.add(new TextBean("巳","丙庚戊"));
					zanganList.add(new TextBean("午","丁己"));
					zanganList.add(new TextBean("未","己丁乙"));
					zanganList.add(new TextBean("申","庚壬戊"));
					zanganList.add(new TextBean("酉","辛"));
					zanganList.add(new TextBean("戌","戊辛丁"));
					zanganList.add(new TextBean("亥","壬甲"));
					// The branch is the second character of each pillar, and its hidden stems go
					// into the matching tv_zanggan view.
					String zanganstr1 = AtyUtils.getText(tv_year).substring(1);
					int zanganListInt = zanganList.size();
					for (int i = 0 ; i < zanganListInt ;i++) {
						if(TextUtils.equals(zanganstr1, zanganList.get(i).key)){							
							tv_zanggan_text1.setText(zanganList.get(i).value);
						}
					}
					String zanganstr2 = AtyUtils.getText(tv_monrth).substring(1);
					for (int i = 0 ; i < zanganListInt ;i++) {
						if(TextUtils.equals(zanganstr2, zanganList.get(i).key)){							
							tv_zanggan_text2.setText(zanganList.get(i).value);
						}
					}
					String zanganstr3 = AtyUtils.getText(tv_day).substring(1);
					for (int i = 0 ; i < zanganListInt ;i++) {
						if(TextUtils.equals(zanganstr3, zanganList.get(i).key)){							
							tv_zanggan_text3.setText(zanganList.get(i).value);
						}
					}
					String zanganstr4 = AtyUtils.getText(tv_hour).substring(1);
					for (int i = 0 ; i < zanganListInt ;i++) {
						if(TextUtils.equals(zanganstr4, zanganList.get(i).key)){							
							tv_zanggan_text4.setText(zanganList.get(i).value);
						}
					}
					//纳音
					nayinList.add(new TextBean("甲子","海中金"));
					nayinList.add(new TextBean("乙丑","海中金"));
					nayinList.add(new TextBean("丙寅","炉中火"));
					nayinList.add(new TextBean("丁卯","炉中火"));
					nayinList.add(new TextBean("戊辰","大林木"));
					nayinList.add(new TextBean("己巳","大林木"));
					nayinList.add(new TextBean("庚午","路旁土"));
					nayinList.add(new TextBean("辛未","路旁土"));
					nayinList.add(new TextBean("壬申","剑锋金"));
					nayinList.add(new TextBean("癸酉","剑锋金"));
					nayinList.add(new TextBean("甲戌","山头火"));
					nayinList.add(new TextBean("乙亥","山头火"));
					nayinList.add(new TextBean("丙子","涧下水"));
					nayinList.add(new TextBean("丁丑","涧下水"));
					nayinList.add(new TextBean("戊寅","城头土"));
					nayinList.add(new TextBean("己卯","城头土"));
					nayinList.add(new TextBean("庚辰","白蜡金"));
					nayinList.add(new TextBean("辛巳","白蜡金"));
					nayinList.add(new TextBean("壬午","杨柳木"));
					nayinList.add(new TextBean("癸未","杨柳木"));
					nayinList.add(new TextBean("甲申","井泉水"));
					nayinList.add(new TextBean("乙酉","井泉水"));
					nayinList.add(new TextBean("丙戌","屋上土"));
					nayinList.add(new TextBean("丁亥","屋上土"));
					nayinList.add(new TextBean("戊子","霹雳火"));
					nayinList.add(new TextBean("己丑","霹雳火"));
					nayinList.add(new TextBean("庚寅","松柏木"));
					nayinList.add(new TextBean("辛卯","松柏木"));
					nayinList.add(new TextBean("壬辰","长流水"));
					nayinList.add(new TextBean("癸巳","长流水"));
					nayinList.add(new TextBean("甲午","砂中金"));
					nayinList.add(new TextBean("乙未","砂中金"));
					nayinList.add(new TextBean("丙申","山下火"));
					nayinList.add(new TextBean("丁酉","山下火"));
					nayinList.add(new TextBean("戊戌","平地木"));
					nayinList.add(new TextBean("己亥","平地木"));
					nayinList.add(new TextBean("庚子","壁上土"));
					nayinList.add(new TextBean("辛丑","壁上土"));
					nayinList.add(new TextBean("壬寅","金箔金"));
					nayinList.add(new TextBean("癸卯","金箔金"));
					nayinList.add(new TextBean("甲辰","覆灯火"));
					nayinList.add(new TextBean("乙巳","覆灯火"));
					nayinList.add(new TextBean("丙午","天河水"));
					nayinList.add(new TextBean("丁未","天河水"));
					nayinList.add(new TextBean("戊申","大驿土"));
					nayinList.add(new TextBean("己酉","大驿土"));
					nayinList.add(new TextBean("庚戌","钗钏金"));
					nayinList.add(new TextBean("辛亥","钗钏金"));
					nayinList.add(new TextBean("壬子","桑柘木"));
					nayinList.add(new TextBean("癸丑","桑柘木"));
					nayinList.add(new TextBean("壬子","桑柘木"));
					nayinList.add(new TextBean("癸丑","桑柘木"));
					nayinList.add(new TextBean("甲寅","大溪水"));
					nayinList.add(new TextBean("乙卯","大溪水"));
					nayinList.add(new TextBean("丙辰","砂中土"));
					nayinList.add(new TextBean("丁巳","砂中土"));
					nayinList.add(new TextBean("戊午","天上火"));
					nayinList.add(new TextBean("己未","天上火"));
					nayinList.add(new TextBean("庚申","石榴木"));
					nayinList.add(new TextBean("辛酉","石榴木"));
					nayinList.add(new TextBean("壬戌","大海水"));
					nayinList.add(new TextBean("癸亥","大海水"));
					// Nayin lookups use the whole two-character pillar text as the key, not a
					// single character.
					String nayinstr1 = AtyUtils.getText(tv_year);
					int nayinListInt = nayinList.size();
					for (int i = 0 ; i < nayinListInt ;i++) {
						if(TextUtils.equals(nayinstr1, nayinList.get(i).key)){							
							tv_nayin_text1.setText(nayinList.get(i).value);
						}
					}
					String nayinstr2 = AtyUtils.getText(tv_monrth);
					for (int i = 0 ; i < nayinListInt ;i++) {
						if(TextUtils.equals(nayinstr2, nayinList.get(i).key)){							
							tv_nayin_text2.setText(nayinList.get(i).value);
						}
					}
					String nayinstr3 = AtyUtils.getText(tv_day);
					for (int i = 0 ; i < nayinListInt ;i++) {
						if(TextUtils.equals(nayinstr3, nayinList.get(i).key)){							
							tv_nayin_text3.setText(nayinList.get(i).value);
						}
					}
					String nayinstr4 = AtyUtils.getText(tv_hour);
					for (int i = 0 ; i < nayinListInt ;i++) {
						if(TextUtils.equals(nayinstr4, nayinList.get(i).key)){							
							tv_nayin_text4.setText(nayinList.get(i).value);
						}
					}
					// Day stem. It is the first half of every ten-god key for the hidden stems in
					// all four columns, not the stem of each column's own pillar.
					String zhi1 = AtyUtils.getText(tv_day).substring(0, 1);
					String zanggan_text1 = AtyUtils.getText(tv_zanggan_text1);
					// Element sets covering the ten stems and twelve branches: wood, fire, metal,
					// water and earth. Every known stem or branch belongs to exactly one set, so a
					// character adds to at most one count.
					List<String> mus = new ArrayList<String>();
					mus.add("甲");
					mus.add("乙");
					mus.add("寅");
					mus.add("卯");
					List<String> huos = new ArrayList<String>();
					huos.add("丙");
					huos.add("丁");
					huos.add("巳");
					huos.add("午");
					List<String> jins = new ArrayList<String>();
					jins.add("庚");
					jins.add("辛");
					jins.add("申");
					jins.add("酉");
					List<String> shuis = new ArrayList<String>();
					shuis.add("壬");
					shuis.add("癸");
					shuis.add("亥");
					shuis.add("子");
					List<String> tus = new ArrayList<String>();
					tus.add("戊");
					tus.add("己");
					tus.add("辰");
					tus.add("戌");
					tus.add("丑");
					tus.add("未");
					muCount = huoCount = jinCount = shuiCount = tuCount = 0;// 每次载入重新计数
					// Counts how many of the eight pillar characters fall in each element set. A
					// character in none of the sets is not counted at all.
					for (int i = 0; i < baList.size(); i++){
						if(mus.contains(baList.get(i))){
							muCount ++;
						}
						if(huos.contains(baList.get(i))){
							huoCount++;
						}
						if(jins.contains(baList.get(i))){
							jinCount++;
						}
						if(shuis.contains(baList.get(i))){
							shuiCount++;
						}
						if(tus.contains(baList.get(i))){
							tuCount++;
						}
					}
					// Hidden-stem weights per column: index 1 is the year branch, 2 month, 3 day,
					// 4 hour. Each branch spreads 10 points over its hidden stems as 10, as 7 and
					// 3, or as 6, 3 and 1.
					int jin1 = 0;
					int mu1 = 0;
					int shui1 = 0;
					int huo1 = 0;
					int tu1 = 0;
					
					int jin2 = 0;
					int mu2 = 0;
					int shui2 = 0;
					int huo2 = 0;
					int tu2 = 0;
					
					int jin3 = 0;
					int mu3 = 0;
					int shui3 = 0;
					int huo3 = 0;
					int tu3 = 0;
					
					int jin4 = 0;
					int mu4 = 0;
					int shui4 = 0;
					int huo4 = 0;
					int tu4 = 0;
					// Year-branch chain. The whole hidden-stem string selects a case, which sets
					// element weights and fills up to three ten-god labels keyed by the day stem
					// plus each hidden stem. For example, 寅 gives "甲丙戊": wood 6, fire 3, earth 1,
					// and the keys day stem + 甲, + 丙, + 戊.
					if(TextUtils.equals(zanggan_text1, "癸")){
						 String newStr1 = zhi1+"癸";
						 	shui1 = 10;
							for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi1.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text1, "己癸辛")){
						 String newStr1 = zhi1+"己";
						 String newStr11 = zhi1+"癸";
						 String newStr2 = zhi1+"辛";
						 tu1 = 6;
						 shui1 = 3;
						 jin1 = 1;
						 tv_zhi2.setVisibility(View.VISIBLE);
						 tv_zhi3.setVisibility(View.VISIBLE);
						 for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi1.setText(textList.get(i).value);
								}
							 }
						 for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr11, textList.get(i).key)){							
									tv_zhi2.setText(textList.get(i).value);
								}
							 }
						 for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr2, textList.get(i).key)){							
									tv_zhi3.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text1, "甲丙戊")){
						 String newStr1 = zhi1+"甲";
						 String newStr11 = zhi1+"丙";
						 String newStr2 = zhi1+"戊";
						 mu1 = 6;
						 huo1 = 3;
						 tu1 = 1;
						 tv_zhi2.setVisibility(View.VISIBLE);
						 tv_zhi3.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi1.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi2.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi3.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text1, "乙")){
						 String newStr1 = zhi1+"乙";
						 	mu1 = 10;
							for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi1.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text1, "戊乙癸")){
						 String newStr1 = zhi1+"戊";
						 String newStr11 = zhi1+"乙";
						 String newStr2 = zhi1+"癸";
						 tu1 = 6;
						 mu1 = 3;
						 shui1 = 1;
						 tv_zhi2.setVisibility(View.VISIBLE);
						 tv_zhi3.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi1.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi2.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi3.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text1, "丙庚戊")){
						 String newStr1 = zhi1+"丙";
						 String newStr11 = zhi1+"庚";
						 String newStr2 = zhi1+"戊";
						 huo1 = 6;
						 jin1 = 3;
						 tu1 = 1;
						 tv_zhi2.setVisibility(View.VISIBLE);
						 tv_zhi3.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi1.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi2.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi3.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text1, "丁己")){
						 String newStr1 = zhi1+"丁";
						 String newStr11 = zhi1+"己";
						 huo1 = 7;
						 tu1 = 3;
						 tv_zhi2.setVisibility(View.VISIBLE);
						 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr1, textList.get(i).key)){							
								tv_zhi1.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr11, textList.get(i).key)){							
							tv_zhi2.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text1, "己丁乙")){
						 String newStr1 = zhi1+"己";
						 String newStr11 = zhi1+"丁";
						 String newStr2 = zhi1+"乙";
						 tu1 = 6;
						 huo1 = 3;
						 mu1 = 1;
						 tv_zhi2.setVisibility(View.VISIBLE);
						 tv_zhi3.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi1.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi2.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi3.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text1, "庚壬戊")){
						 String newStr1 = zhi1+"庚";
						 String newStr11 = zhi1+"壬";
						 String newStr2 = zhi1+"戊";
						 jin1 = 6;
						 shui1 = 3;
						 tu1 = 1;
						 tv_zhi2.setVisibility(View.VISIBLE);
						 tv_zhi3.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi1.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi2.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi3.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text1, "辛")){
						 String newStr1 = zhi1+"辛";
						 	jin1 = 10;
							for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi1.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text1, "戊辛丁")){
						 String newStr1 = zhi1+"戊";
						 String newStr11 = zhi1+"辛";
						 String newStr2 = zhi1+"丁";
						 tu1 = 6;
						 jin1 = 3;
						 huo1 = 1;
						 tv_zhi2.setVisibility(View.VISIBLE);
						 tv_zhi3.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi1.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi2.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi3.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text1, "壬甲")){
						 String newStr1 = zhi1+"壬";
						 String newStr11 = zhi1+"甲";
						 shui1 = 7;
						 mu1 = 3;
						 tv_zhi2.setVisibility(View.VISIBLE);
						 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr1, textList.get(i).key)){							
								tv_zhi1.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr11, textList.get(i).key)){							
							tv_zhi2.setText(textList.get(i).value);
						}
					}
					 }
					//第二个
					String zanggan_text2 = AtyUtils.getText(tv_zanggan_text2);
					if(TextUtils.equals(zanggan_text2, "癸")){
						 String newStr1 = zhi1+"癸";
						 	shui2 = 10;
							for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi21.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text2, "己癸辛")){
						 String newStr1 = zhi1+"己";
						 String newStr11 = zhi1+"癸";
						 String newStr2 = zhi1+"辛";
						 tu2= 6;
						 shui2 = 3;
						 jin2 = 1;
						 tv_zhi22.setVisibility(View.VISIBLE);
						 tv_zhi23.setVisibility(View.VISIBLE);
						 for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi21.setText(textList.get(i).value);
								}
							 }
						 for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr11, textList.get(i).key)){							
									tv_zhi22.setText(textList.get(i).value);
								}
							 }
						 for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr2, textList.get(i).key)){							
									tv_zhi23.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text2, "甲丙戊")){
						 String newStr1 = zhi1+"甲";
						 String newStr11 = zhi1+"丙";
						 String newStr2 = zhi1+"戊";
						 mu2 = 6;
						 huo2 = 3;
						 tu2 = 1;
						 tv_zhi22.setVisibility(View.VISIBLE);
						 tv_zhi23.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi21.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi22.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi23.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text2, "乙")){
						 String newStr1 = zhi1+"乙";
						 	mu2 = 10;
							for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi21.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text2, "戊乙癸")){
						 String newStr1 = zhi1+"戊";
						 String newStr11 = zhi1+"乙";
						 String newStr2 = zhi1+"癸";
						 tu2 = 6;
						 mu2 = 3;
						 shui2 = 1;
						 tv_zhi22.setVisibility(View.VISIBLE);
						 tv_zhi23.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi21.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi22.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi23.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text2, "丙庚戊")){
						 String newStr1 = zhi1+"丙";
						 String newStr11 = zhi1+"庚";
						 String newStr2 = zhi1+"戊";
						 huo2 = 6;
						 jin2 = 3;
						 tu2 = 1;
						 tv_zhi22.setVisibility(View.VISIBLE);
						 tv_zhi23.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi21.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi22.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi23.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text2, "丁己")){
						 String newStr1 = zhi1+"丁";
						 String newStr11 = zhi1+"己";
						 huo2 = 7;
						 tu2 = 3;
						 tv_zhi22.setVisibility(View.VISIBLE);
						 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr1, textList.get(i).key)){							
								tv_zhi21.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr11, textList.get(i).key)){							
							tv_zhi22.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text2, "己丁乙")){
						 String newStr1 = zhi1+"己";
						 String newStr11 = zhi1+"丁";
						 String newStr2 = zhi1+"乙";
						 tu2 = 6;
						 huo2 = 3;
						 mu2 = 1;
						 tv_zhi22.setVisibility(View.VISIBLE);
						 tv_zhi23.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi21.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi22.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi23.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text2, "庚壬戊")){
						 String newStr1 = zhi1+"庚";
						 String newStr11 = zhi1+"壬";
						 String newStr2 = zhi1+"戊";
						 jin2 = 6;
						 shui2 = 3;
						 tu2 = 1;
						 tv_zhi22.setVisibility(View.VISIBLE);
						 tv_zhi23.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi21.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi22.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi23.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text2, "辛")){
						 String newStr1 = zhi1+"辛";
						 	jin2 = 10;
							for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi21.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text2, "戊辛丁")){
						 String newStr1 = zhi1+"戊";
						 String newStr11 = zhi1+"辛";
						 String newStr2 = zhi1+"丁";
						 tu2 = 6;
						 jin2 = 3;
						 huo2 = 1;
						 tv_zhi22.setVisibility(View.VISIBLE);
						 tv_zhi23.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi21.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi22.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi23.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text2, "壬甲")){
						 String newStr1 = zhi1+"壬";
						 String newStr11 = zhi1+"甲";
						 shui2 = 7;
						 mu2 = 3;
						 tv_zhi22.setVisibility(View.VISIBLE);
						 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr1, textList.get(i).key)){							
								tv_zhi21.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr11, textList.get(i).key)){							
							tv_zhi22.setText(textList.get(i).value);
						}
					}
					 }
					//第三个地支
					String zanggan_text3 = AtyUtils.getText(tv_zanggan_text3);
					if(TextUtils.equals(zanggan_text3, "癸")){
						 String newStr1 = zhi1+"癸";
						 	shui3 = 10;
							for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi31.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text3, "己癸辛")){
						 String newStr1 = zhi1+"己";
						 String newStr11 = zhi1+"癸";
						 String newStr2 = zhi1+"辛";
						 tu3= 6;
						 shui3 = 3;
						 jin3 = 1;
						 tv_zhi32.setVisibility(View.VISIBLE);
						 tv_zhi33.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi31.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi32.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi33.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text3, "甲丙戊")){
						 String newStr1 = zhi1+"甲";
						 String newStr11 = zhi1+"丙";
						 String newStr2 = zhi1+"戊";
						 mu3 = 6;
						 huo3 = 3;
						 tu3 = 1;
						 tv_zhi32.setVisibility(View.VISIBLE);
						 tv_zhi33.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi31.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi32.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi33.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text3, "乙")){
						 String newStr1 = zhi1+"乙";
						 	mu3 = 10;
							for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi31.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text3, "戊乙癸")){
						 String newStr1 = zhi1+"戊";
						 String newStr11 = zhi1+"乙";
						 String newStr2 = zhi1+"癸";
						 tu3 = 6;
						 mu3 = 3;
						 shui3 = 1;
						 tv_zhi32.setVisibility(View.VISIBLE);
						 tv_zhi33.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi31.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi32.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi33.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text3, "丙庚戊")){
						 String newStr1 = zhi1+"丙";
						 String newStr11 = zhi1+"庚";
						 String newStr2 = zhi1+"戊";
						 huo3 = 6;
						 jin3 = 3;
						 tu3 = 1;
						 tv_zhi32.setVisibility(View.VISIBLE);
						 tv_zhi33.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi31.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi32.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi33.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text3, "丁己")){
						 String newStr1 = zhi1+"丁";
						 String newStr11 = zhi1+"己";
						 huo3 = 7;
						 tu3 = 3;
						 tv_zhi32.setVisibility(View.VISIBLE);
						 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr1, textList.get(i).key)){							
								tv_zhi31.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr11, textList.get(i).key)){							
							tv_zhi32.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text3, "己丁乙")){
						 String newStr1 = zhi1+"己";
						 String newStr11 = zhi1+"丁";
						 String newStr2 = zhi1+"乙";
						 tu3 = 6;
						 huo3= 3;
						 mu3 = 1;
						 tv_zhi32.setVisibility(View.VISIBLE);
						 tv_zhi33.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi31.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi32.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi33.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text3, "庚壬戊")){
						 String newStr1 = zhi1+"庚";
						 String newStr11 = zhi1+"壬";
						 String newStr2 = zhi1+"戊";
						 jin3 = 6;
						 shui3= 3;
						 tu3 = 1;
						 tv_zhi32.setVisibility(View.VISIBLE);
						 tv_zhi33.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi31.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi32.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi33.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text3, "辛")){
						 String newStr1 = zhi1+"辛";
						
						 tv_zhi31.setVisibility(View.VISIBLE);
						 	jin3 = 10;
							for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi31.setText(textList.get(i).value);
								}
							 }
							// Debug output only: the lookup key and the current text of the
							// year-column label.
							System.out.println("支神日主vv"+newStr1);
							System.out.println("支神日主nnnnnnnnn"+AtyUtils.getText(tv_zhi1));
					 }else if(TextUtils.equals(zanggan_text3, "戊辛丁")){
						 String newStr1 = zhi1+"戊";
						 String newStr11 = zhi1+"辛";
						 String newStr2 = zhi1+"丁";
						 tu3 = 6;
						 jin3= 3;
						 huo3 = 1;
						 tv_zhi32.setVisibility(View.VISIBLE);
						 tv_zhi33.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi31.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi32.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi33.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text3, "壬甲")){
						 String newStr1 = zhi1+"壬";
						 String newStr11 = zhi1+"甲";
						 shui3 = 7;
						 mu3= 3;
						 tv_zhi32.setVisibility(View.VISIBLE);
						 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr1, textList.get(i).key)){							
								tv_zhi31.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr11, textList.get(i).key)){							
							tv_zhi32.setText(textList.get(i).value);
						}
					}
					 }
					//第四个地支
					String zanggan_text4 = AtyUtils.getText(tv_zanggan_text4);
					if(TextUtils.equals(zanggan_text4, "癸")){
						 String newStr1 = zhi1+"癸";
						 	shui4 = 10;
							for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi41.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text4, "己癸辛")){
						 String newStr1 = zhi1+"己";
						 String newStr11 = zhi1+"癸";
						 String newStr2 = zhi1+"辛";
						 tu4= 6;
						 shui4 = 3;
						 jin4 = 1;
						 tv_zhi42.setVisibility(View.VISIBLE);
						 tv_zhi43.setVisibility(View.VISIBLE);
						 for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi41.setText(textList.get(i).value);
								}
							 }
						 for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr11, textList.get(i).key)){							
									tv_zhi42.setText(textList.get(i).value);
								}
							 }
						 for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr2, textList.get(i).key)){							
									tv_zhi43.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text4, "甲丙戊")){
						 String newStr1 = zhi1+"甲";
						 String newStr11 = zhi1+"丙";
						 String newStr2 = zhi1+"戊";
						 mu4 = 6;
						 huo4 = 3;
						 tu4 = 1;
						 tv_zhi42.setVisibility(View.VISIBLE);
						 tv_zhi43.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi41.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi42.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi43.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text4, "乙")){
						 String newStr1 = zhi1+"乙";
						 	mu4 = 10;
							for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi41.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text4, "戊乙癸")){
						 String newStr1 = zhi1+"戊";
						 String newStr11 = zhi1+"乙";
						 String newStr2 = zhi1+"癸";
						 tu4 = 6;
						 mu4 = 3;
						 shui4 = 1;
						 tv_zhi42.setVisibility(View.VISIBLE);
						 tv_zhi43.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi41.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi42.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi43.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text4, "丙庚戊")){
						 String newStr1 = zhi1+"丙";
						 String newStr11 = zhi1+"庚";
						 String newStr2 = zhi1+"戊";
						 huo4 = 6;
						 jin4 = 3;
						 tu4 = 1;
						 tv_zhi42.setVisibility(View.VISIBLE);
						 tv_zhi43.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi41.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi42.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi43.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text4, "丁己")){
						 String newStr1 = zhi1+"丁";
						 String newStr11 = zhi1+"己";
						 huo4 = 7;
						 tu4 = 3;
						 tv_zhi42.setVisibility(View.VISIBLE);
						 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr1, textList.get(i).key)){							
								tv_zhi41.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr11, textList.get(i).key)){							
							tv_zhi42.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text4, "己丁乙")){
						 String newStr1 = zhi1+"己";
						 String newStr11 = zhi1+"丁";
						 String newStr2 = zhi1+"乙";
						 tu4 = 6;
						 huo4= 3;
						 mu4 = 1;
						tv_zhi42.setVisibility(View.VISIBLE);
						 tv_zhi43.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi41.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi42.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi43.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text4, "庚壬戊")){
						 String newStr1 = zhi1+"庚";
						 String newStr11 = zhi1+"壬";
						 String newStr2 = zhi1+"戊";
						 jin4 = 6;
						 shui4= 3;
						 tu4 = 1;
						 tv_zhi42.setVisibility(View.VISIBLE);
						 tv_zhi43.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi41.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi42.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi43.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text4, "辛")){
						 String newStr1 = zhi1+"辛";
						 	jin4 = 10;
							for (int i = 0 ; i < baziInt ;i++) {
								if(TextUtils.equals(newStr1, textList.get(i).key)){							
									tv_zhi41.setText(textList.get(i).value);
								}
							 }
					 }else if(TextUtils.equals(zanggan_text4, "戊辛丁")){
						 String newStr1 = zhi1+"戊";
						 String newStr11 = zhi1+"辛";
						 String newStr2 = zhi1+"丁";
						 tu4 = 6;
						 jin4= 3;
						 huo4 = 1;
						tv_zhi42.setVisibility(View.VISIBLE);
						 tv_zhi43.setVisibility(View.VISIBLE);
 						 for (int i = 0 ; i < baziInt ;i++) {
 							if(TextUtils.equals(newStr1, textList.get(i).key)){							
 								tv_zhi41.setText(textList.get(i).value);
 							}
 						 }
 					 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr11, textList.get(i).key)){							
								tv_zhi42.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr2, textList.get(i).key)){							
							tv_zhi43.setText(textList.get(i).value);
						}
					}
					 }else if(TextUtils.equals(zanggan_text4, "壬甲")){
						 String newStr1 = zhi1+"壬";
						 String newStr11 = zhi1+"甲";
						 shui4 = 7;
						 mu4= 3;
						tv_zhi42.setVisibility(View.VISIBLE);
						 for (int i = 0 ; i < baziInt ;i++) {
							if(TextUtils.equals(newStr1, textList.get(i).key)){							
								tv_zhi41.setText(textList.get(i).value);
							}
						 }
					for (int i = 0 ; i < baziInt ;i++) {
						if(TextUtils.equals(newStr11, textList.get(i).key)){							
							tv_zhi42.setText(textList.get(i).value);
						}
					}
					 }	
					//算出各相的百分比
					int jinAl = jin1+jin2+jin3+jin4;
					int muAl = mu1+mu2+mu3+mu4;
					int shuiAl = shui1+shui2+shui3+shui4;
					int huoAl = huo1+huo2+huo3+huo4;
					int tuAl = tu1+tu2+tu3+tu4;
					// Shows the hidden-stem totals alone, before the character counts are added
					// in.
					tv_rate.setText("金"+jinAl + "木"+muAl + "水"+shuiAl +"火"+ huoAl +"土"+tuAl);
					// Shows the visible-character part alone: 10 points for each of the eight
					// characters per element.
					tv_rate1.setText("金" + (jinCount*10)+ "木"+(muCount*10)+"水"+(shuiCount*10)+"火" + (huoCount*10)+"土"+(tuCount*10));
					 // Final element scores are character points plus hidden-stem points. These
					 // combined values drive the percentages and the element choice below.
					 jinAl = (jinCount*10)+jinAl;
					 muAl = (muCount*10)+muAl;
					 shuiAl = (shuiCount*10)+shuiAl;
					 huoAl = (huoCount*10)+huoAl;
					 tuAl = (tuCount*10)+tuAl;
					
				    // With eight known characters and four known branches, all = 80 + 40 = 120.
				    // For example, a metal score of 30 gives a rate of 30/120 = 0.25.
				    int all = jinAl+muAl+shuiAl+tuAl+huoAl;
		
					progressBar1.setMax(100);// 进度为百分数
				    progressBar2.setMax(100);
			        progressBar3.setMax(100);
			    	progressBar4.setMax(100);
			    	progressBar5.setMax(100);
			    	// The cast to float makes these real divisions, so each rate lies between 0
			    	// and 1 and the five rates sum to 1.
			    	float jinRate = (float)jinAl/all;
					float muRate = (float)muAl/all;
					float shuiRate = (float)shuiAl/all;
					float tuRate = (float)tuAl/all;
					float huoRate = (float)huoAl/all;
					
					// Bar order is wood, fire, earth, metal, water. The rate is formatted as a
					// percentage and the % sign removed, then the value is truncated to an int.
					// For example, 0.2083 becomes "20.83%", then 20.83, then 20.
					progressBar1.setProgress((int)(Float.parseFloat(new DecimalFormat("0.00%").format(muRate).replace("%", ""))));
					progressBar2.setProgress((int)(Float.parseFloat(new DecimalFormat("0.00%").format(huoRate).replace("%", ""))));
					progressBar3.setProgress((int)(Float.parseFloat(new DecimalFormat("0.00%").format(tuRate).replace("%", ""))));
					progressBar4.setProgress((int)(Float.parseFloat(new DecimalFormat("0.00%").format(jinRate).replace("%", ""))));
					progressBar5.setProgress((int)(Float.parseFloat(new DecimalFormat("0.00%").format(shuiRate).replace("%", ""))));
					// Labels show the same formatted percentage with two decimals, in the same
					// wood, fire, earth, metal, water order as the bars.
					tv_progress1.setText(new DecimalFormat("0.00%").format(muRate));
					tv_progress2.setText(new DecimalFormat("0.00%").format(huoRate));
					tv_progress3.setText(new DecimalFormat("0.00%").format(tuRate));
					tv_progress4.setText(new DecimalFormat("0.00%").format(jinRate));
					tv_progress5.setText(new DecimalFormat("0.00%").format(shuiRate));
					
					//日主五行判断喜神。。。。
					String wuxing = AtyUtils.getText(tv_day).substring(0, 1);
				
					// Wood day master: a is the score of its own element plus the element that
					// feeds it (water plus wood), and b is the other three. When a equals b, the
					// overall minimum decides. Otherwise the smaller side decides.
					if(mus.contains(wuxing)){
							int a = shuiAl+muAl;
							int b = jinAl+huoAl+tuAl;
							// When a equals b, the lowest of the five scores picks the element
							// pair. setYongshenXishen applies the same pair mapping used
							// everywhere else.
							if(a == b){
								setYongshenXishen(jinAl, muAl, shuiAl, huoAl, tuAl);
							}else{
								// Because a == b was handled just above, exactly one side is
								// strictly smaller here.
								int mins = 0;
								if(a < b ){
									mins = a;
								}else{
									mins = b;
								}
								// Weak side is a: compare water with wood. For example, with metal
								// 20, wood 40, water 10, fire 30, earth 20, a = 50 and b = 70.
								// Water 10 is not greater than wood 40, so the pair is water with
								// metal, saved as "3".
								if(a == mins){
									//比较水和木
									if(shuiAl > muAl){
										iv_image2.setImageResource(R.drawable.icon_show_mu);
										iv_image1.setImageResource(R.drawable.icon_show_shui);
										SpUtils.putData(context, "wuxing", "2");
										tv_yongshen_wuxing.setText("木");
										tv_xishen_wuxing.setText("水");
									}else{
										iv_image2.setImageResource(R.drawable.icon_show_shui);
										iv_image1.setImageResource(R.drawable.icon_show_jin);
										SpUtils.putData(context, "wuxing", "3");
										tv_yongshen_wuxing.setText("水");
										tv_xishen_wuxing.setText("金");
									}
								}else if(b == mins){
									// Weak side is b: find the lowest of metal, fire and earth.
									// The lowest element becomes the first shown element, and the
									// one that generates it becomes the second.
									int min1 = jinAl;
									int min2 = huoAl;
									int min3 = tuAl;
									int minss = 0;
									// Three-way minimum with nested comparisons. For example,
									// metal 20, fire 30, earth 20: 20 > 30 is false, then 20 > 20
									// is false, so minss is metal's 20.
									if(min1 > min2){
										if(min2 > min3){
											minss = min3;
										}else{
											minss = min2;
										}
									}else{
										if(min1 > min3){
											minss = min3;
										}else{
											minss = min1;
										}
									}
									// Equal values resolve in check order: the first, then the
									// second, then the third. So in the 20/30/20 example, metal
									// wins the tie with earth.
									if(minss == min1){
										iv_image2.setImageResource(R.drawable.icon_show_jin);
										iv_image1.setImageResource(R.drawable.icon_show_tu);
										SpUtils.putData(context, "wuxing", "1");
										tv_yongshen_wuxing.setText("金");
										tv_xishen_wuxing.setText("土");
									}else if(minss == min2){
										iv_image2.setImageResource(R.drawable.icon_show_huo);
										iv_image1.setImageResource(R.drawable.icon_show_mu);
										SpUtils.putData(context, "wuxing", "4");
										tv_yongshen_wuxing.setText("火");
										tv_xishen_wuxing.setText("木");
									}else if(minss == min3){
										iv_image2.setImageResource(R.drawable.icon_show_tu);
										iv_image1.setImageResource(R.drawable.icon_show_huo);
										SpUtils.putData(context, "wuxing", "5");
										tv_yongshen_wuxing.setText("土");
										tv_xishen_wuxing.setText("火");
									}
								}
							}
					}else if(huos.contains(wuxing)){
						int a = muAl+huoAl;
						int b = jinAl+shuiAl+tuAl;
						if(a == b){
							setYongshenXishen(jinAl, muAl, shuiAl, huoAl, tuAl);
						}else{
							
							int mins = 0;
							if(a < b ){
								mins = a;
							}else{
								mins = b;
							}
							System.err.println("执行了照顾好大   "+a+"..."+b);
							if(a == mins){
								//比较木和火
								if(huoAl > muAl){
									iv_image2.setImageResource(R.drawable.icon_show_mu);
									iv_image1.setImageResource(R.drawable.icon_show_shui);
									SpUtils.putData(context, "wuxing", "2");
									tv_yongshen_wuxing.setText("木");
									tv_xishen_wuxing.setText("水");
								}else{
									iv_image2.setImageResource(R.drawable.icon_show_huo);
									iv_image1.setImageResource(R.drawable.icon_show_mu);
									SpUtils.putData(context, "wuxing", "4");
									tv_yongshen_wuxing.setText("火");
									tv_xishen_wuxing.setText("木");
								}
							}else if(b == mins){
								int min1 = jinAl;
								int min2 = shuiAl;
								int min3 = tuAl;
								int minss = 0;
								if(min1 > min2){
									if(min2 > min3){
										minss = min3;
									}else{
										minss = min2;
									}
								}else{
									if(min1 > min3){
										minss = min3;
									}else{
										minss = min1;
									}
								}
								if(minss == min1){
									iv_image2.setImageResource(R.drawable.icon_show_jin);
									iv_image1.setImageResource(R.drawable.icon_show_tu);
									SpUtils.putData(context, "wuxing", "1");
									tv_yongshen_wuxing.setText("金");
									tv_xishen_wuxing.setText("土");
								}else if(minss == min2){
									iv_image2.setImageResource(R.drawable.icon_show_shui);
									iv_image1.setImageResource(R.drawable.icon_show_jin);
									SpUtils.putData(context, "wuxing", "3");
									tv_yongshen_wuxing.setText("水");
									tv_xishen_wuxing.setText("金");
								}else if(minss == min3){
									iv_image2.setImageResource(R.drawable.icon_show_tu);
									iv_image1.setImageResource(R.drawable.icon_show_huo);
									SpUtils.putData(context, "wuxing", "5");
									tv_yongshen_wuxing.setText("土");
									tv_xishen_wuxing.setText("火");
								}
							}
						}
					}else if(jins.contains(wuxing)){
						int a = tuAl+jinAl;
						int b = huoAl+shuiAl+muAl;
						if(a == b){
							setYongshenXishen(jinAl, muAl, shuiAl, huoAl, tuAl);
						}else{
							
							int mins = 0;
							if(a < b ){
								mins = a;
							}else{
								mins = b;
							}
							if(a == mins){
								//比较土和金
								if(tuAl > jinAl){
									iv_image2.setImageResource(R.drawable.icon_show_jin);
									iv_image1.setImageResource(R.drawable.icon_show_tu);
									SpUtils.putData(context, "wuxing", "1");
									tv_yongshen_wuxing.setText("金");
									tv_xishen_wuxing.setText("土");
								}else{
									iv_image2.setImageResource(R.drawable.icon_show_tu);
									iv_image1.setImageResource(R.drawable.icon_show_huo);
									SpUtils.putData(context, "wuxing", "5");
									tv_yongshen_wuxing.setText("土");
									tv_xishen_wuxing.setText("火");
								}
							}else if(b == mins){
								int min1 = huoAl;
								int min2 = shuiAl;
								int min3 = muAl;
								int minss = 0;
								if(min1 > min2){
									if(min2 > min3){
										minss = min3;
									}else{
										minss = min2;
									}
								}else{
									if(min1 > min3){
										minss = min3;
									}else{
										minss = min1;
									}
								}
								if(minss == min1){
									iv_image2.setImageResource(R.drawable.icon_show_huo);
									iv_image1.setImageResource(R.drawable.icon_show_mu);
									SpUtils.putData(context, "wuxing", "4");
									tv_yongshen_wuxing.setText("火");
									tv_xishen_wuxing.setText("木");
								}else if(minss == min2){
									iv_image2.setImageResource(R.drawable.icon_show_shui);
									iv_image1.setImageResource(R.drawable.icon_show_jin);
									SpUtils.putData(context, "wuxing", "3");
									tv_yongshen_wuxing.setText("水");
									tv_xishen_wuxing.setText("金");
								}else if(minss == min3){
									iv_image2.setImageResource(R.drawable.icon_show_mu);
									iv_image1.setImageResource(R.drawable.icon_show_shui);
									SpUtils.putData(context, "wuxing", "2");
									tv_yongshen_wuxing.setText("木");
									tv_xishen_wuxing.setText("水");
								}
							}
						}
					}else if(shuis.contains(wuxing)){
						int a = jinAl+shuiAl;
						int b = huoAl+tuAl+muAl;
						if(a == b){
							setYongshenXishen(jinAl, muAl, shuiAl, huoAl, tuAl);
						}else{
							
							int mins = 0;
							if(a < b ){
								mins = a;
							}else{
								mins = b;
							}
							if(a == mins){
								//比较金和水
								if(jinAl > shuiAl){
									iv_image2.setImageResource(R.drawable.icon_show_shui);
									iv_image1.setImageResource(R.drawable.icon_show_jin);
									SpUtils.putData(context, "wuxing", "3");
									tv_yongshen_wuxing.setText("水");
									tv_xishen_wuxing.setText("金");
								}else{
									iv_image2.setImageResource(R.drawable.icon_show_jin);
									iv_image1.setImageResource(R.drawable.icon_show_tu);
									SpUtils.putData(context, "wuxing", "1");
									tv_yongshen_wuxing.setText("金");
									tv_xishen_wuxing.setText("土");
								}
							}else if(b == mins){
								int min1 = huoAl;
								int min2 = tuAl;
								int min3 = muAl;
								int minss = 0;
								if(min1 > min2){
									if(min2 > min3){
										minss = min3;
									}else{
										minss = min2;
									}
								}else{
									if(min1 > min3){
										minss = min3;
									}else{
										minss = min1;
									}
								}
								if(minss == min1){
									iv_image2.setImageResource(R.drawable.icon_show_huo);
									iv_image1.setImageResource(R.drawable.icon_show_mu);
									SpUtils.putData(context, "wuxing", "4");
									tv_yongshen_wuxing.setText("火");
									tv_xishen_wuxing.setText("木");
								}else if(minss == min2){
									iv_image2.setImageResource(R.drawable.icon_show_tu);
									iv_image1.setImageResource(R.drawable.icon_show_huo);
									SpUtils.putData(context, "wuxing", "5");
									tv_yongshen_wuxing.setText("土");
									tv_xishen_wuxing.setText("火");
								}else if(minss == min3){
									iv_image2.setImageResource(R.drawable.icon_show_mu);
									iv_image1.setImageResource(R.drawable.icon_show_shui);
									SpUtils.putData(context, "wuxing", "2");
									tv_yongshen_wuxing.setText("木");
									tv_xishen_wuxing.setText("水");
								}
							}
						}
					}else if(tus.contains(wuxing)){
						int a = huoAl+tuAl;
						int b = jinAl+shuiAl+muAl;
						if(a == b){
							setYongshenXishen(jinAl, muAl, shuiAl, huoAl, tuAl);
						}else{
							
							int mins = 0;
							if(a < b ){
								mins = a;
							}else{
								mins = b;
							}
							if(a == mins){
								//比较土和火
								if(huoAl > tuAl){
									iv_image2.setImageResource(R.drawable.icon_show_tu);
									iv_image1.setImageResource(R.drawable.icon_show_huo);
									SpUtils.putData(context, "wuxing", "5");
									tv_yongshen_wuxing.setText("土");
									tv_xishen_wuxing.setText("火");
								}else{
									iv_image2.setImageResource(R.drawable.icon_show_huo);
									iv_image1.setImageResource(R.drawable.icon_show_mu);
									SpUtils.putData(context, "wuxing", "4");
									tv_yongshen_wuxing.setText("火");
									tv_xishen_wuxing.setText("木");
								}
							}else if(b == mins){
								int min1 = jinAl;
								int min2 = shuiAl;
								int min3 = muAl;
								int minss = 0;
								if(min1 > min2){
									if(min2 > min3){
										minss = min3;
									}else{
										minss = min2;
									}
								}else{
									if(min1 > min3){
										minss = min3;
									}else{
										minss = min1;
									}
								}
								if(minss == min1){
									iv_image2.setImageResource(R.drawable.icon_show_jin);
									iv_image1.setImageResource(R.drawable.icon_show_tu);
									SpUtils.putData(context, "wuxing", "1");
									tv_yongshen_wuxing.setText("金");
									tv_xishen_wuxing.setText("土");
								}else if(minss == min2){
									iv_image2.setImageResource(R.drawable.icon_show_shui);
									iv_image1.setImageResource(R.drawable.icon_show_jin);
									SpUtils.putData(context, "wuxing", "3");
									tv_yongshen_wuxing.setText("水");
									tv_xishen_wuxing.setText("金");
								}else if(minss == min3){
									iv_image2.setImageResource(R.drawable.icon_show_mu);
									iv_image1.setImageResource(R.drawable.icon_show_shui);
									SpUtils.putData(context, "wuxing", "2");
									tv_yongshen_wuxing.setText("木");
									tv_xishen_wuxing.setText("水");
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				//年柱生肖描述
				String formatData = AtyUtils.getFormatData4(AtyUtils.getFormatData2(birthdyStr));
				String[] split = formatData.split("-");
				String yearB = ChangeTime.getYear1(split[0], split[1], split[2]);
				// Called with fixed arguments, and its result is only printed.
				String lunarDate = ChangeTime.getLunar("2017", "6", "4");
				System.err.println("正确生辰八字"+lunarDate);
				// Maps each of the sixty cycle year names to a phrase with the animal in bold,
				// rendered through Html.fromHtml. A name that matches none leaves tv_shu
				// unchanged.
				if(TextUtils.equals(yearB, "甲子年")){
					tv_shu.setText(Html.fromHtml("屋上之<b>鼠</b>"));
				}else if(TextUtils.equals(yearB, "乙丑年")){
					tv_shu.setText(Html.fromHtml("海内之<b>牛</b>"));
				}else if(TextUtils.equals(yearB, "丙寅年")){
					tv_shu.setText(Html.fromHtml("山林之<b>虎</b>"));
				}else if(TextUtils.equals(yearB, "丁卯年")){
					tv_shu.setText(Html.fromHtml("望月之<b>兔</b>"));
				}else if(TextUtils.equals(yearB, "戊辰年")){
					tv_shu.setText(Html.fromHtml("清温之<b>龙</b>"));
				}else if(TextUtils.equals(yearB, "己巳年")){
					tv_shu.setText(Html.fromHtml("福气之<b>蛇</b>"));
				}else if(TextUtils.equals(yearB, "庚午年")){
					tv_shu.setText(Html.fromHtml("堂里之<b>马</b>"));
				}else if(TextUtils.equals(yearB, "辛未年")){
					tv_shu.setText(Html.fromHtml("得禄之<b>羊</b>"));
				}else if(TextUtils.equals(yearB, "壬申年")){
					tv_shu.setText(Html.fromHtml("清秀之<b>猴</b>"));
				}else if(TextUtils.equals(yearB, "癸酉年")){
					tv_shu.setText(Html.fromHtml("栖宿之<b>鸡</b>"));
				}else if(TextUtils.equals(yearB, "甲戌年")){
					tv_shu.setText(Html.fromHtml("守身之<b>狗</b>"));
				}else if(TextUtils.equals(yearB, "乙亥年")){
					tv_shu.setText(Html.fromHtml("过往之<b>猪</b>"));
				}else if(TextUtils.equals(yearB, "丙子年")){
					tv_shu.setText(Html.fromHtml("田内之<b>鼠</b>"));
				}else if(TextUtils.equals(yearB, "丁丑年")){
					tv_shu.setText(Html.fromHtml("湖内之<b>牛</b>"));
				}else if(TextUtils.equals(yearB, "戊寅年")){
					tv_shu.setText(Html.fromHtml("过山之<b>虎</b>"));
				}else if(TextUtils.equals(yearB, "己卯年")){
					tv_shu.setText(Html.fromHtml("山林之<b>兔</b>"));
				}else if(TextUtils.equals(yearB, "庚辰年")){
					tv_shu.setText(Html.fromHtml("恕性之<b>龙</b>"));
				}else if(TextUtils.equals(yearB, "辛巳年")){
					tv_shu.setText(Html.fromHtml("冬藏之<b>蛇</b>"));
				}else if(TextUtils.equals(yearB, "壬午年")){
				tv_shu.setText(Html.fromHtml("军中之<b>马</b>"));
				}else if(TextUtils.equals(yearB, "癸未年")){
					tv_shu.setText(Html.fromHtml("群内之<b>羊</b>"));
				}else if(TextUtils.equals(yearB, "甲申年")){
					tv_shu.setText(Html.fromHtml("过树之<b>猴</b>"));
				}else if(TextUtils.equals(yearB, "乙酉年")){
					tv_shu.setText(Html.fromHtml("唱午之<b>鸡</b>"));
				}else if(TextUtils.equals(yearB, "丙戌年")){
					tv_shu.setText(Html.fromHtml("自眠之<b>狗</b>"));
				}else if(TextUtils.equals(yearB, "丁亥年")){
					tv_shu.setText(Html.fromHtml("过山之<b>猪</b>"));
				}else if(TextUtils.equals(yearB, "戊子年")){
					tv_shu.setText(Html.fromHtml("仓内之<b>鼠</b>"));
				}else if(TextUtils.equals(yearB, "己丑年")){
					tv_shu.setText(Html.fromHtml("栏内之<b>牛</b>"));
				}else if(TextUtils.equals(yearB, "庚寅年")){
					tv_shu.setText(Html.fromHtml("出山之<b>虎</b>"));
				}else if(TextUtils.equals(yearB, "辛卯年")){
					tv_shu.setText(Html.fromHtml("蟾窟之<b>兔</b>"));
				}else if(TextUtils.equals(yearB, "壬辰年")){
					tv_shu.setText(Html.fromHtml("行雨之<b>龙</b>"));
				}else if(TextUtils.equals(yearB, "癸巳年")){
					tv_shu.setText(Html.fromHtml("草中之<b>蛇</b>"));
				}else if(TextUtils.equals(yearB, "甲午年")){
					tv_shu.setText(Html.fromHtml("云中之<b>马</b>"));
				}else if(TextUtils.equals(yearB, "乙未年")){
					tv_shu.setText(Html.fromHtml("敬重之<b>羊</b>"));
				}else if(TextUtils.equals(yearB, "丙申年")){
					tv_shu.setText(Html.fromHtml("山上之<b>猴</b>"));
				}else if(TextUtils.equals(yearB, "丁酉年")){
					tv_shu.setText(Html.fromHtml("独立之<b>鸡</b>"));
				}else if(TextUtils.equals(yearB, "戊戌年")){
					tv_shu.setText(Html.fromHtml("进山之<b>狗</b>"));
				}else if(TextUtils.equals(yearB, "己亥年")){
					tv_shu.setText(Html.fromHtml("道院之<b>猪</b>"));
				}else if(TextUtils.equals(yearB, "庚子年")){
					tv_shu.setText(Html.fromHtml("梁上之<b>鼠</b>"));
				}else if(TextUtils.equals(yearB, "辛丑年")){
					tv_shu.setText(Html.fromHtml("路途之<b>牛</b>"));
				}else if(TextUtils.equals(yearB, "壬寅年")){
					tv_shu.setText(Html.fromHtml("过林之<b>虎</b>"));
				}else if(TextUtils.equals(yearB, "癸卯年")){
					tv_shu.setText(Html.fromHtml("出林之<b>兔</b>"));
				}else if(TextUtils.equals(yearB, "甲辰年")){
					tv_shu.setText(Html.fromHtml("伏潭之<b>龙</b>"));
				}else if(TextUtils.equals(yearB, "乙巳年")){
					tv_shu.setText(Html.fromHtml("出穴之<b>蛇</b>"));
				}else if(TextUtils.equals(yearB, "丙午年")){
					tv_shu.setText(Html.fromHtml("行路之<b>马</b>"));
				}else if(TextUtils.equals(yearB, "丁未年")){
					tv_shu.setText(Html.fromHtml("失群之<b>羊</b>"));
				}else if(TextUtils.equals(yearB, "戊申年")){
					tv_shu.setText(Html.fromHtml("独立之<b>猴</b>"));
				}else if(TextUtils.equals(yearB, "己酉年")){
					tv_shu.setText(Html.fromHtml("报晓之<b>鸡</b>"));
				}else if(TextUtils.equals(yearB, "庚戌年")){
					tv_shu.setText(Html.fromHtml("寺观之<b>狗</b>"));
				}else if(TextUtils.equals(yearB, "辛亥年")){
					tv_shu.setText(Html.fromHtml("圈里之<b>猪</b>"));
				}else if(TextUtils.equals(yearB, "壬子年")){
					tv_shu.setText(Html.fromHtml("山上之<b>鼠</b>"));
				}else if(TextUtils.equals(yearB, "癸丑年")){
					tv_shu.setText(Html.fromHtml("棚内之<b>牛</b>"));
				}else if(TextUtils.equals(yearB, "甲寅年")){
					tv_shu.setText(Html.fromHtml("立定之<b>虎</b>"));
				}else if(TextUtils.equals(yearB, "乙卯年")){
					tv_shu.setText(Html.fromHtml("得道之<b>兔</b>"));
				}else if(TextUtils.equals(yearB, "丙辰年")){
					tv_shu.setText(Html.fromHtml("天上之<b>龙</b>"));
				}else if(TextUtils.equals(yearB, "丁巳年")){
					tv_shu.setText(Html.fromHtml("塘内之<b>蛇</b>"));
				}else if(TextUtils.equals(yearB, "戊午年")){
					tv_shu.setText(Html.fromHtml("厩内之<b>马</b>"));
				}else if(TextUtils.equals(yearB, "己未年")){
					tv_shu.setText(Html.fromHtml("草野之<b>羊</b>"));
				}else if(TextUtils.equals(yearB, "庚申年")){
					tv_shu.setText(Html.fromHtml("食果之<b>猴</b>"));
				}else if(TextUtils.equals(yearB, "辛酉年")){
					tv_shu.setText(Html.fromHtml("笼藏之<b>鸡</b>"));
				}else if(TextUtils.equals(yearB, "壬戌年")){
					tv_shu.setText(Html.fromHtml("顾家之<b>犬</b>"));
				}else if(TextUtils.equals(yearB, "癸亥年")){
					tv_shu.setText(Html.fromHtml("林下之<b>猪</b>"));
				}
				// Elapsed milliseconds since getdata started, printed with the "four:" tag.
				Long timeStop = System.currentTimeMillis();
				System.out.println("four:"+(timeStop-timeStart));
		}
	}

	/**
	 * Tie-break used when the two sides are equal. It picks the element with the lowest total
	 * score and sets the same icon, label and stored-code pair as the main branches: metal/earth
	 * "1", wood/water "2", water/metal "3", fire/wood "4", earth/fire "5".
	 */
	private void setYongshenXishen(int jinAl, int muAl, int shuiAl, int huoAl, int tuAl) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(jinAl);
		list.add(muAl);
		list.add(shuiAl);
		list.add(huoAl);
		list.add(tuAl);
		
		// Equal minima resolve in check order: metal, wood, water, fire, earth. For example, wood
		// 10 and fire 10 as joint lowest select the wood pair.
		int minss = Collections.min(list);
		if(minss == jinAl){
			iv_image2.setImageResource(R.drawable.icon_show_jin);
			iv_image1.setImageResource(R.drawable.icon_show_tu);
			SpUtils.putData(context, "wuxing", "1");
			tv_yongshen_wuxing.setText("金");
			tv_xishen_wuxing.setText("土");
		}else if(minss == muAl){
			iv_image2.setImageResource(R.drawable.icon_show_mu);
			iv_image1.setImageResource(R.drawable.icon_show_shui);
			SpUtils.putData(context, "wuxing", "2");
			tv_yongshen_wuxing.setText("木");
			tv_xishen_wuxing.setText("水");
		}else if(minss == shuiAl){
			iv_image2.setImageResource(R.drawable.icon_show_shui);
			iv_image1.setImageResource(R.drawable.icon_show_jin);
			SpUtils.putData(context, "wuxing", "3");
			tv_yongshen_wuxing.setText("水");
			tv_xishen_wuxing.setText("金");
		}else if(minss == huoAl){
			iv_image2.setImageResource(R.drawable.icon_show_huo);
			iv_image1.setImageResource(R.drawable.icon_show_mu);
			SpUtils.putData(context, "wuxing", "4");
			tv_yongshen_wuxing.setText("火");
			tv_xishen_wuxing.setText("木");
		}else if(minss == tuAl){
			iv_image2.setImageResource(R.drawable.icon_show_tu);
			iv_image1.setImageResource(R.drawable.icon_show_huo);
			SpUtils.putData(context, "wuxing", "5");
			tv_yongshen_wuxing.setText("土");
			tv_xishen_wuxing.setText("火");
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
	}
	/**
	 * Starts CommitOrder with the int extra "type" and the string extra "price". It relies on
	 * context being set, like the rest of the fragment.
	 */
	public void commit(int type,String price) {
	    startActivity(new Intent(context, CommitOrder.class).
	    		putExtra("type", type).
	    		putExtra("price", price));
	}
}
