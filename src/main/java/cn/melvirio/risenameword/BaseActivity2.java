package cn.melvirio.risenameword;

import an.melvirio.appoaframework.activity.BaseActivity;

/**
 * 应用界面基类：同框架的 BaseActivity（onCreate中依次调用 onCreateThisActivity、initViews、initData，
 * ShowDialog 显示加载框，dismissDialog 关闭）
 */
public abstract class BaseActivity2 extends BaseActivity {

}
