/*
 * Shows a title-less dialog that displays one caller-supplied message in the dialog_network layout
 * and is not dismissed by touches outside it.
 */
package an.melvirio.appoaframework;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class Dialognetwork extends Dialog{
	
	private String text;
	
	public Dialognetwork(Context context,String text) {
		super(context,R.style.MyDialog);
		this.text = text;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, or the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(getContext(), R.layout.dialog_network, null);
		TextView tv_login = (TextView) view.findViewById(R.id.tv_login);
		tv_login.setText(text);
		setContentView(view);
		setCanceledOnTouchOutside(false);
		// A default ColorDrawable is fully transparent, so only the inflated layout's own
		// background shows.
		getWindow().setBackgroundDrawable(new ColorDrawable());
	}
	
}
