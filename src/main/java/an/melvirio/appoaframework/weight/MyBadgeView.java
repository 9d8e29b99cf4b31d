/*
 * TextView that shows a count at the top-right corner of another view. setTargetView puts it
 * beside the target inside a FrameLayout; when the target's parent is some other ViewGroup, a
 * wrapper FrameLayout is inserted in the target's old position. setBadgeCount sets the text and
 * hides the badge at zero.
 */
package an.melvirio.appoaframework.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：贴在目标View右上角的数字，为0时隐藏
 */
public class MyBadgeView extends TextView {

	public MyBadgeView(Context context) {
		super(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Right-top gravity works because setTargetView only ever adds the badge to a FrameLayout.
		params.gravity = Gravity.RIGHT | Gravity.TOP;
		setLayoutParams(params);
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setGravity(Gravity.CENTER);
		setBadgeCount(0);
	}

	/** 把角标放到target上：target的父布局不是FrameLayout时，用一个FrameLayout把target包起来 */
	public void setTargetView(View target) {
		// Detaches from any earlier target first, so a second call moves the badge; a null target
		// leaves it detached.
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		if (target == null) {
			return;
		}
		// A target with no parent matches neither branch, and the badge is not added anywhere.
		if (target.getParent() instanceof FrameLayout) {
			((FrameLayout) target.getParent()).addView(this);
		} else if (target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			// The index and layout params are saved so that the wrapper takes the target's exact
			// place and size in the parent.
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams targetParams = target.getLayoutParams();
			// A view can have only one parent, so the target must leave the old parent before the
			// container can take it.
			parent.removeView(target);
			FrameLayout container = new FrameLayout(getContext());
			parent.addView(container, index, targetParams);
			container.addView(target, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			container.addView(this);
		}
	}

	/** 圆角背景，radius为dp */
	public void setBadgeBackground(int radius, int color) {
		float r = radius * getResources().getDisplayMetrics().density;
		// Eight values give the x and y radius for each of the four corners; 8 dp at density 2 is
		// 16 px for each.
		float[] radii = { r, r, r, r, r, r, r, r };
		ShapeDrawable background = new ShapeDrawable(new RoundRectShape(radii, null, null));
		background.getPaint().setColor(color);
		setBackground(background);
	}

	/** 显示数字，0时隐藏 */
	public void setBadgeCount(int count) {
		setText(String.valueOf(count));
		// GONE rather than INVISIBLE, so a zero badge takes no space; negative counts still show.
		setVisibility(count == 0 ? View.GONE : View.VISIBLE);
	}
}
