/*
 * Bottom popup for picking a birth date and time with five NumberPicker columns, in either the
 * solar or the lunar calendar. Column values are indexes: the year index plus MIN_YEAR is the
 * year, month and day are 0-based, and in lunar mode the month index points into lunarMonths,
 * which loadLunarMonths rebuilds for the shown lunar year. fill pushes a solar instant into the
 * columns and picked reads them back as a solar Calendar, and toggling the checkbox chains the two
 * to convert the display. On confirm the solar time is saved and the labelled fields go to the
 * callback.
 */
package cn.melvirio.risenameword.calendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.util.ChineseCalendar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.net.SpUtils;

/**
 * 出生时间选择：年、月、日、时、分，可切换公历/农历。
 * 确定时把所选时刻换成公历存入 yangliData（"yyyy-MM-dd HH:mm"），再回调 transmitPeriod。
 */
public class CalendarSelector implements View.OnClickListener, NumberPicker.OnValueChangeListener,
		CompoundButton.OnCheckedChangeListener {

	public interface ICalendarSelectorCallBack {
		void transmitPeriod(HashMap<String, String> result);
	}

	/**
	 * These are the bounds of the year column, and fill clamps years outside them to the nearest
	 * end.
	 */
	private static final int MIN_YEAR = 1901, MAX_YEAR = 2099;
	private Activity activity;
	private ICalendarSelectorCallBack callBack;
	private PopupWindow popupWindow;
	private NumberPicker ssp_year, ssp_month, ssp_day, ssp_hour, ssp_minute;
	private CheckBox tv_lunar;
	/** 农历时当年各月：{月(0 起), 闰月 0/1, 天数} */
	private List<int[]> lunarMonths = new ArrayList<int[]>();

	/** calendarType：打开时的历法，0 公历，1 农历 */
	public CalendarSelector(Activity activity, int calendarType, ICalendarSelectorCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		View view = LayoutInflater.from(activity).inflate(R.layout.popup_window_calendar_selector, null);
		ssp_year = (NumberPicker) view.findViewById(R.id.ssp_year);
		ssp_month = (NumberPicker) view.findViewById(R.id.ssp_month);
		ssp_day = (NumberPicker) view.findViewById(R.id.ssp_day);
		ssp_hour = (NumberPicker) view.findViewById(R.id.ssp_hour);
		ssp_minute = (NumberPicker) view.findViewById(R.id.ssp_minute);
		tv_lunar = (CheckBox) view.findViewById(R.id.tv_lunar);
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		view.findViewById(R.id.tv_confirm).setOnClickListener(this);

		String[] years = new String[MAX_YEAR - MIN_YEAR + 1];
		for (int i = 0; i < years.length; i++) {
			years[i] = (MIN_YEAR + i) + "年";
		}
		setItems(ssp_year, years, 0);
		setItems(ssp_hour, numbers(0, 23, "时"), 0);
		setItems(ssp_minute, numbers(0, 59, "分"), 0);
		// Blocking descendant focus keeps each picker's text field from taking focus and opening
		// the keyboard, so values change only by scrolling.
		for (NumberPicker p : new NumberPicker[] { ssp_year, ssp_month, ssp_day, ssp_hour, ssp_minute }) {
			p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			p.setOnValueChangedListener(this);
		}
		// The checkbox is set before its listener is attached, so this initial state does not
		// trigger onCheckedChanged and a second fill.
		tv_lunar.setChecked(calendarType == 1);
		fill(Calendar.getInstance(), calendarType == 1);
		tv_lunar.setOnCheckedChangeListener(this);

		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
	}

	public void show(View anchor) {
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_confirm) {
			boolean lunar = tv_lunar.isChecked();
			Calendar solar = picked(lunar);
			// The stored string is always solar, even when the user picked in lunar mode, for
			// example "1990-05-12 08:30".
			SpUtils.putData(activity, "yangliData", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(solar.getTime()));
			HashMap<String, String> result = new HashMap<String, String>();
			// Each entry holds the month index and the leap flag; in solar mode the picker value
			// is already the 0-based month with no leap.
			int[] month = lunar ? lunarMonths.get(ssp_month.getValue()) : new int[] { ssp_month.getValue(), 0 };
			result.put("year", (MIN_YEAR + ssp_year.getValue()) + "年");
			// For example, the lunar leap fourth month {3, 1} gives "闰04月", and solar index 0
			// gives "01月".
			result.put("month", (month[1] == 1 ? "闰" : "") + two(month[0] + 1) + "月");
			result.put("day", two(ssp_day.getValue() + 1) + "日");
			result.put("hour", two(ssp_hour.getValue()) + "时");
			result.put("minute", two(ssp_minute.getValue()) + "分");
			// The type field is "1" for solar and "2" for lunar.
			result.put("type", lunar ? "2" : "1");
			popupWindow.dismiss();
			callBack.transmitPeriod(result);
		} else {
			popupWindow.dismiss();
		}
	}

	// 切换历法：同一时刻换成另一种历法显示
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// When this runs the checkbox already holds the new state but the columns still show the
		// old calendar, so they are read with !isChecked and then redrawn in the new calendar.
		fill(picked(!isChecked), isChecked);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (picker == ssp_year && tv_lunar.isChecked()) {
			// 换年后留在同一个月（闰月没有了就取本月）
			int month = lunarMonths.get(ssp_month.getValue())[0];
			loadLunarMonths(MIN_YEAR + newVal);
			int index = 0;
			// A leap entry shares its month number with the regular month listed just before it,
			// so the search lands on the regular month.
			while (lunarMonths.get(index)[0] != month) {
				index++;
			}
			setItems(ssp_month, monthNames(true), index);
		}
		if (picker == ssp_year || picker == ssp_month) {
			// The day count depends on both year and month. Passing the old day index keeps the
			// chosen day, and setItems clamps it when the new month is shorter, so the 31st
			// becomes the 30th in a 30-day month.
			setItems(ssp_day, dayNames(tv_lunar.isChecked()), ssp_day.getValue());
		}
	}

	/** 按公历时刻 solar 设好各列，lunar 时显示农历 */
	private void fill(Calendar solar, boolean lunar) {
		int year = solar.get(Calendar.YEAR);
		int monthIndex = solar.get(Calendar.MONTH);
		int day = solar.get(Calendar.DAY_OF_MONTH);
		if (lunar) {
			// The extended year of the ChineseCalendar minus YEAR_OFFSET is the lunar year number
			// used by the year column and by loadLunarMonths.
			ChineseCalendar cc = ChangeTime.toLunar(year, monthIndex + 1, day);
			year = cc.get(ChineseCalendar.EXTENDED_YEAR) - ChangeTime.YEAR_OFFSET;
			loadLunarMonths(year);
			// Both the month number and the leap flag must match, so a leap month selects its own
			// entry rather than the regular month with the same number.
			for (int i = 0; i < lunarMonths.size(); i++) {
				if (lunarMonths.get(i)[0] == cc.get(ChineseCalendar.MONTH)
						&& lunarMonths.get(i)[1] == cc.get(ChineseCalendar.IS_LEAP_MONTH)) {
					monthIndex = i;
				}
			}
			day = cc.get(ChineseCalendar.DAY_OF_MONTH);
		}
		// The year is converted to a column index and clamped: 2024 gives 123, a year below 1901
		// gives 0 and a year above 2099 gives 198.
		ssp_year.setValue(Math.max(0, Math.min(year, MAX_YEAR) - MIN_YEAR));
		// Order matters here: dayNames reads the year column and the month column, so both are set
		// before the day column is built.
		setItems(ssp_month, monthNames(lunar), monthIndex);
		setItems(ssp_day, dayNames(lunar), day - 1);
		// Hour and minute come from the solar instant in both modes; the lunar conversion changes
		// only the date.
		ssp_hour.setValue(solar.get(Calendar.HOUR_OF_DAY));
		ssp_minute.setValue(solar.get(Calendar.MINUTE));
	}

	/** 各列所选的时刻（公历） */
	private Calendar picked(boolean lunar) {
		int year = MIN_YEAR + ssp_year.getValue();
		int month = ssp_month.getValue() + 1;
		int day = ssp_day.getValue() + 1;
		// In lunar mode the month entry supplies the month number and leap flag to
		// ChangeTime.toSolar, whose result holds a 1-based month, as the month - 1 below relies
		// on.
		if (lunar) {
			int[] m = lunarMonths.get(ssp_month.getValue());
			int[] solar = ChangeTime.toSolar(year, m[0], m[1], day);
			year = solar[0];
			month = solar[1];
			day = solar[2];
		}
		Calendar cal = Calendar.getInstance();
		// clear() zeroes the milliseconds and every other field left over from getInstance, so
		// identical picks give identical times.
		cal.clear();
		cal.set(year, month - 1, day, ssp_hour.getValue(), ssp_minute.getValue(), 0);
		return cal;
	}

	/** 农历某年的各月（含闰月）与天数 */
	private void loadLunarMonths(int year) {
		lunarMonths.clear();
		// This is the solar date of the lunar year's first day (month 0, not leap, day 1),
		// converted back to a ChineseCalendar as the starting point.
		int[] first = ChangeTime.toSolar(year, 0, 0, 1);
		ChineseCalendar cc = ChangeTime.toLunar(first[0], first[1], first[2]);
		// The loop steps one lunar month at a time until the extended year changes; a leap month
		// appears as an extra entry with flag 1, and its day count comes from getActualMaximum.
		while (cc.get(ChineseCalendar.EXTENDED_YEAR) == year + ChangeTime.YEAR_OFFSET) {
			lunarMonths.add(new int[] { cc.get(ChineseCalendar.MONTH), cc.get(ChineseCalendar.IS_LEAP_MONTH),
					cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH) });
			cc.add(ChineseCalendar.MONTH, 1);
		}
	}

	private String[] monthNames(boolean lunar) {
		if (!lunar) {
			// Solar months are always 01月 through 12月.
			return numbers(1, 12, "月");
		}
		String[] names = new String[lunarMonths.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ChangeTime.monthName(lunarMonths.get(i)[0], lunarMonths.get(i)[1] == 1);
		}
		return names;
	}

	private String[] dayNames(boolean lunar) {
		if (!lunar) {
			// The 0-based month index is used directly as the Calendar month: year index 123 with
			// month index 1 is February 2024, which gives 29 days.
			GregorianCalendar cal = new GregorianCalendar(MIN_YEAR + ssp_year.getValue(), ssp_month.getValue(), 1);
			return numbers(1, cal.getActualMaximum(Calendar.DAY_OF_MONTH), "日");
		}
		// The lunar day count is the third field of the selected month's entry.
		String[] names = new String[lunarMonths.get(ssp_month.getValue())[2]];
		for (int i = 0; i < names.length; i++) {
			names[i] = ChangeTime.dayName(i + 1);
		}
		return names;
	}

	/**
	 * The range is inclusive and each number is padded by two(): numbers(0, 2, "时") gives 00时,
	 * 01时, 02时.
	 */
	private static String[] numbers(int from, int to, String unit) {
		String[] items = new String[to - from + 1];
		for (int i = 0; i < items.length; i++) {
			items[i] = two(from + i) + unit;
		}
		return items;
	}

	private static String two(int n) {
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	/** 换一列的选项，index 超出时取最后一项 */
	private static void setItems(NumberPicker picker, String[] items, int index) {
		// Clearing the labels first keeps the old array from being paired with the new range while
		// min and max change.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(items.length - 1);
		picker.setDisplayedValues(items);
		// Clamping the index keeps the value in range: an index of 30 in a 29-item list selects
		// item 28.
		picker.setValue(Math.min(index, items.length - 1));
	}
}
