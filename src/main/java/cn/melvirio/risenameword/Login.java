/*
 * Runs a QQ or WeChat sign-in, sends the resulting profile to the naming service's login endpoint,
 * and opens MainActivity once the server answers with a user record. For QQ, control passes from
 * mTencent.login to LoginIUiListener, which stores openid and the access token and then asks for
 * the profile through GetUserInfoListener. That listener hands nickname, avatar and the shared
 * openid to commitToOurServer, and storeUser saves the returned user. For WeChat, only the
 * authorization request is sent from here; the screen closes when a message with what 200 arrives
 * on the handler published through QiMing.handler.
 */
package cn.melvirio.risenameword;

import an.melvirio.appoaframework.utils.MyUtils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.risenameword.actvity.MainActivity;
import cn.melvirio.risenameword.actvity.MesageActivity2;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.API;
import cn.melvirio.risenameword.net.Loger;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.net.ZmStringRequest;
import cn.melvirio.risenameword.utils.AtyUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Map;

public class Login extends BaseActivity2 implements View.OnClickListener {

    /**
     * Created fresh on every QQ click, so it is null until the user first taps the QQ button.
     */
    private Tencent mTencent;
    private LoginIUiListener loginIUiListener;
    private GetUserInfoListener getUserInfoListener;

    private IWXAPI api;
    /**
     * Filled by LoginIUiListener.onComplete and read later by GetUserInfoListener, so the QQ
     * profile step relies on the login step having run first.
     */
    private String openid;
    private String accessToken;
    private String expiresId;

    ImageView qq;
    ImageView wx;

    @Override
    public void onCreateThisActivity() {
        setContentView(R.layout.layout_login);

    }

    @Override
    public void initViews() {
        // The same app id is passed to createWXAPI and registerApp; both must match for sendReq in
        // onClick to reach WeChat.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Publishes this screen's handler in a static field, so other code can close this login
        // screen by sending message 200.
        QiMing.handler = handler;
        qq = (ImageView) findViewById(R.id.qq);
        wx = (ImageView) findViewById(R.id.wx);
        findViewById(R.id.tv_yonghuxieyi).setOnClickListener(this);
        findViewById(R.id.tv_yinsizhengce).setOnClickListener(this);
    }

