/*
 * Collects a feedback category, a description and contact text and posts them to the server. tv1
 * to tv4 act as a single-choice group: a tap gives the tapped option the chose icon and the other
 * three nochose, and stores its number "1" to "4" in back_type. tv5 submits only when both
 * ev_count and lianxi are non-empty, and the screen closes once the server accepts the post.
 */
package cn.melvirio.risenameword.actvity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.risenameword.BaseActivity2;
import cn.melvirio.risenameword.R;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

public class Feedback extends BaseActivity2 implements View.OnClickListener{
	
	
 
    TextView tv5,tv1,tv2,tv3,tv4;
    EditText ev_count,lianxi; 
    /**
     * Starts at "1", so a submission made without tapping a category sends category 1.
     */
    String back_type = "1";
    
	@Override
	public void onCreateThisActivity() {
		setContentView(R.layout.layout_feedback);
	}

	@Override
	public void initViews() {
		AtyUtils.initTitleBar(mActivity, true, "问题反馈", "", false, null); 
	     
	    tv1=(TextView)findViewById(R.id.tv1);
	    tv2=(TextView)findViewById(R.id.tv2);
	    tv3=(TextView)findViewById(R.id.tv3);
	    tv4=(TextView)findViewById(R.id.tv4);
	    tv5=(TextView)findViewById(R.id.tv5);
	     
	    ev_count =(EditText)findViewById(R.id.ev_count);
	    lianxi =(EditText)findViewById(R.id.lianxi);
 	}
 
	@Override
	public void initData() {
		 tv4.setOnClickListener(this);
		 tv1.setOnClickListener(this);
		 tv2.setOnClickListener(this);
		 tv3.setOnClickListener(this);
		 tv5.setOnClickListener(this);
		 
	 
	}
 
	@Override
	public void onClick(View v) {
		// Each option case sets all four icons, because no field records which option was shown as
		// chosen before.
		switch (v.getId()) {
		case R.id.tv1:
			 
			tv1.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.chose), null, null, null); 
			tv2.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.nochose), null, null, null); 
			tv3.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.nochose), null, null, null);
			tv4.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.nochose), null, null, null);
			back_type = "1";
			
			break;
			
		case R.id.tv2:
			tv2.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.chose), null, null, null); 
			tv1.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.nochose), null, null, null);
			tv3.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.nochose), null, null, null);
			tv4.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.nochose), null, null, null);
			back_type = "2";
			break;
			
		case R.id.tv3:
			  
			tv3.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.chose), null, null, null);
			tv1.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.nochose), null, null, null);
			tv2.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.nochose), null, null, null);
			tv4.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.nochose), null, null, null);
			back_type = "3";
			break;
			
		case R.id.tv4:
			   
			tv4.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.chose), null, null, null);
			tv1.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.nochose), null, null, null);
			tv2.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.nochose), null, null, null);
			tv3.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(mActivity, R.drawable.nochose), null, null, null);
			back_type = "4";
			break;
			
		case R.id.tv5: 
			
			// The checks run in order, so when both fields are empty only the description prompt
			// is shown.
			if (TextUtils.isEmpty(AtyUtils.getText(ev_count))) {
				AtyUtils.showShort(mActivity, "请填写反馈内容", true);
			} else if (TextUtils.isEmpty(AtyUtils.getText(lianxi))) {
				AtyUtils.showShort(mActivity, "请填写联系方式", true);
			}else {
				submitFeedback();
			}
			
			
		
			break;
		}
		
	}
	
	
	private void submitFeedback() {
 		 // The request carries uid, back_type and the two text fields, which are read again at
 		 // send time.
 		 Map<String, String> params =  API.getmap("uid", QiMing.mID);
 		 params.put("back_type",back_type);
 		  params.put("back_desc",AtyUtils.getText(ev_count));
		 params.put("back_tel", AtyUtils.getText(lianxi));
		 ZmStringRequest request = new ZmStringRequest("https://api.naming.example/index.php/index/index/back", params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Loger.i("TAG", response); 
				dismissDialog();
				
				// When API.filterJson rejects the response, nothing is shown here and the screen
				// stays open for another submit.
				if (API.filterJson(response)) {
				   AtyUtils.showShort(mActivity, "提交成功", true);
				   finish();
					
				}
				 
				
			}
		}, new Response.ErrorListener() { 
			
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				// A network error leaves the entered text in place, so the user can tap tv5 again.
				AtyUtils.showShort(mActivity, "网络不稳定，请稍后再试！", false);
				
				
			} 
		});
		 
		   ZmNetUtils.request(request);
	}

}
