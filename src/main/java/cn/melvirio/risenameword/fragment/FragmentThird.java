/*
 * Drives a profile tab: onResume fills the avatar, the image badge and the name label from values
 * read through SpUtils, and initViews wires the tappable rows to the single onClick dispatcher.
 * Most rows check AtyUtils.islogin() and open their own screen when signed in, or the Login screen
 * otherwise. The avatar and its row instead open a Showbackeapp3 dialog with this fragment as
 * listener, whose onLogout callback also opens Login. The view fields are assigned only in
 * initViews, so onResume and initData rely on it having run first, and page start and end are
 * reported to MobclickAgent from onResume and onPause.
 */
package cn.melvirio.risenameword.fragment;

import an.melvirio.appoaframework.fragment.BaseFragment;
import an.melvirio.appoaframework.weight.CircularImage;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.Orderlist;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.AboutUs;
import cn.melvirio.risenameword.actvity.Feedback;
import cn.melvirio.risenameword.actvity.MainActivity;
import cn.melvirio.risenameword.actvity.MesageActivity;
import cn.melvirio.risenameword.actvity.MyCollect;
import cn.melvirio.risenameword.actvity.MyRed;
import cn.melvirio.risenameword.actvity.Showbackeapp3;
import cn.melvirio.risenameword.dialog.DefaultHintDialog;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.utils.AtyUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class FragmentThird extends BaseFragment implements View.OnClickListener,
		Showbackeapp3.OnGoodsPayListener {

	/**
	 * Shown only when a stored picture URL exists, hidden otherwise.
	 */
	private ImageView iv_image;
	LinearLayout ver;
	CircularImage iv_pgto;
	DefaultHintDialog dialogHint1;
	TextView username;
	LinearLayout tv_mylove;

	@Override
	public void onClick(View v) {
		// The avatar and its row fall into the same case, so a tap on either one gives the same
		// result.
		switch (v.getId()) {
		case R.id.iv_pgto:
		case R.id.ver:
			// Writes the current login state to standard error before branching on it.
			System.err.println("\u662f\u5426\u767b\u5f55" + AtyUtils.islogin());
			if (AtyUtils.islogin()) {
				// A new dialog is built on each tap, and registering this fragment routes its
				// onLogout callback to the Login screen.
				Showbackeapp3 showbackeapp = new Showbackeapp3(context);
				showbackeapp.setOnGoodsPayListener(this);
				showbackeapp.showDialog();
			} else {
				startActivity(new Intent(context, Login.class));
			}

			break;
		case R.id.tv_mylove:
			if (AtyUtils.islogin()) {
				startActivity(new Intent(context, Orderlist.class));
			} else {
				startActivity(new Intent(context, Login.class));
			}
			break;
		case R.id.risee:// 首页
			// The cast requires the host to be MainActivity; any other host throws
			// ClassCastException here.
			MainActivity activity = (MainActivity) context;
			activity.toFirtSendgment();
			break;
		case R.id.love: // 我的收藏
			if (AtyUtils.islogin()) {
				startActivity(new Intent(context, MyCollect.class));
			} else {
				startActivity(new Intent(context, Login.class));
			}

			break;
		case R.id.ll_red:
			if (AtyUtils.islogin()) {
				startActivity(new Intent(context, MyRed.class));
			} else {
				startActivity(new Intent(context, Login.class));
			}

			break;
		// Opens without a login check and passes type 1, while the about row below passes type 0.
		case R.id.changjian:
			startActivity(new Intent(context, MesageActivity.class).putExtra(
					"type", 1));
			break;
		case R.id.ll_feed:
			if (AtyUtils.islogin()) {
				startActivity(new Intent(context, Feedback.class));

			} else {
				startActivity(new Intent(context, Login.class));
			}

			break;
		case R.id.ll_aboutus:
			startActivity(new Intent(context, AboutUs.class).putExtra("type", 0));
			break;
		case R.id.ll_qianming:
			goToMarket("com.daocome.qianmingdashi");
			break;
		default:
			break;
		}
	}

	private void goToMarket(String packageName) {
		try {
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// Starts the store screen in its own task rather than on top of this one.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			AtyUtils.showShort(context,
					"\u60a8\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5Android\u5e94\u7528\u5e02\u573a",
					false);
			e.printStackTrace();
		}
	}

	public FragmentThird() {
		super();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both reads default to an empty string, so a missing picture URL takes the else branch.
		String name = (String) SpUtils.getData(context, "t_Username", "");
		String imsUrl = (String) SpUtils.getData(context, "t_UserPic", "");
		// Only the picture URL picks the branch, and the stored name is shown as is, even when
		// empty. Without a URL the avatar resets to R.drawable.logbg and the label gets fixed
		// text.
		if (!TextUtils.isEmpty(imsUrl)) {
			ImageLoader.getInstance().displayImage(imsUrl, iv_pgto);
			iv_image.setVisibility(View.VISIBLE);
			username.setText(name);
		} else {
			iv_pgto.setImageResource(R.drawable.logbg);
			iv_image.setVisibility(View.GONE);
			username.setText("\u767b\u5f55");
		}
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public View onCreateThisFragment(LayoutInflater inflater, ViewGroup container) {
		// The container is ignored and the layout is inflated with no parent.
		return View.inflate(context, R.layout.layout3, null);
	}

	@Override
	public void initViews(View view) {
		iv_image = (ImageView) view.findViewById(R.id.iv_image);
		tv_mylove = (LinearLayout) view.findViewById(R.id.tv_mylove);
		ver = (LinearLayout) view.findViewById(R.id.ver);
		iv_pgto = (CircularImage) view.findViewById(R.id.iv_pgto);
		username = (TextView) view.findViewById(R.id.username);
		view.findViewById(R.id.ll_aboutus).setOnClickListener(this);
		view.findViewById(R.id.ll_feed).setOnClickListener(this);

		view.findViewById(R.id.ver).setOnClickListener(this);
		view.findViewById(R.id.love).setOnClickListener(this);
		view.findViewById(R.id.tv_mylove).setOnClickListener(this);
		view.findViewById(R.id.tv_outapp).setOnClickListener(this);
		view.findViewById(R.id.changjian).setOnClickListener(this);
		view.findViewById(R.id.ll_qianming).setOnClickListener(this);
		iv_pgto.setOnClickListener(this);
		ver.setOnClickListener(this);
		view.findViewById(R.id.risee).setOnClickListener(this);
		view.findViewById(R.id.ll_red).setOnClickListener(this);

	}

	@Override
	public void initData() {
		// Registers the same listener on tv_mylove that initViews already set, so the click
		// behavior does not change.
		tv_mylove.setOnClickListener(this);
	}

	public static final String WEIXIN_CHATTING_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.profile";

	/**
	 * Copies the given text to the clipboard, then starts the launcher activity of the named
	 * component. Success shows one toast, and ActivityNotFoundException, thrown when that package
	 * is absent, shows another. Other exceptions are not caught.
	 */
	private void OpenWeiXin(String weixin) {
		try {
			ClipboardManager cm = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(weixin);

			Intent intent = new Intent(Intent.ACTION_MAIN);
			ComponentName cmp = new ComponentName("com.tencent.mm",
					"com.tencent.mm.ui.LauncherUI");
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cmp);
			startActivity(intent);
			AtyUtils.showShort(context,
					"\u5fae\u4fe1\u53f7\u5df2\u590d\u5236\u5230\u7c98\u8d34\u677f\uff0c\u8bf7\u4f7f\u7528", true);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			AtyUtils.showShort(context,
					"\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5b89\u88c5\u540e\u4f7f\u7528", true);
		}

	}

	@Override
	public void onLogout(String priceLow, String priceHigh) {
		startActivity(new Intent(context, Login.class));
	}
}
