/*
 * Runs the main screen, where four radio-button tabs switch among four fragments that share one
 * container. Tab changes come from onCheckedChanged, from onResume through the static toJump, or
 * from toFirtSendgment. All of them reach setTabSelection, which hides every existing fragment and
 * then adds or shows the chosen one in a single transaction. After the views are bound, initData
 * checks the first tab and, when AtyUtils.islogin() is true, asks a status endpoint; a status of
 * "1" opens a HongDialog whose callback posts a claim request. A static reference to the instance
 * is held from creation until onDestroy.
 */
package cn.melvirio.risenameword.actvity;

import an.melvirio.appoaframework.activity.BaseActivity;
import an.melvirio.appoaframework.utils.MyUtils;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.dialog.DefaultHintDialog;
import cn.melvirio.risenameword.dialog.HongDialog;
import cn.melvirio.risenameword.fragment.FragmentFirst;
import cn.melvirio.risenameword.fragment.FragmentFirst1;
import cn.melvirio.risenameword.fragment.FragmentSecond;
import cn.melvirio.risenameword.fragment.FragmentThird;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.HintDialogListener;
import cn.melvirio.risenameword.utils.LogUtil;
import cn.melvirio.risenameword.utils.SpannableStringUtils;
import cn.melvirio.risenameword.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	private boolean granted = false;
	private final int GET_PERMISSION_REQUEST = 100; // 权限申请自定义码
	/**
	 * Read by onActivityResult to pick the fragment that gets forwarded results: 0 means tab 1's
	 * fragment, 1 tab 2's and 2 tab 3's; any other value forwards to none.
	 */
	public int which;


	/**
	 * Each fragment stays null until its tab is first selected; tab 1 uses FragmentFirst1 and tab
	 * 4 uses FragmentFirst.
	 */
	private FragmentFirst1 fragment1;
	private FragmentSecond fragment2;
	private FragmentThird fragment3;
	private FragmentFirst fragment4;
	/**
	 * Tab requested for the next onResume. Only 1 to 3 are acted on, and the value is reset to -1
	 * there so it applies once.
	 */
	public static int toJump = -1;
	public RadioButton btn_main_tab1,btn_main_tab2,btn_main_tab3,btn_main_tab4;
	private FragmentManager fm = getSupportFragmentManager();
	/**
	 * Records the last index passed to setTabSelection.
	 */
	private int index;

	private TextView tv_oval_count2;
	private HongDialog hongDialog;
	/**
	 * Set in onCreateThisActivity and cleared in onDestroy, so callers see null outside that span.
	 */
	public static MainActivity activity;
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.activity_main1);
		activity = this;
	}

	@Override
	public void initViews() {
        btn_main_tab1 = (RadioButton) findViewById(R.id.btn_main_tab1);
        btn_main_tab2= (RadioButton) findViewById(R.id.btn_main_tab2);
		btn_main_tab3 = (RadioButton) findViewById(R.id.btn_main_tab3);
		btn_main_tab4 = (RadioButton) findViewById(R.id.btn_main_tab4);
        // The buttons must be bound here before initData calls setChecked on the first tab.
        btn_main_tab1.setOnCheckedChangeListener(this);
        btn_main_tab2.setOnCheckedChangeListener(this);
        btn_main_tab3.setOnCheckedChangeListener(this);
        btn_main_tab4.setOnCheckedChangeListener(this);


	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the button was not already checked, setChecked also fires onCheckedChanged, which
		// runs setTabSelection with the same index again. The second pass hides all fragments and
		// shows the same one, so the result does not change.
		if (toJump == 1) {
			setTabSelection(1);
			toJump = -1;
			btn_main_tab1.setChecked(true);
		}
		if (toJump == 2) {
			setTabSelection(2);
			toJump = -1;
			btn_main_tab2.setChecked(true);
		}
		if (toJump == 3) {
			setTabSelection(3);
			toJump = -1;
			btn_main_tab3.setChecked(true);
		}
		// Paired with MobclickAgent.onPause so the analytics library can time this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * 获取鸿包状态
	 */
	private void gethongStatus() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", QiMing.mID);
		ZmNetUtils.request(new ZmStringRequest("https://api.host.example/index.php/index/three/hong_status", params,
				new Response.Listener<String>() {
					@Override
					public void onResponse(final String response) {	// 如果请求成功
						// dismissDialog runs on both success and error.
						dismissDialog();
						LogUtil.i("弹出红包", response);
						final JSONObject obj = JSON.parseObject(response);
						// A code other than "200" shows the server's msg. A code of "200" with any
						// status but "1" does nothing.
						if (obj.getString("code").equals("200")){
                            if (obj.getString("status").equals("1")){
                                hongDialog = new HongDialog(mActivity);
                                hongDialog.setOnGetNameListener(new HongDialog.OnGetNameListener() {
                                    @Override
                                    public void onGetName(String price) {
										// The price argument is ignored; the money value from this
										// status response is what gets claimed.
										receive(obj.getString("money"));
                                    }
                                });
                                hongDialog.showHongDialog(obj.getString("money"));
                            }
						}else {
		 					ToastUtils.showToast(mActivity, obj.getString("msg"));
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
			}
		}));
	}
	private void receive(String price) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", QiMing.mID);
		params.put("coupon_money", price);
		ZmNetUtils.request(new ZmStringRequest("https://api.host.example/index.php/index/three/hong_take", params,
				new Response.Listener<String>() {
					@Override
					public void onResponse(final String response) {	// 如果请求成功
						dismissDialog();
						LogUtil.i("领红包", response);
						final JSONObject obj = JSON.parseObject(response);
						// Both branches show the server's msg, so the user sees it whether or not
						// the claim succeeded.
						if (obj.getString("code").equals("200")){
                            ToastUtils.showToast(mActivity, obj.getString("msg"));
						}else {
							ToastUtils.showToast(mActivity, obj.getString("msg"));
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
			}
		}));
	}
	/**
	 * checkBox的选择
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Events for a button becoming unchecked are ignored, so a switch from tab 1 to tab 2 runs
		// one transaction, not two.
		if(isChecked){
		switch (buttonView.getId()) {
		case R.id.btn_main_tab1:
			setTabSelection(1);
			break;
		case R.id.btn_main_tab2:
			setTabSelection(2);
			break;
		case R.id.btn_main_tab3:
			setTabSelection(3);
			break;
		case R.id.btn_main_tab4:
			setTabSelection(4);
			break;
		}
		}
	}

	// 动态显示fragment
	public void setTabSelection(int index) {
		this.index = index;
		FragmentTransaction transaction = fm.beginTransaction();
		// Hiding everything first leaves only the chosen fragment visible. Fragments are hidden,
		// not removed, so they keep their state between switches. An index outside 1 to 4 leaves
		// all fragments hidden.
		hideFragments(transaction);
		switch (index) {
		case 1:
			if (null == fragment1) {
                fragment1 = new FragmentFirst1();
                transaction.add(R.id.fl_main_fragment, fragment1);
			} else {
				transaction.show(fragment1);
			}
			break;
		case 2:
			if (null == fragment2) {
				fragment2 = new FragmentSecond();
				transaction.add(R.id.fl_main_fragment, fragment2);
			} else {
				transaction.show(fragment2);
			}
			break;
		case 3:
			if (null == fragment3) {
				fragment3 = new FragmentThird();
				transaction.add(R.id.fl_main_fragment, fragment3);
			} else {
				transaction.show(fragment3);
			}
			break;
		case 4:
			if (null == fragment4) {
				fragment4 = new FragmentFirst();
				transaction.add(R.id.fl_main_fragment, fragment4);
			} else {
				transaction.show(fragment4);
			}
			break;

		}
		// Unlike commit, commitAllowingStateLoss does not throw if it runs after the state is
		// saved. The cost is that this change may be lost if the state is later restored.
		transaction.commitAllowingStateLoss();
	}
	private void hideFragments(FragmentTransaction transaction) {
		if (transaction != null) {
			if (fragment1 != null) {
				transaction.hide(fragment1);
			}
			if (fragment2 != null) {
				transaction.hide(fragment2);
			}
			if (fragment3 != null) {
				transaction.hide(fragment3);
			}
			if (fragment4 != null) {
				transaction.hide(fragment4);
			}

		}
	}

	@Override
	public void initData() {
		try {
			// If the native library cannot load, the error is printed and startup goes on.
			System.loadLibrary("locSDK7");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		// This fires onCheckedChanged, which adds the first fragment through setTabSelection(1).
		btn_main_tab1.setChecked(true);
		if (AtyUtils.islogin()) {
			gethongStatus();
		}
	}

	/**
	 * 连续点击两次退出
	 */
	long waitTime = 2000;
	long touchTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			long currentTime = System.currentTimeMillis();
			// For example, with touchTime at 0, a press at 10000 ms shows the hint and stores
			// 10000. A press at 11500 ms (a gap of 1500) finishes the activity. A press at 12500
			// ms instead shows the hint again and restarts the window.
			if ((currentTime - touchTime) >= waitTime) {
				MyUtils.showToast(mActivity, "再按一次，退出程序");
				touchTime = currentTime;
			} else {
				finish();
			}
			// Consuming the back key keeps the default back handling from running on any back
			// press.
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with request code 52 are not forwarded to any fragment.
		if (requestCode != 52) {
			if (which == 1) {
				if (null != fragment2) {
					fragment2.onActivityResult(requestCode, resultCode, data);
				}
			} else if (which == 0) {
				if (null != fragment1) {
					fragment1.onActivityResult(requestCode, resultCode, data);
				}

			} else if (which == 2) {

				if (null != fragment3) {
					fragment3.onActivityResult(requestCode, resultCode, data);
				}
			}
		}

	}

	public void toFirtSendgment() {
		// Same order as in onResume: select the tab, then sync the button.
		setTabSelection(2);
		btn_main_tab2.setChecked(true);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The static reference is cleared before teardown.
		activity = null;
		super.onDestroy();
	}

	private void showAgreementDialog() {
		DefaultHintDialog hintDialog = new DefaultHintDialog(mActivity);
		// The dialog cannot be cancelled, so the user must pick a button.
		hintDialog.dialog.setCancelable(false);
		int color1 = ContextCompat.getColor(mActivity, R.color.darkGray);
		int color2 = ContextCompat.getColor(mActivity, R.color.darkGrays);
		SpannableStringBuilder text = SpannableStringUtils.getBuilder("亲爱的用户，感谢您信任并使用本软件，我们依据相关法律制定了")
				.setForegroundColor(color1).append("《服务协议》").setForegroundColor(color2)
				.setClickSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						// Each span opens MesageActivity2 with a type extra: 1 for the first link
						// and 2 for the second.
						startActivity(new Intent(mActivity, MesageActivity2.class).putExtra("type", 1));
					}
				}).append("和").setForegroundColor(color1).append("《隐私政策》").setForegroundColor(color2)
				.setClickSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						startActivity(new Intent(mActivity, MesageActivity2.class).putExtra("type", 2));
					}
				}).append("，请您认真阅读并知悉。").setForegroundColor(color1).create();
		hintDialog.showHintDialog(text, "温馨提示", "不同意", "同意并使用", new HintDialogListener() {

			@Override
			public void clickConfirmButton() {
			}

			@Override
			public void clickCancelButton() {
				// Declining closes this activity; accepting does nothing further.
				finish();
			}
		});
	}

}