    @Override
    public void initData() {
        qq.setOnClickListener(this);
        wx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq:
                // The progress dialog opened here stays up until a listener callback, the server
                // response, onRestart or message 200 dismisses it.
                ShowDialog("登录中...");
                String QQ_appId = "YOUR_QQ_APP_ID";
                mTencent = Tencent.createInstance(QQ_appId, this);
                loginIUiListener = new LoginIUiListener();
                // Scope "all" asks QQ for every permission; the result arrives in
                // loginIUiListener, either directly or through onActivityResult.
                mTencent.login(this, "all", loginIUiListener);
                break;
            case R.id.wx:
                ShowDialog("登录中...");
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for profile access, and state is a fixed tag that is
                // sent back with the authorization reply.
                req.scope = "snsapi_userinfo";
                req.state = "carjob_wx_login";
                api.sendReq(req);
                break;
            case R.id.tv_yonghuxieyi:
                // Both agreement links open MesageActivity2, and only the "type" extra differs: 1
                // for the user agreement, 2 for the privacy policy.
                startActivity(new Intent(mActivity, MesageActivity2.class).putExtra("type", 1));
                break;
            case R.id.tv_yinsizhengce:
                startActivity(new Intent(mActivity, MesageActivity2.class).putExtra("type", 2));
                break;
        }
    }

    /**
     * Second QQ step: receives the profile JSON once the token is set, and forwards nickname and
     * avatar to the server login.
     */
    private class GetUserInfoListener implements IUiListener {

        @Override
        public void onComplete(Object arg0) {
            MyUtils.showToast(mActivity, "登录成功");
            JSONObject jsonObject = JSON.parseObject(arg0.toString());
            // An empty nickname ends the flow silently: the dialog closes but no server login
            // happens.
            if (!TextUtils.isEmpty(jsonObject.getString("nickname"))) {
                String nickName = jsonObject.getString("nickname");
                String imageUrl = jsonObject.getString("figureurl_qq_2");
                // Login type "2" marks the account as QQ; openid comes from the outer field set in
                // the previous step.
                commitToOurServer(nickName, imageUrl, openid, "2");
            } else {
                dismissDialog();
            }
        }

        @Override
        public void onCancel() {
            MyUtils.showToast(mActivity, "登录失败");
            dismissDialog();
        }

        @Override
        public void onError(UiError arg0) {
            MyUtils.showToast(mActivity, "登录失败");
            dismissDialog();
        }
    }

    /*qq登录监听*/
    public class LoginIUiListener implements IUiListener {

        @Override
        public void onCancel() {
            dismissDialog();
            MyUtils.showToast(Login.this, "登录取消");
        }

        /**
         * Copies openid, token and expiry from the login reply into mTencent, then uses that token
         * to request the user's profile.
         */
        @Override
        public void onComplete(Object obj) {
            MyUtils.showToast(Login.this, "登录成功");
            JSONObject jsonObject = JSON.parseObject(obj.toString());
            openid = jsonObject.getString("openid");
            accessToken = jsonObject.getString("access_token");
            expiresId = jsonObject.getString("expires_in");
            mTencent.setOpenId(openid);
            mTencent.setAccessToken(accessToken, expiresId);
            QQToken qqToken = mTencent.getQQToken();
            UserInfo info = new UserInfo(Login.this, qqToken);
            getUserInfoListener = new GetUserInfoListener();
            info.getUserInfo(getUserInfoListener); // 获取用户信息
        }

        @Override
        public void onError(UiError uiError) {
            dismissDialog();
            MyUtils.showToast(Login.this, "登录失败");
        }
    }

    /**
     * Posts openid, nickname, avatar and login type as form parameters and, on a success response,
     * passes the "data" object to storeUser.
     */
    private void commitToOurServer(String nickName, String imageUrl, String openid,
                                   String login_type) {
        ShowDialog("");
        Map<String, String> params = API.getmap("openid", openid);
        params.put("nickname", nickName);
        params.put("pic", imageUrl);
        params.put("login_type", login_type);
        Loger.i("TAG", params.toString());
        ZmNetUtils.request(new ZmStringRequest("https://api.naming-service.example/index.php/index/index/login", params, new Response.Listener<String>() {
            private JSONObject jsonObject;

            @Override
            public void onResponse(String response) {
                dismissDialog();
                Loger.i("TAG", "登录成功：" + response);
                jsonObject = JSON.parseObject(response);
                // API.filterJson decides success; on failure the server's own message is shown and
                // the user stays on this screen.
                if (API.filterJson(response)) {
                    storeUser(jsonObject.getJSONObject("data"));
                } else {
                    AtyUtils.showShort(mActivity, API.parsemesage(response), true);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                AtyUtils.showShort(mActivity, "网络不稳定，请稍后再试！", true);
            }
        }));
    }

    /**
     * Expects user_id, user_nickname and user_pic in the data object; user_id goes both into
     * QiMing.mID for the running app and into SpUtils under "Guid".
     */
    public void storeUser(JSONObject jsonObject) {
        QiMing.mID = jsonObject.getString("user_id");
        SpUtils.putData(mActivity, "Guid", jsonObject.getString("user_id"));
        SpUtils.putData(mActivity, "t_Username", jsonObject.getString("user_nickname"));
        SpUtils.putData(mActivity, "t_UserPic", jsonObject.getString("user_pic"));
        Intent intent = new Intent(this, MainActivity.class);
        // The static toJump is set before startActivity so MainActivity can read it when it
        // starts.
        MainActivity.toJump = 1;
        startActivity(intent);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both listeners receive the same result so that the QQ SDK can deliver whichever step is
        // pending.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginIUiListener);
        Tencent.onActivityResultData(requestCode, resultCode, data, getUserInfoListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example after backing out of the QQ or WeChat app, clears
        // any dialog left open.
        dismissDialog();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 200 is handled; any other message is ignored.
            switch (msg.what) {
                case 200:
                    dismissDialog();
                    finish();
                    break;
            }
        }
    };
}
