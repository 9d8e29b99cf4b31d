/*
 * Computes and draws a rotating arc that grows and shrinks, for LoadingDrawable. A linear
 * ValueAnimator repeats over 0..1 without end; each update calls computeArc to set startAngle and
 * sweepAngle and then invalidates the attached drawable, whose draw calls back into draw here. A
 * repeat listener counts finished cycles, which carries the angle into the next cycle, and start
 * and stop reset that count.
 */
package an.melvirio.appoaframework.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Material风格的加载圈：一段圆弧一边转一边伸长、缩短。
 * 每一圈动画的前半段弧头向前伸到最长，后半段弧尾追上去，整体同时旋转
 */
public class MaterialLoadingRenderer {

	private static final long DURATION = 1333;
	private static final float MIN_SWEEP = 10f;
	private static final float MAX_SWEEP = 280f;
	private static final float ROTATION_PER_CYCLE = 216f;// 每圈整体转过的角度

	private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF arcBounds = new RectF();
	private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
	private final int size;// 宽高（像素）
	private final float strokeWidth;

	private Drawable drawable;// 画在这个Drawable上，动画每帧让它重画
	private int cycles;// 已转完的圈数
	private float startAngle;
	private float sweepAngle = MIN_SWEEP;

	public MaterialLoadingRenderer(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		size = (int) (56 * density);
		strokeWidth = 2.5f * density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(0xFFE84E40);
		animator.setDuration(DURATION);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		// Linear so that t advances evenly; the easing comes from the separate
		// AccelerateDecelerate interpolator that computeArc applies.
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				computeArc((Float) animation.getAnimatedValue());
				if (drawable != null) {
					drawable.invalidateSelf();
				}
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationRepeat(Animator animation) {
				// Without this count every cycle would restart from the same angle instead of
				// continuing.
				cycles++;
			}
		});
	}

	void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	int getSize() {
		return size;
	}

	/** t为一圈内的进度0~1 */
	private void computeArc(float t) {
		float grow = MAX_SWEEP - MIN_SWEEP;
		// Each finished cycle adds the 270 degrees gained while the tail catches up plus 216
		// degrees of rotation, so the angles join across cycles: at the end of cycle 0 the start
		// is 216+270=486, which is also the base at cycle 1 with t=0. With cycles=1 and t=0.25,
		// base=270+1.25*216=540, sweep=10+270*0.5=145, and 540%360 gives 180.
		float base = cycles * grow + (cycles + t) * ROTATION_PER_CYCLE;
		if (t < 0.5f) {// 弧头向前伸
			startAngle = base;
			sweepAngle = MIN_SWEEP + grow * interpolator.getInterpolation(t * 2);
		} else {// 弧尾追上
			// The start moves forward by exactly as much as the sweep shrinks, so the head stays
			// put while the tail catches up; at t=1 the sweep is back to 10.
			float tail = grow * interpolator.getInterpolation((t - 0.5f) * 2);
			startAngle = base + tail;
			sweepAngle = MAX_SWEEP - tail;
		}
		startAngle %= 360;
	}

	void draw(Canvas canvas, Rect bounds) {
		// Half the stroke keeps the round caps inside the bounds, and an eighth of the shorter
		// side is added as margin. At 168 px with a 7.5 px stroke: inset=3.75+21=24.75, so the
		// diameter is 118.5.
		float inset = strokeWidth / 2 + Math.min(bounds.width(), bounds.height()) / 8f;
		float d = Math.min(bounds.width(), bounds.height()) - 2 * inset;
		arcBounds.set(bounds.exactCenterX() - d / 2, bounds.exactCenterY() - d / 2,
				bounds.exactCenterX() + d / 2, bounds.exactCenterY() + d / 2);
		// Shifted by -90 so that angle 0 points to the top instead of the right.
		canvas.drawArc(arcBounds, startAngle - 90, sweepAngle, false, paint);
	}

	void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	void start() {
		cycles = 0;
		animator.start();
	}

	void stop() {
		animator.cancel();
		cycles = 0;
		// t=0 with zero cycles gives start 0 and sweep 10, the short resting arc shown after
		// stopping.
		computeArc(0);
	}

	boolean isRunning() {
		return animator.isRunning();
	}
}
