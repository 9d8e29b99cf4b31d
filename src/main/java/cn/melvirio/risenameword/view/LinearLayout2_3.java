/*
 * Measures with an exact height of two thirds of the width the parent offers, whatever height the
 * layout asks for; integer division rounds down, e.g. 301px wide gives 200px.
 */
package cn.melvirio.risenameword.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 高:宽 = 2:3 的LinearLayout，高度由宽度算出
 */
public class LinearLayout2_3 extends LinearLayout {

	public LinearLayout2_3(Context context) {
		super(context);
	}

	public LinearLayout2_3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(width * 2 / 3, MeasureSpec.EXACTLY));
	}
}
