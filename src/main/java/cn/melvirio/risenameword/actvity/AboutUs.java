/*
 * Shows the app's version name and, based on the integer "type" extra, reveals one of two sections
 * and sets a matching title. initViews reads the extra and binds the views. initData and initViews
 * register this activity as the click listener, and one onClick routes each tap by view id. The
 * version row asks the server for its latest version number and compares it with the installed
 * version code. The WeChat row sends the user to Login when QiMing.mID is empty, and otherwise
 * opens a dialog to copy a number or launch WeChat.
 */
package cn.melvirio.risenameword.actvity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们
 */
public class AboutUs extends BaseActivity2 implements View.OnClickListener {

	LinearLayout fuwuxieyi, yinsizhengce, ll1, ll2, ll_wx,ll_lianxiwomen,ll_version;
	/**
	 * The default of 0, used when the extra is absent, shows ll2 under the "关于我们" title. Any other
	 * value, such as 1, shows ll1 under "联系我们".
	 */
	int type = 0;
	TextView tvname, tv_lianqq;
	/**
	 * Installed version code, set in initViews and read later in the response callback to decide
	 * whether the server offers a newer build.
	 */
	int VersionCode;
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_aboutus);
	}

	@Override
	public void initViews() {
		type = getIntent().getIntExtra("type", 0);
		tvname = (TextView) findViewById(R.id.tvname);
		tv_lianqq = (TextView) findViewById(R.id.tv_lianqq);
		fuwuxieyi = (LinearLayout) findViewById(R.id.fuwuxieyi);
		yinsizhengce = (LinearLayout) findViewById(R.id.yinsizhengce);
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
		ll_lianxiwomen= (LinearLayout) findViewById(R.id.ll_lianxiwomen);
		ll_version= (LinearLayout) findViewById(R.id.ll_version);
		ll_version.setOnClickListener(this);
		tvname.setText(AtyUtils.getVersionName(mActivity));
		VersionCode= AtyUtils.getVersionCode(mActivity);
		if (type == 0) {
			ll2.setVisibility(View.VISIBLE);
			AtyUtils.initTitleBar(mActivity, true, "关于我们", "", false, null);
		} else {
			ll1.setVisibility(View.VISIBLE);
			AtyUtils.initTitleBar(mActivity, true, "联系我们", "", false, null);
		}
	}

	@Override
	public void initData() {
		ll_lianxiwomen.setOnClickListener(this);
		tv_lianqq.setOnClickListener(this);
		ll_wx.setOnClickListener(this);
		fuwuxieyi.setOnClickListener(this);
		yinsizhengce.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_wx://微信
			// TextUtils.isEmpty treats both null and "" as not logged in, so either value routes
			// to Login instead of the dialog.
			if(TextUtils.isEmpty(QiMing.mID)){
				startActivity(new Intent(mActivity, Login.class));
			}else{
				showDialog();
			}
			break;
		case R.id.tv_lianqq://QQ
			String qqUrl = "mqqwpa://im/chat?chat_type=wpa"+"&uin=" + "100000001"+"&version=1";
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
			break;
		case R.id.ll_version:
			getUpdateInfo();
			break;
		case R.id.ll_lianxiwomen: //联系我们
			startActivity(new Intent(mActivity,ContractUsActivity.class));
			break;
		case R.id.fuwuxieyi://服务协议
			// MesageActivity2 shows both documents: type 1 is the service agreement and type 2 the
			// privacy policy.
			startActivity(new Intent(mActivity,MesageActivity2.class).putExtra("type", 1));
			break;
		case R.id.yinsizhengce://隐私政策
			startActivity(new Intent(mActivity,MesageActivity2.class).putExtra("type", 2));
			break;
		}
	}

	
	/**
	 * Sends a request with no parameters only when a network is connected; otherwise control
	 * passes to ZmNetUtils.setNetworkConnect. The progress dialog opened here is dismissed in both
	 * the success and error callbacks.
	 */
	private void getUpdateInfo() {
		if (ZmNetUtils.isNetworkConnect(mActivity)) {
			ShowDialog("正在获取最新版，请稍后...");
			Map<String, String> params = new HashMap<String, String>();
			ZmNetUtils.request(new ZmStringRequest(
					"http://api.naming.example/index.php/index/index/verson",
					params, new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							LogUtil.i("获取版本号", response);
							dismissDialog();
							JSONObject obj = JSON.parseObject(response);
							// The status code is compared as the string "200", not as a number.
							if (obj.getString("code").equals("200")) {
								JSONObject jsonObject = obj.getJSONObject("data");
								int verison = Integer.parseInt(jsonObject .getString("verson_hao"));
								// Uses a strict comparison: a server value of 5 against an
								// installed code of 5 reports up to date, while 6 passes the raw
								// version string to AtyUtils.update.
								if (verison > VersionCode) {
									AtyUtils.update(mActivity,jsonObject.getString("verson_hao"));
								} else {
									AtyUtils.showShort(mActivity, "已经是最新版本", true);
								}
							} else {
								AtyUtils.showShort(mActivity, "获取版本失败", false);
							}
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							dismissDialog();
							LogUtil.i("获取最新版",error.toString());
							AtyUtils.showShort(mActivity, "获取最新版失败，请稍后再试！", false);
						}
					}));
		} else {
			ZmNetUtils.setNetworkConnect(mActivity);
		}
	}
	/**
	 * Inflates the WeChat layout, shows it centered with the simpledialog style, and shares one
	 * listener among the confirm, number and cancel views.
	 */
	private void showDialog(){
		View v = LayoutInflater.from(mActivity).inflate(R.layout.dislog_weixin, null);
		final Dialog dialog = AtyUtils .showDilaog(mActivity, v, R.style.simpledialog,Gravity.CENTER);
		final TextView tv_number=(TextView) v.findViewById(R.id.tv_number);
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				switch (arg0.getId()) {
				case R.id.tv_dialog_confirm:
					try {
						Intent intent = new Intent(Intent.ACTION_MAIN);
						// Targets WeChat's launcher activity explicitly. NEW_TASK and the LAUNCHER
						// category make the call behave like a home-screen launch, and an
						// ActivityNotFoundException means WeChat is not installed.
						ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setComponent(cmp);
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(mActivity, "检查到您手机没有安装微信，请安装后使用该功能",
								Toast.LENGTH_SHORT).show();
					}
					break;
					case R.id.tv_number:
						// Copies the number currently shown in the dialog to the clipboard through
						// ClipboardManager.setText.
						ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
						cm.setText(tv_number.getText().toString()); 
						AtyUtils.showShort(mActivity, "复制成功！", false);
						break;
				case R.id.tv_cancel:
					// Only cancel closes the dialog; confirm and copy leave it open.
					dialog.dismiss();
					break;
				}
			}
		};
		v.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
		v.findViewById(R.id.tv_dialog_confirm).setOnClickListener(onClickListener);
		v.findViewById(R.id.tv_number).setOnClickListener(onClickListener);
		dialog.show();
	}

}
