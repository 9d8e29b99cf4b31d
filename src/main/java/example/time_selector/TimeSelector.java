/*
 * Keeps the chosen moment in one Calendar and treats the five pickers as views of it. Any picker
 * change rebuilds that Calendar from all five values; refresh then clamps it into the start–end
 * range and resets every picker's bounds and value. The dialog is built on the first show and
 * reused, and setScrollUnit takes effect at the next show. Confirming passes the selection,
 * without seconds, to the handler.
 */
package example.time_selector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.melvirio.risenameword.R;

/**
 * 时间选择器：底部弹出的对话框，年、月、日、时、分五个滚轮，只能选[开始时间, 结束时间]之内的时间，
 * 点“确定”把所选时间("yyyy-MM-dd HH:mm")交给ResultHandler
 */
public class TimeSelector {

	public interface ResultHandler {
		void handle(String time);
	}

	/** 可以滚动的单位 */
	public enum SCROLLTYPE {
		YEAR, MONTH, DAY, HOUR, MINUTE
	}

	private static final String FORMAT = "yyyy-MM-dd HH:mm";

	private Context context;
	private ResultHandler handler;
	private Calendar start = Calendar.getInstance();
	private Calendar end = Calendar.getInstance();
	private Calendar selected = Calendar.getInstance();
	/**
	 * Every unit scrolls until setScrollUnit replaces this list.
	 */
	private List<SCROLLTYPE> scrollUnits = Arrays.asList(SCROLLTYPE.values());
	private Dialog dialog;
	private NumberPicker year_pv, month_pv, day_pv, hour_pv, minute_pv;

	/** startDate、endDate形如"2017-01-01 00:00"（后面多出的秒不管） */
	public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
		this.context = context;
		this.handler = handler;
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.CHINA);
		try {
			start.setTime(sdf.parse(startDate));
			end.setTime(sdf.parse(endDate));
		} catch (ParseException e) {
			throw new IllegalArgumentException("时间格式应为" + FORMAT, e);
		}
		// The selection starts at the range's start; the pickers take their values from it on the
		// first refresh.
		selected.setTime(start.getTime());
	}

	/** 只有列出的单位可以滚动，其余固定 */
	public void setScrollUnit(SCROLLTYPE... types) {
		// Calling this with no units leaves all five pickers disabled.
		scrollUnits = Arrays.asList(types);
	}

	public void show() {
		// Later shows reuse the pickers and keep the previous selection, because selected is never
		// reset.
		if (dialog == null) {
			initDialog();
		}
		enablePickers();
		refresh();
		dialog.show();
	}

	private void initDialog() {
		View view = View.inflate(context, R.layout.dialog_selector, null);
		year_pv = (NumberPicker) view.findViewById(R.id.year_pv);
		month_pv = (NumberPicker) view.findViewById(R.id.month_pv);
		day_pv = (NumberPicker) view.findViewById(R.id.day_pv);
		hour_pv = (NumberPicker) view.findViewById(R.id.hour_pv);
		minute_pv = (NumberPicker) view.findViewById(R.id.minute_pv);
		NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return String.format(Locale.CHINA, "%02d", value);
			}
		};
		NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// 先定年月，日超出当月天数时取当月最后一天
				selected.set(Calendar.DAY_OF_MONTH, 1);
				// The day was set to 1 just above, so changing the year or month cannot push a
				// 31st into the next month before the day is clamped.
				selected.set(Calendar.YEAR, year_pv.getValue());
				selected.set(Calendar.MONTH, month_pv.getValue() - 1);
				selected.set(Calendar.DAY_OF_MONTH,
						Math.min(day_pv.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
				selected.set(Calendar.HOUR_OF_DAY, hour_pv.getValue());
				selected.set(Calendar.MINUTE, minute_pv.getValue());
				refresh();
			}
		};
		for (NumberPicker pv : new NumberPicker[] { year_pv, month_pv, day_pv, hour_pv, minute_pv }) {
			pv.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 不弹出输入法
			pv.setWrapSelectorWheel(false);
			pv.setOnValueChangedListener(listener);
			if (pv != year_pv) {
				pv.setFormatter(twoDigits);
			}
		}
		view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime()));
				dialog.dismiss();
			}
		});
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * A disabled picker still shows and follows the selection; it only stops the user from
	 * scrolling it.
	 */
	private void enablePickers() {
		year_pv.setEnabled(scrollUnits.contains(SCROLLTYPE.YEAR));
		month_pv.setEnabled(scrollUnits.contains(SCROLLTYPE.MONTH));
		day_pv.setEnabled(scrollUnits.contains(SCROLLTYPE.DAY));
		hour_pv.setEnabled(scrollUnits.contains(SCROLLTYPE.HOUR));
		minute_pv.setEnabled(scrollUnits.contains(SCROLLTYPE.MINUTE));
	}

	/** 把所选时间限制在范围内，再定各滚轮的范围：上面各级都取开始(结束)时间的值时，这一级从开始值起(到结束值止) */
	private void refresh() {
		// Clamping first snaps a picker combination that falls outside the range back to the
		// nearest bound before any bounds are recomputed.
		if (selected.before(start)) {
			selected.setTime(start.getTime());
		}
		if (selected.after(end)) {
			selected.setTime(end.getTime());
		}
		int[] fields = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE };
		NumberPicker[] pickers = { year_pv, month_pv, day_pv, hour_pv, minute_pv };
		// atStart stays true only while every higher field of selected equals start's, and atEnd
		// works the same way for end. The flags are updated after each field is set, so they bound
		// the next field. E.g. with a start of 10:30 on the start day, the minute picker begins at
		// 30 only when the hour is 10; otherwise it spans 0–59.
		boolean atStart = true, atEnd = true;
		for (int i = 0; i < fields.length; i++) {
			int field = fields[i];
			int offset = field == Calendar.MONTH ? 1 : 0;// Calendar的月份从0算
			// Days not bounded by start or end use selected's actual month length, so the day
			// picker shows 28 to 31 rows.
			int min = atStart ? start.get(field) : selected.getActualMinimum(field);
			int max = atEnd ? end.get(field) : selected.getActualMaximum(field);
			pickers[i].setMinValue(0);// 先放宽，避免新的最小值大于旧的最大值
			pickers[i].setMaxValue(max + offset);
			pickers[i].setMinValue(min + offset);
			pickers[i].setValue(selected.get(field) + offset);
			atStart &= selected.get(field) == start.get(field);
			atEnd &= selected.get(field) == end.get(field);
		}
	}
}
