package cn.melvirio.risenameword;

import an.melvirio.appoaframework.activity.BaseActivity;

public class WelComeActivity extends BaseActivity {

    @Override
    public void onCreateThisActivity() {
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

}
