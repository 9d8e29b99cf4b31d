/*
 * Shows the twelve zodiac images in a grid right away and loads the zodiac descriptions they open
 * in the background. initData fills list from pic, binds the adapter with an empty Bean list, then
 * calls getinfo. On success getinfo puts the parsed beans into both urlBeans and the adapter. A
 * tap sends the bean at the same index to Shengxiaonew.
 */
package cn.melvirio.risenameword.actvity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.adapter.Shengxiaoadapter;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

public class ShierShengxiao extends BaseActivity2 implements AdapterView.OnItemClickListener{
	GridView gv_botem;
	/**
	 * Order matters: grid position i pairs this image with urlBeans.get(i), so the server's list
	 * must follow the same order.
	 */
	int[]pic   =  {R.drawable.pic33,R.drawable.pic34,R.drawable.pic35,R.drawable.pic36,R.drawable.pic37,R.drawable.pic38,R.drawable.pic39,R.drawable.pic40,R.drawable.pic41,R.drawable.pic42,R.drawable.pic43,R.drawable.pic44};
	List<Integer> list =new ArrayList<Integer>();
	Shengxiaoadapter Shengxiaoadapter;
	private List<Bean> urlBeans = new ArrayList<Bean>();
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_shiershengxiao);
	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "十二生肖", "", false, null);
		gv_botem = (GridView)findViewById(R.id.gv_botem);
	}

	@Override
	public void initData() {
		gv_botem.setOnItemClickListener(this);
				for(int i = 0;i<pic.length;i++){
					list.add(pic[i]);
				}
				Shengxiaoadapter=new Shengxiaoadapter(mActivity, new ArrayList<Bean>(), list);
				gv_botem.setAdapter(Shengxiaoadapter);
				getinfo();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Before a response arrives, or after a failed or rejected one, urlBeans is empty and taps
		// do nothing.
		if(urlBeans.size()>0){
			Bean Bean = urlBeans.get(position);
			startActivity(new Intent(mActivity, Shengxiaonew.class).putExtra("bean", Bean));
		}
	}
	private void getinfo() {
		ShowDialog("");
		// Sent with no parameters; a network error only closes the dialog and shows a toast,
		// leaving the grid without beans.
		ZmStringRequest zsr = new ZmStringRequest("http://api.namesite.example/index.php/index/index/zodiac",null, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				System.err.println("获取生肖数据:"+response);
				Log.e("TAG",response);
				if(API.filterJson(response)){
				urlBeans = API.parseJson(response, Bean.class);
				Shengxiaoadapter.setdata(urlBeans);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				AtyUtils.showShort(mActivity, "网络不稳定，请稍后再试！", false);
			}
		});
		ZmNetUtils.request(zsr);
	}
}
