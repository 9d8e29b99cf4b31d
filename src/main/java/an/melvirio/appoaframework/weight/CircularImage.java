/*
 * Renders the image into an offscreen bitmap the way a plain ImageView would, then paints only the
 * centred circle of it onto the real canvas through a BitmapShader. The bitmap and its shader are
 * rebuilt only when the view size changes.
 */
package an.melvirio.appoaframework.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）：按ImageView原本的方式画出图片，再只取中间的圆
 */
public class CircularImage extends ImageView {

	private Bitmap bitmap;// 图片先画在这里
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		if (getDrawable() == null || w == 0 || h == 0) {
			return;
		}
		// The shader is bound to this bitmap, so both are replaced together, and an unchanged size
		// reuses them.
		if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
		// Clearing removes the previous frame so transparent parts of the new image do not show
		// old pixels.
		bitmap.eraseColor(Color.TRANSPARENT);
		super.onDraw(new Canvas(bitmap));
		// The radius is half the shorter side: a 200×100 view gets a circle centred at (100, 50)
		// with radius 50.
		canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
	}
}
