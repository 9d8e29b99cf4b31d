/*
 * Bottom purchase popup shared by subclasses. The constructor sets the title from type, and show
 * opens the popup and requests the price list. The response fills in the current and original
 * price for the entry whose type matches and enables the buy button. A buy click hands type and
 * price to the subclass's commit and closes the popup.
 */
package cn.melvirio.risenameword.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 购买弹窗（CommemtPop1、DaJiCommemtPop、StoreCommemtPop 共用）：
 * 显示 type 对应的商品（1 自选小吉名，2 自选大吉名，3 推荐名字，4 特惠套餐）及其现价、原价，
 * 点击购买交给宿主页面下单
 */
public abstract class CommemtPop implements View.OnClickListener {

	protected Context context;
	protected int type;
	private PopupWindow popupWindow;
	private TextView tv_now_price, tv_old_price, tv_pay;
	private String price;

	public CommemtPop(Context context, int type) {
		this.context = context;
		this.type = type;
		View view = View.inflate(context, R.layout.popuwin_store_comment, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_now_price = (TextView) view.findViewById(R.id.tv_now_price);
		tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);
		tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 原价划线
		tv_pay = (TextView) view.findViewById(R.id.tv_pay);
		tv_pay.setOnClickListener(this);
		tv_pay.setEnabled(false);// 价格取到后才能购买
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		// Types other than 1 to 4 leave the layout's own title text in place.
		switch (type) {
		case 1:
			tv_title.setText("自选小吉名");
			break;
		case 2:
			tv_title.setText("自选大吉名");
			break;
		case 3:
			tv_title.setText("推荐名字");
			break;
		case 4:
			tv_title.setText("特惠套餐");
			break;
		}
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
	}

	public void show(View anchor) {
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		// The price list is requested on every show, so reopening the popup fetches the prices
		// again.
		getPrice();
	}

	/**
	 * 获取套餐价格
	 */
	private void getPrice() {
		ZmNetUtils.request(new ZmStringRequest(API.three_tao_price, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JSONObject obj = JSON.parseObject(response);
				// The code is compared as a string, so a numeric 200 from fastjson also matches;
				// any other code shows the server's msg and leaves buying disabled.
				if (!"200".equals(obj.getString("code"))) {
					AtyUtils.showShort(context, obj.getString("msg"), false);
					return;
				}
				JSONArray data = obj.getJSONArray("data");
				for (int i = 0; i < data.size(); i++) {
					JSONObject item = data.getJSONObject(i);
					// Types are compared as strings. When no entry matches, the prices stay as
					// laid out and the button stays disabled; when several match, the last one
					// wins.
					if (String.valueOf(type).equals(item.getString("type"))) {
						price = item.getString("price");
						tv_now_price.setText(price + "元");
						tv_old_price.setText("原价" + item.getString("old_price") + "元");
						tv_pay.setEnabled(true);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				AtyUtils.showShort(context, "网络不稳定，请稍后再试！", false);
			}
		}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pay:// 立即购买
			// price is set by the time this runs, because the button is enabled only after a
			// matching entry has been read.
			commit(type, price);
			popupWindow.dismiss();
			break;
		case R.id.tv_cancel:// 关闭
			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 交给宿主页面下单
	 */
	protected abstract void commit(int type, String price);
}
