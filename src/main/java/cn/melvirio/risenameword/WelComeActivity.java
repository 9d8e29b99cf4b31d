/*
 * Acts as a pass-through launch screen: when initData runs, it opens the main screen and closes
 * itself, with no views or setup.
 */
package cn.melvirio.risenameword;

import an.melvirio.appoaframework.activity.BaseActivity;

import android.content.Intent;

import cn.melvirio.risenameword.actvity.MainActivity;

public class WelComeActivity extends BaseActivity {

    @Override
    public void onCreateThisActivity() {
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        startActivity(new Intent(mActivity, MainActivity.class));
        // Finishing removes this screen from the back stack, so pressing back from the main screen
        // does not return here.
        finish();
    }

}
