/*
 * Shows the user's orders in one scrolling list built from two server lists, fetched one after the
 * other. getShop loads the order list, and then calls getQImingOrder whether it succeeds or fails.
 * getQImingOrder loads the naming orders and then calls upui, again on success or failure, so upui
 * runs once after both requests have finished. upui inflates one row per entry from each list.
 * Rows from the first list open an image viewer through chek; rows from the second list save their
 * inputs to SpUtils and reopen RiseBameActivity.
 */
package cn.melvirio.risenameword;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.risenameword.actvity.RiseBameActivity;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;
import cn.melvirio.risenameword.view.LinearLayout2_3;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import io.tornerio.picker.ShowBigImageListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Orderlist extends BaseActivity2 {

    @Override
    public void onCreateThisActivity() {
        setContentView(R.layout.layout_orderlist);

    }

    @Override
    public void initViews() {
        // Sets the title bar text; ll_lin receives the generated rows, and ll_noname is the
        // empty-state view.
        AtyUtils.initTitleBar(mActivity, true, "我的起名", "", false, null);
        ll_lin = (LinearLayout) findViewById(R.id.ll_lin);
        ll_noname = (LinearLayout) findViewById(R.id.ll_noname);
    }

    @Override
    public void initData() {
        // Starts the request chain; getQImingOrder and upui follow from the callbacks, not from
        // here.
        getShop();
    }

    /**
     * Rows whose click opens an image, read through the order_* fields of Bean.
     */
    List<Bean> ShopBeans = new ArrayList<>();
    /**
     * Naming orders, read through the surname, sex, birthday and similar fields of the same Bean
     * class; a list stays empty if its request fails.
     */
    List<Bean> ShopBeans2 = new ArrayList<>();

    /**
     * Second request in the chain, using the same user id as getShop; it ends in upui whatever the
     * outcome.
     */
    private void getQImingOrder() {
        ShowDialog("");
        Map<String, String> params = API.getmap("uid", QiMing.mID);
        ZmNetUtils.request(new ZmStringRequest("http://api.naming-service.example/index.php/index/index/qiming_order", params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        System.out.println("起名订单" + response);
                        if (API.filterJson(response)) {
                            ShopBeans2 = API
                                    .parseJson(response, Bean.class);

                        } else {
                            AtyUtils.showShort(mActivity,
                                    API.parsemesage(response), true);
                        }
                        // The screen is drawn even when filterJson rejects the reply, so the first
                        // list can still appear.
                        upui();
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                AtyUtils.showShort(mActivity, "网络不稳定，请稍后再试！", true);
                // A network error still leads to upui, which shows the empty state if both lists
                // are empty.
                upui();
            }
        }));
    }

    private void getShop() {
        ShowDialog("");
        Map<String, String> params = API.getmap("uid", QiMing.mID);
        ZmNetUtils.request(new ZmStringRequest("http://api.naming-service.example/index.php/index/index/order_list", params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        System.out.println("response" + response);
                        if (API.filterJson(response)) {
                            ShopBeans = API
                                    .parseJson(response, Bean.class);

                        } else {
                            AtyUtils.showShort(mActivity,
                                    API.parsemesage(response), true);
                        }
                        // A server-side rejection of the first list does not stop the second
                        // request.
                        getQImingOrder();
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // A network failure on the first list still moves on to the naming orders; no
                // toast is shown here, only in the second request.
                getQImingOrder();
            }
        }));
    }

    LinearLayout ll_lin;
    LinearLayout ll_noname;

    @SuppressLint("NewApi")
    private void upui() {
        // The empty-state view is shown only when both lists have no entries; one non-empty list
        // hides it.
        if (ShopBeans.size() == 0 && ShopBeans2.size() == 0) {
            ll_noname.setVisibility(View.VISIBLE);
        } else {
            ll_noname.setVisibility(View.GONE);
        }
        // Rows are appended to ll_lin after any it already holds, first-list rows before
        // second-list rows.
        for (int i = 0; i < ShopBeans.size(); i++) {
            View view = View.inflate(mActivity, R.layout.item_orderlist1, null);
            final ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);

            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
            LinearLayout2_3 ll_layout = (LinearLayout2_3) view.findViewById(R.id.ll_layout);
            Bean bean = ShopBeans.get(i);
            // Sex "1" selects the male icon; any other value selects the female one.
            if (bean.order_sex.equals("1")) {
                iv_image.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.icon_sex_nan));
            } else {
                iv_image.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.icon_sex_nv));
            }
            // order_num "1" labels a single-character given name and any other value a
            // two-character one; for example, order_name "Li" with order_num "2" shows "Li姓-双字名".
            if (bean.order_num.equals("1")) {
                tv_name.setText(bean.order_name + "姓-" + "单字名");
            } else {
                tv_name.setText(bean.order_name + "姓-" + "双字名");
            }
            tv_time.setText(bean.order_date);
            tv_address.setText(bean.order_city);
            // Status "1" shows the under-review background, which chek also treats as not
            // clickable through; other values show the open background.
            if (bean.order_status.equals("1")) {
                ll_layout.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.icon_dashi_shenhe));
            } else {
                ll_layout.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.icon_dashi_open));
            }
            // The bean travels in the view tag so the shared chek listener knows which order was
            // tapped.
            view.setTag(bean);
            view.setOnClickListener(new chek());
            ll_lin.addView(view);
        }
        for (int i = 0; i < ShopBeans2.size(); i++) {
            View view = View.inflate(mActivity, R.layout.item_orderlist1, null);
            final ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);

            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
            LinearLayout2_3 ll_layout = (LinearLayout2_3) view.findViewById(R.id.ll_layout);
            final Bean bean = ShopBeans2.get(i);
            // Second-list fields are checked for emptiness first, so a missing sex, is_num or
            // birthday leaves that part of the row at its layout default.
            if (!TextUtils.isEmpty(bean.sex)) {
                if (bean.sex.equals("1")) {
                    iv_image.setBackgroundResource(R.drawable.icon_sex_nan);
                } else {
                    iv_image.setBackgroundResource(R.drawable.icon_sex_nv);
                }
            }
            if (!TextUtils.isEmpty(bean.is_num)) {
                if (bean.is_num.equals("1")) {
                    tv_name.setText(bean.surname + "姓-" + "单字名");
                } else {
                    tv_name.setText(bean.surname + "姓-" + "双字名");
                }
            }
            if (!TextUtils.isEmpty(bean.birthday)) {
                if (!TextUtils.isEmpty(bean.birthday)) {
                    // The birthday is parsed with getFormatData2, and the result is reformatted
                    // with getFormatData5 for display.
                    tv_time.setText(AtyUtils.getFormatData5(AtyUtils
                            .getFormatData2(bean.birthday)));
                }
            }
            tv_address.setText(bean.town_name);
            // Only pay_status "1" changes the background; other values keep the layout's own.
            if (bean.pay_status.equals("1")) {
                ll_layout.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.icon_qimingqquzi));
            }

            view.setTag(bean);
            // Each row captures its final bean directly instead of using the view tag.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the order's inputs under keys other screens read; area_id is
                    // concatenated with "" to store it as a String.
                    SpUtils.putData(mActivity, "sur", bean.surname);
                    SpUtils.putData(mActivity, "sex", bean.sex);
                    SpUtils.putData(mActivity, "yangliData", bean.birthday);
                    SpUtils.putData(mActivity, "textCount", bean.is_num);
                    SpUtils.putData(mActivity, "areaId", bean.area_id + "");

                    // is_save is passed under the key "type", and the surname under "name".
                    startActivity(new Intent(mActivity,
                            RiseBameActivity.class).putExtra("sex", bean.sex)
                            .putExtra("solar_time", bean.solar_time)
                            .putExtra("type", bean.is_save)
                            .putExtra("name", bean.surname));
                }
            });
            ll_lin.addView(view);
        }
    }

    /**
     * Shared click handler for first-list rows, reading the order from the tag set in upui.
     */
    class chek implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Bean bean = (Bean) v.getTag();
            // For orders with status "1" the tap does nothing.
            if (bean.order_status.equals("1")) {

            } else {
                List<String> ss = new ArrayList<String>();
                // Builds a one-image list by joining the service host with the relative path in
                // order_centent.
                ss.add("http://api.naming-service.example" + bean.order_centent);
                // The viewer receives the list as a JSON array string and starts at index 0, the
                // only image.
                startActivity(new Intent(mActivity,
                        ShowBigImageListActivity.class).putExtra("page", 0)
                        .putExtra("ImageList", JSON.toJSONString(ss)));
            }
        }
    }

}
