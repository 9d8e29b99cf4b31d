/*
 * An activity titled for the twelve constellations that shows a grid of twelve local images and
 * fetches matching Bean records from the server. initData fills the adapter with the drawables and
 * an empty Bean list, then calls getinfo. A response that passes filterJson replaces urlBeans and
 * the adapter's data. Tapping a cell opens Xingzuonew with the Bean at that position.
 */
package cn.melvirio.risenameword.actvity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.Bean;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.adapter.Xingzuo;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

public class Xiangzuo extends BaseActivity2 implements AdapterView.OnItemClickListener{
	GridView gv_botem;
	/**
	 * initData copies these drawables into list in this order, so grid position i shows pic[i].
	 */
	int[]pic = {R.drawable.pic45,R.drawable.pic46,R.drawable.pic47,R.drawable.pic48,R.drawable.pic49,R.drawable.pic50,R.drawable.pic51,R.drawable.pic52,R.drawable.pic53,R.drawable.pic54,R.drawable.pic55,R.drawable.pic56};
	List<Integer> list= new ArrayList<Integer>();
	Xingzuo xingzuoAdapter;
	private List<Bean> urlBeans= new ArrayList<Bean>();
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_shiershengxiao);
	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "十二星座", "", false, null);
		gv_botem = (GridView)findViewById(R.id.gv_botem);
	}

	@Override
	public void initData() {
		gv_botem.setOnItemClickListener(this);
				for(int i = 0;i<pic.length;i++){
					list.add(pic[i]);
				}
				xingzuoAdapter=new Xingzuo(mActivity, new ArrayList<Bean>(), list);
				gv_botem.setAdapter(xingzuoAdapter);
				getinfo();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Until the request succeeds urlBeans is empty, so taps are ignored; after that the grid
		// position indexes urlBeans directly.
		if(urlBeans.size()>0){
			Bean Bean = urlBeans.get(position);
			startActivity(new Intent(mActivity, Xingzuonew.class).putExtra("bean", Bean));
		}
	}
	private void getinfo() {
		// The progress dialog is dismissed in both the success and the error callback.
		ShowDialog("");
		ZmStringRequest zsr = new ZmStringRequest("http://api.namesite.example/index.php/index/index/constell",null, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				// When filterJson rejects the response, the dialog still closes, but urlBeans and
				// the adapter keep their previous contents.
				if(API.filterJson(response)){
				urlBeans = API.parseJson(response, Bean.class);
				xingzuoAdapter.setdata(urlBeans);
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
