/*
 * Adapts MaterialLoadingRenderer to a Drawable: the constructor registers itself with the renderer
 * so that each animation frame invalidates it, and drawing, alpha, color filter, size and
 * start/stop are forwarded. Width and height both return the renderer's square size.
 */
package an.melvirio.appoaframework.loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * 加载动画的Drawable：由MaterialLoadingRenderer画出并驱动
 */
public class LoadingDrawable extends Drawable implements Animatable {

	private final MaterialLoadingRenderer renderer;

	public LoadingDrawable(MaterialLoadingRenderer renderer) {
		this.renderer = renderer;
		renderer.setDrawable(this);
	}

	@Override
	public void draw(Canvas canvas) {
		renderer.draw(canvas, getBounds());
	}

	@Override
	public void setAlpha(int alpha) {
		renderer.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		renderer.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public int getIntrinsicWidth() {
		return renderer.getSize();
	}

	@Override
	public int getIntrinsicHeight() {
		return renderer.getSize();
	}

	@Override
	public void start() {
		renderer.start();
	}

	@Override
	public void stop() {
		renderer.stop();
		// The renderer resets the arc when it stops; invalidating repaints the drawable in that
		// resting state.
		invalidateSelf();
	}

	@Override
	public boolean isRunning() {
		return renderer.isRunning();
	}
}
