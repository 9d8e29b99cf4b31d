/*
 * Shows a grid of names fetched from the server for the sex and type passed in the launching
 * Intent. initViews reads both extras, builds the title bar text from them and finds the grid.
 * initData then calls getinfo, which posts sex, type and the user id. When a response passes
 * API.filterJson, it is parsed into Bean items and a new AdapterZT3 is set on the grid.
 */
package cn.melvirio.risenameword.actvity;

import android.widget.GridView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.adapter.AdapterZT3;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NameList extends BaseActivity2 {

	GridView gv_botem;

	AdapterZT3 AdapterZT3;
	private List<Bean> urlBean = new ArrayList<Bean>();

	/**
	 * Defaults only; initViews overwrites both with the Intent extras, which QimingDaQuan sends as
	 * "1"/"2" for sex and "1" to "3" for type.
	 */
	String sex = "2";
	String type = "1";

	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_namelist);
	}

	@Override
	public void initViews() {
		sex = getIntent().getStringExtra("sex");
		type = getIntent().getStringExtra("type");

		String gender = "";

		// Any sex value other than "1" gets the girl label.
		if (sex.equals("1")) {
			gender = "男宝";
		} else {
			gender = "女宝";
		}

		String nameType = "";

		// A type outside "1" to "3" leaves nameType empty, so the title is just the gender label.
		if (type.equals("1")) {

			nameType = "小名";

		} else if (type.equals("2")) {

			nameType = "双字名";

		} else if (type.equals("3")) {

			nameType = "常用字";

		}

		AtyUtils.initTitleBar(mActivity, true, gender + nameType, "", false,
				null);
		gv_botem = (GridView) findViewById(R.id.gv_botem);

	}

	@Override
	public void initData() {

		getinfo();
	}

	private void getinfo() {
		// The dialog is dismissed in both the success and the error listener.
		ShowDialog("");
		String url = "http://api.qiming.example/index.php/index/index/usedname";

		Map<String, String> params = API.getmap("sex", sex);
		params.put("type", type);
		params.put("uid", QiMing.mID);

		ZmNetUtils
				.request(new ZmStringRequest(url, params,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								Loger.i("TAG", "字典---------" + response);
								dismissDialog();
								// If the response fails the filter, the dialog is still closed but
								// the grid keeps whatever adapter it had.
								if (API.filterJson(response)) {
									// Each successful response replaces the list and builds a new
									// adapter rather than appending to the old one.
									urlBean = API.parseJson(response,
											Bean.class);
									AdapterZT3 = new AdapterZT3(mActivity,
											urlBean);
									gv_botem.setAdapter(AdapterZT3);
								}

							}

						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								dismissDialog();
								AtyUtils.showShort(mActivity,
										"网络不稳定，请稍后再试！", false);

							}
						}));

	}
}
