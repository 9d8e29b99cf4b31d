package cn.melvirio.risenameword.net;

/**
 * Tittle Bar Interface
 * 
 * MyUtils initTitleBar(activity, rootView, true, true, title, true, icon, "",
 *         this); if MESSAGE to implemention init method, and
 *         initTitleHidingNunber(activity, rootView, number);
 */
public interface TitleBarInterface {

	void clickMenu();

}
