/*
 * Measures with an exact height of three quarters of the offered width, overriding the layout's
 * height; e.g. 401px wide gives 300px after integer division.
 */
package cn.melvirio.risenameword.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 高:宽 = 3:4 的ImageView，高度由宽度算出
 */
public class ImageView3_4 extends ImageView {

	public ImageView3_4(Context context) {
		super(context);
	}

	public ImageView3_4(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(width * 3 / 4, MeasureSpec.EXACTLY));
	}
}
