/*
 * Lets the user pick a sex and one of three name categories, then opens NameList with both values
 * as Intent extras. The two sex images work as a toggle: tapping one swaps both drawables and both
 * label colours and records sex as "1" or "2". Each category tap first reads a counter stored
 * under "numbers" through SpUtils. When that counter reads "3", a dialog is shown instead of the
 * list. Otherwise the list opens, and the shared QiMing.numbers1 counter is incremented and
 * written back.
 */
package cn.melvirio.risenameword.actvity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.Showbackeapp;
import cn.melvirio.risenameword.Showbackeapp2;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.utils.AtyUtils;

public class QimingDaQuan extends BaseActivity2 implements View.OnClickListener {

	ImageView nan, nv, iv1, iv2, iv3;

	/**
	 * Girl ("2") and the first category are preselected, so a category tapped before any sex image
	 * sends sex "2".
	 */
	String sex = "2";
	String type = "1";
	private TextView tv_female_text;
	private TextView tv_male_text;

	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_qimingdaquan);

	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "起名大全", "", false, null);
		nv = (ImageView) findViewById(R.id.nv);
		nan = (ImageView) findViewById(R.id.nan);
		findViewById(R.id.iv1).setOnClickListener(this);
		findViewById(R.id.iv2).setOnClickListener(this);
		findViewById(R.id.iv3).setOnClickListener(this);
		tv_female_text = (TextView) findViewById(R.id.tv_female_text);
		tv_male_text = (TextView) findViewById(R.id.tv_male_text);

	}

	/**
	 * The sex images get their listeners here, while the three category images got theirs in
	 * initViews; all of them are handled in onClick.
	 */
	@Override
	public void initData() {
		nan.setOnClickListener(this);
		nv.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nv:

			nv.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.sexnv));
			nan.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.nosexnan));
			tv_male_text.setTextColor(Color.parseColor("#888888"));
			tv_female_text.setTextColor(ContextCompat.getColor(mActivity, R.color.themeColor));
			sex = "2";
			break;
		case R.id.nan:

			nan.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.sexnan));
			nv.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.nosexnv));
			tv_female_text.setTextColor(Color.parseColor("#888888"));
			tv_male_text.setTextColor(ContextCompat.getColor(mActivity, R.color.themeColor));
			sex = "1";
			break;

		// The stored text is written from QiMing.numbers1, not from the value just read. Example:
		// stored "2" with numbers1 at 2 opens the list and stores "3". The next category tap then
		// shows the dialog and stores "4", so the following check no longer matches "3".
		case R.id.iv1:
			type = "1";

			// The default "1" applies when nothing is stored yet; the String cast relies on every
			// putData here storing text.
			String number = (String) SpUtils.getData(mActivity, "numbers", "1");

			Loger.i("TAG", "number---" + number);

			if (number.equals("3")) {

				Showbackeapp2 showbackeapp = new Showbackeapp2(mActivity);
				showbackeapp.showDialog();
				QiMing.numbers1 = 4;
				SpUtils.putData(mActivity, "numbers", QiMing.numbers1 + "");

			} else {

				startActivity(new Intent(mActivity, NameList.class).putExtra(
						"sex", sex).putExtra("type", type));
				QiMing.numbers1++;
				SpUtils.putData(mActivity, "numbers", QiMing.numbers1 + "");

			}

			break;
		// Same counter gate as iv1, but with type "2".
		case R.id.iv2:
			type = "2";

			String number1 = (String) SpUtils.getData(mActivity, "numbers", "1");

			if (number1.equals("3")) {

				Showbackeapp2 showbackeapp = new Showbackeapp2(mActivity);
				showbackeapp.showDialog();
				QiMing.numbers1 = 4;
				SpUtils.putData(mActivity, "numbers", QiMing.numbers1 + "");

			} else {

				startActivity(new Intent(mActivity, NameList.class).putExtra(
						"sex", sex).putExtra("type", type));
				QiMing.numbers1++;
				SpUtils.putData(mActivity, "numbers", QiMing.numbers1 + "");

			}

			break;

		case R.id.iv3:

			type = "3";

			String number2 = (String) SpUtils.getData(mActivity, "numbers", "1");

			if (number2.equals("3")) {

				// Unlike iv1 and iv2, this branch shows Showbackeapp rather than Showbackeapp2.
				Showbackeapp showbackeapp = new Showbackeapp(mActivity);
				showbackeapp.showDialog();
				QiMing.numbers1 = 4;
				SpUtils.putData(mActivity, "numbers", QiMing.numbers1 + "");

			} else {

				startActivity(new Intent(mActivity, NameList.class).putExtra(
						"sex", sex).putExtra("type", type));
				QiMing.numbers1++;
				SpUtils.putData(mActivity, "numbers", QiMing.numbers1 + "");

			}

			break;

		default:
			break;
		}

	}
}
