/*
 * Builds styled text segment by segment. The builder holds the pending segment's text, colour and
 * click span, and append or create flushes that segment into one SpannableStringBuilder before the
 * next begins. Style setters therefore apply to the most recently started segment, and create,
 * called last, returns that same builder.
 */
package cn.melvirio.risenameword.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 分段设置样式的文字：每次 append 开始新的一段
 */
public class SpannableStringUtils {

	public static Builder getBuilder(String text) {
		return new Builder(text);
	}

	public static class Builder {

		private final SpannableStringBuilder builder = new SpannableStringBuilder();
		private String text;
		private Integer foregroundColor;
		private ClickableSpan clickSpan;

		private Builder(String text) {
			this.text = text;
		}

		// 当前段的文字颜色
		public Builder setForegroundColor(int color) {
			foregroundColor = color;
			return this;
		}

		// 当前段可点击
		public Builder setClickSpan(ClickableSpan clickSpan) {
			this.clickSpan = clickSpan;
			return this;
		}

		public Builder append(String text) {
			setSpan();
			this.text = text;
			return this;
		}

		public SpannableStringBuilder create() {
			setSpan();
			return builder;
		}

		// 把当前段加入并设置样式
		private void setSpan() {
			int start = builder.length();
			builder.append(text);
			int end = builder.length();
			if (foregroundColor != null) {
				builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (clickSpan != null) {
				builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// Resetting here keeps styles from leaking into the next segment; a flush with nothing
			// new adds an empty string and no spans.
			text = "";
			foregroundColor = null;
			clickSpan = null;
		}
	}

}
