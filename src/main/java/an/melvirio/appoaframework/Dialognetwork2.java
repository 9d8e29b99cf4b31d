/*
 * Shows a loading dialog that cannot be dismissed by touching outside it, with a LoadingDrawable
 * spinning in its image view. The first show triggers onCreate, which builds the drawable; show
 * then starts it, and dismiss stops it before closing.
 */
package an.melvirio.appoaframework;

import an.melvirio.appoaframework.loading.LoadingDrawable;
import an.melvirio.appoaframework.loading.MaterialLoadingRenderer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class Dialognetwork2 extends Dialog{

	private LoadingDrawable mLevelDrawable;
	
	public Dialognetwork2(Context context) {
		super(context,R.style.MyDialog);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(getContext(), R.layout.dialog_network2, null);
		mLevelDrawable = new LoadingDrawable(new MaterialLoadingRenderer(getContext()));
		ImageView iv = (ImageView)view.findViewById(R.id.progressBar1);
		iv.setImageDrawable(mLevelDrawable);
		setContentView(view);
		setCanceledOnTouchOutside(false);
		// Replaces the theme's window background with an empty drawable, so only the inflated
		// layout is visible.
		getWindow().setBackgroundDrawable(new BitmapDrawable());
	}
	
	@Override
	public void show() {
		super.show();
		// Must follow super.show(), because the first show runs onCreate, which creates
		// mLevelDrawable; calling start earlier would hit a null field.
		mLevelDrawable.start();
	}
	
	@Override
	public void dismiss() {
		if (mLevelDrawable != null) {// 还没显示过时onCreate未执行
			mLevelDrawable.stop();
		}
		super.dismiss();
	}
	
}
