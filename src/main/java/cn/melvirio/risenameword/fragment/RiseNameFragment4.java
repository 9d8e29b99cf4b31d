/*
 * Shows a picture fetched from the server and a button that opens MasterRiseNameActivity for a
 * logged-in user, or the Login screen otherwise. initData requests the picture path from the
 * pic_show endpoint with no parameters. When the reply's error is "0", the path from
 * data.pic_content is appended to the API host and passed to Universal Image Loader, which falls
 * back to a white drawable if loading fails.
 */
package cn.melvirio.risenameword.fragment;

import an.melvirio.appoaframework.fragment.BaseFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melvirio.risenameword.Login;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.actvity.MasterRiseNameActivity;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 大师的Fragment
 * 
 */
public class RiseNameFragment4 extends BaseFragment implements View.OnClickListener {

	/**
	 * Target of the fetched picture; set in initViews and written to by the loader's failure
	 * callback.
	 */
	private ImageView iv_image;

	public RiseNameFragment4() {
		super();
	}

	@Override
	public View onCreateThisFragment(LayoutInflater inflater, ViewGroup container) {
		return View.inflate(context, R.layout.fragment_rise_name4, null);
	}

	@Override
	public void initViews(View view) {
		iv_image = (ImageView) view.findViewById(R.id.iv_image);
		view.findViewById(R.id.tv_rise_name).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Login is checked at each click, so a user who logs in later reaches
						// MasterRiseNameActivity without the view being rebuilt.
						if (AtyUtils.islogin()) {
							startActivity(new Intent(context,
									MasterRiseNameActivity.class));
						} else {
							startActivity(new Intent(context, Login.class));
						}
					}
				});
	}

	@Override
	public void initData() {
		getPic();
	}

	/**
	 * Any error value other than "0", or a failed request, leaves the image view as inflated from
	 * the layout.
	 */
	private void getPic() {
		Map<String, String> params = new HashMap<String, String>();
		ZmNetUtils.request(new ZmStringRequest("http://api.qiming.example/index.php/index/index/pic_show", params,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogUtil.i("推荐名字数据", response);
						JSONObject obj = JSON.parseObject(response);
						if (obj.getString("error").equals("0")) {
							String imageUrl = obj.getJSONObject("data")
									.getString("pic_content");
							// The host is prepended with no separator added, so pic_content must
							// carry its own leading slash to form a usable address.
							ImageLoader.getInstance().displayImage(
									"http://api.qiming.example" + imageUrl, iv_image,
									new ImageLoadingListener() {

										@Override
										public void onLoadingStarted(
												String arg0, View arg1) {
										}

										@Override
										public void onLoadingFailed(
												String arg0, View arg1,
												FailReason arg2) {
											// Shows a white drawable instead, so a failed load
											// does not leave an earlier picture in place.
											iv_image.setImageResource(R.drawable.white);
										}

										@Override
										public void onLoadingComplete(
												String arg0, View arg1,
												Bitmap arg2) {
										}

										@Override
										public void onLoadingCancelled(
												String arg0, View arg1) {
										}
									});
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
	 * Has no cases, so any click routed here falls through to default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

}
