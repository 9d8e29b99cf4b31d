/*
 * Divides a pixel spacing by the current text size to get the em value setLetterSpacing takes,
 * e.g. 4px at a 16px size gives 0.25; a zero text size changes nothing.
 */
package cn.melvirio.risenameword.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可设置字间距的TextView：setSpacing(像素)，换算成相对字号的字间距
 */
public class LetterSpacingTextView extends TextView {

	public LetterSpacingTextView(Context context) {
		super(context);
	}

	public LetterSpacingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSpacing(float spacing) {
		if (getTextSize() > 0) {
			setLetterSpacing(spacing / getTextSize());// 字间距以字号(em)为单位
		}
	}
}
