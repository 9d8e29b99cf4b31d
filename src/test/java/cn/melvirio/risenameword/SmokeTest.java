/*
 * Opens each screen listed in the screens table as a signed-out user, clicks any tab buttons given
 * for it, then tears it down. Before the loop it compares the table with the activities declared
 * for the package. For each screen, nullViews reads the Java source of the screen and its
 * fragments to find fields assigned from findViewById and reports those still null. quiet waits
 * between steps until the Volley queue has nothing in flight. All problems are collected and
 * reported in one assertion, so a single run lists every broken screen.
 */
package cn.melvirio.risenameword;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.melvirio.risenameword.actvity.*;
import cn.melvirio.risenameword.app.QiMing;
import cn.melvirio.risenameword.net.SpUtils;
import cn.melvirio.risenameword.net.ZmNetUtils;
import cn.melvirio.risenameword.wxapi.WXEntryActivity;
import cn.melvirio.risenameword.wxapi.WXPayEntryActivity;

import com.android.volley.RequestQueue;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

import io.tornerio.picker.ShowBigImageListActivity;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 冒烟：按调用方传的参数打开清单里的每个界面（未登录），MainActivity 的 4 个标签、RiseBameActivity 的 4 页、
 * RiseBameActivity1 的 3 页逐个点开；不得有异常，源码里由 findViewById 赋值的 View 字段都不得为 null。
 * 后台替身对尚无处理方法的接口答 404，界面也不得因此崩溃。
 */
public class SmokeTest extends AppTest {

	/**
	 * Button ids clicked in order after setup; a table row's optional third element names one of
	 * these arrays.
	 */
	private static final int[] MAIN_TABS = { R.id.btn_main_tab1, R.id.btn_main_tab2, R.id.btn_main_tab3, R.id.btn_main_tab4 };
	private static final int[] PAGES4 = { R.id.btn_tab1, R.id.btn_tab2, R.id.btn_tab3, R.id.btn_tab4 };
	private static final int[] PAGES3 = { R.id.btn_tab1, R.id.btn_tab2, R.id.btn_tab3 };

	@Test
	public void everyScreenOpens() throws Exception {
		// QiMing.mID is static and may hold an id from an earlier test; clearing it makes every
		// screen open signed out.
		QiMing.mID = "";// 未登录
		Context app = RuntimeEnvironment.getApplication();
		// 起名表单填好后 FragmentFirst1（及其日历、地区选择）写下的值
		String[][] sp = { { "sur", "王" }, { "sex", "1" }, { "textCount", "2" }, { "yangliData", "1990-05-12 08:30" },
				{ "privinceId", "330000" }, { "city", "杭州市" }, { "area", "西湖区" }, { "cityId", "330100" },
				{ "areaId", "330106" }, { "solaTime", "1" }, { "level", "1" } };
		// Written before any screen opens, so screens that read these keys find a filled-in form.
		for (String[] kv : sp) {
			SpUtils.putData(app, kv[0], kv[1]);
		}
		Bean master = new Bean();// MasterRiseNameActivity(1)/CreatOrder 填好表单后交出的
		master.xing = "王";
		master.sex = "男";
		master.namesize = "双字";
		master.birsday = "1990-05-12 08:30";
		master.address = "浙江杭州市西湖区";
		master.fother = "龙";
		master.mother = "蛇";
		master.jihui = "无";
		master.email = "wang@example.com";
		master.yongzi = "";
		master.qiwang = "";
		master.plan_id = "1";
		Bean article = new Bean();// ZiTI、Huzheng、ShierShengxiao、Xiangzuo 列表中的一项
		article.names_sur = "王";
		article.names_origin = "<p>源出姬姓</p>";
		article.names_famous = "<p>王羲之</p>";
		article.lore_title = "新生儿户口登记";
		article.lore_desc = "<p>出生一个月内办理</p>";
		article.zodiac_name = "龙";
		article.zodiac_fate = "<p>命运</p>";
		article.zodiac_thename = "辰龙";
		article.zodiac_nature = "<p>性格</p>";
		article.constell_name = "金牛座";
		article.constell_fate = "<p>命运</p>";
		article.constell_nature = "<p>性格</p>";
		Bundle wxLogin = new Bundle();// 微信的回答（替身默认：用户取消）
		// Each reply is an SDK response with errCode ERR_USER_CANCEL serialized into a Bundle,
		// later merged into the WX entry Intents as extras.
		SendAuth.Resp auth = new SendAuth.Resp();
		auth.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		auth.toBundle(wxLogin);
		Bundle wxPay = new Bundle();
		PayResp pay = new PayResp();
		pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		pay.toBundle(wxPay);

		// Each row is { activity class, Intent, optional int[] of tab ids }; a class may appear
		// several times with different extras, and each declared activity must appear at least
		// once.
		Object[][] screens = {
				{ WelComeActivity.class, new Intent() },
				{ MainActivity.class, new Intent(), MAIN_TABS },
				{ Login.class, new Intent() },
				{ Orderlist.class, new Intent() },
				{ AboutUs.class, new Intent().putExtra("type", 0) },
				{ ContractUsActivity.class, new Intent() },
				{ MesageActivity.class, new Intent() },
				{ MesageActivity2.class, new Intent().putExtra("type", 1) },
				{ MesageActivity2.class, new Intent().putExtra("type", 2) },
				{ MyCollect.class, new Intent() },
				{ MyRed.class, new Intent() },
				{ Feedback.class, new Intent() },
				{ Mylove.class, new Intent() },
				{ RiseBameActivity.class, new Intent().putExtra("sex", "1").putExtra("solar_time", "1")
						.putExtra("type", "1").putExtra("name", "王"), PAGES4 },
				{ RiseBameActivity1.class, new Intent().putExtra("sex", "1").putExtra("solar_time", "1")
						.putExtra("type", "1").putExtra("name", "王").putExtra("username", "子涵"), PAGES3 },
				{ CommitOrder.class, new Intent().putExtra("type", 1).putExtra("price", "9.9") },
				{ CommitOrder.class, new Intent().putExtra("type", 4).putExtra("price", "39.9") },
				{ RiseNameLockActivity.class, new Intent().putExtra("tyoe", "1") },
				{ RiseNameLockActivity.class, new Intent().putExtra("tyoe", "2") },
				{ RiseNameUpTextActvity.class, new Intent().putExtra("content", "王子涵") },
				{ SerarActvity.class, new Intent() },
				{ ZiTI.class, new Intent() },
				{ XingNews.class, new Intent().putExtra("bean", article) },
				{ QimingDaQuan.class, new Intent() },
				{ NameList.class, new Intent().putExtra("sex", "1").putExtra("type", "2") },
				{ ShierShengxiao.class, new Intent() },
				{ Shengxiaonew.class, new Intent().putExtra("bean", article) },
				{ Xiangzuo.class, new Intent() },
				{ Xingzuonew.class, new Intent().putExtra("bean", article) },
				{ Huzheng.class, new Intent() },
				{ XingNews2.class, new Intent().putExtra("bean", article) },
				{ MasterRiseNameActivity.class, new Intent() },
				{ MasterCreatOrder.class, new Intent().putExtra("bean", master) },
				{ MasterRiseNameActivity1.class, new Intent().putExtra("plan_id", "1") },
				{ MasterCreatOrder1.class, new Intent().putExtra("bean", master) },
				{ CreatOrder.class, new Intent().putExtra("plan_id", "1") },
				{ CreatOrder2.class, new Intent().putExtra("bean", master) },
				{ ShowBigImageListActivity.class, new Intent().putExtra("page", 0)
						.putExtra("ImageList", "[\"http://api.naming-service.example/pic/order.png\"]") },
				{ WXEntryActivity.class, new Intent().putExtras(wxLogin) },
				{ WXPayEntryActivity.class, new Intent().putExtras(wxPay) },
		};
		List<String> problems = new ArrayList<>();
		Set<String> unopened = new TreeSet<>();// 清单里的界面都要在表中
		// GET_ACTIVITIES is required here; without it the activities array of PackageInfo is null.
		for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
			unopened.add(info.name);
		}
		for (Object[] row : screens) {
			unopened.remove(((Class<?>) row[0]).getName());
		}
		// Missing rows are reported, but the loop still runs every listed screen.
		if (!unopened.isEmpty()) {
			problems.add("表中缺少: " + unopened);
		}
		for (Object[] row : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) row[0];
			String name = cls.getSimpleName();
			// getExtras returns null for an Intent without extras, hence the empty set below.
			Bundle extras = ((Intent) row[1]).getExtras();
			for (String key : extras == null ? new TreeSet<String>() : new TreeSet<>(extras.keySet())) {
				// The label adds extras in sorted key order and prints Bean values as Bean, for
				// example "CommitOrder price=9.9 type=1", so rows for the same class stay
				// distinguishable.
				name += " " + key + "=" + (extras.get(key) instanceof Bean ? "Bean" : extras.get(key));
			}
			// The problem count before this screen lets the log line tell whether the screen added
			// any.
			int before = problems.size();
			long t0 = System.currentTimeMillis();
			try {
				// setup takes the activity through create, start, postCreate and resume and makes
				// its window visible.
				ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, (Intent) row[1]).setup();
				Activity activity = controller.get();
				// Lets requests fired during creation be answered while the screen is still alive.
				quiet();
				int[] tabs = row.length > 2 ? (int[]) row[2] : new int[0];
				for (int tab : tabs) {
					activity.findViewById(tab).performClick();
					quiet();
				}
				problems.addAll(nullViews(name, activity));
				List<Fragment> fragments = new ArrayList<>();
				// The null check covers a fragment manager that returns no list.
				if (activity instanceof FragmentActivity && ((FragmentActivity) activity).getSupportFragmentManager().getFragments() != null) {
					for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
						// Entries may be null, and only fragments still added are checked.
						if (f != null && f.isAdded()) {
							fragments.add(f);
							problems.addAll(nullViews(name + "/" + f.getClass().getSimpleName(), f));
						}
					}
				}
				// Each tab is expected to add a page, so fewer added fragments than tab ids is
				// reported; for example, 4 tabs but 3 fragments.
				if (fragments.size() < tabs.length) {
					problems.add(name + ": 只打开了 " + fragments.size() + " 页 " + fragments);
				}
				// Running pause, stop and destroy checks teardown as well; quiet then lets
				// requests from those callbacks finish before the next screen.
				controller.pause().stop().destroy();
				quiet();
			} catch (Throwable t) {
				problems.add(name + ": " + t);
				t.printStackTrace();
			}
			System.out.println("冒烟 " + name + (problems.size() == before ? " 通过 " : " 有问题 ") + (System.currentTimeMillis() - t0) + " ms");
		}
		// Reset again so whatever the screens left in the static mID does not reach later tests.
		QiMing.mID = "";
		assertTrue(String.join("\n", problems), problems.isEmpty());
	}

	/** 源码里 "name = ...findViewById(" 赋值的 View 字段中，值为 null 的（沿父类上溯，只看 src/main/java 里的类） */
	private static List<String> nullViews(String where, Object screen) throws Exception {
		List<String> nulls = new ArrayList<>();
		// Captures the name assigned from findViewById, allowing an optional simple cast and one
		// optional receiver: "this.tv = (TextView) v.findViewById(" captures tv, but a receiver
		// with two dots such as a.b.findViewById( does not match.
		Pattern assign = Pattern.compile("(\\w+)\\s*=\\s*(?:\\(\\s*[\\w.]+\\s*\\)\\s*)?(?:\\w+\\s*\\.\\s*)?findViewById\\s*\\(");
		// Walks up the superclass chain and stops at the first class without a file under
		// src/main/java, so platform and library classes are never read.
		for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
			// The path is relative to the working directory, which must be the module root for any
			// source to be found.
			Path source = Paths.get("src/main/java", c.getName().replace('.', '/') + ".java");
			if (!Files.exists(source)) {
				break;
			}
			Set<String> assigned = new HashSet<>();
			Matcher m = assign.matcher(new String(Files.readAllBytes(source), "UTF-8"));
			while (m.find()) {
				assigned.add(m.group(1));
			}
			// Only fields declared on this class c are checked against names from its own file,
			// and only those whose type is a View.
			for (Field f : c.getDeclaredFields()) {
				if (View.class.isAssignableFrom(f.getType()) && assigned.contains(f.getName())) {
					f.setAccessible(true);
					// findViewById returns null when the id is absent from the inflated layout,
					// which is the case reported here.
					if (f.get(screen) == null) {
						nulls.add(where + ": " + c.getSimpleName() + "." + f.getName() + " 为 null");
					}
				}
			}
		}
		return nulls;
	}

	/** 让主线程运转，直到 Volley 队列里没有未答完的请求 */
	@SuppressWarnings("unchecked")
	private static void quiet() throws Exception {
		Field queueField = ZmNetUtils.class.getDeclaredField("queue");
		queueField.setAccessible(true);
		// mCurrentRequests is the queue's private set of added but unfinished requests, read by
		// reflection because RequestQueue keeps it private.
		Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
		current.setAccessible(true);
		// The result of settle is ignored: after about 30 s the test moves on even if requests are
		// still pending.
		settle(() -> {
			try {
				RequestQueue queue = (RequestQueue) queueField.get(null);
				// With no queue installed, nothing can be in flight.
				if (queue == null) {
					return true;
				}
				Collection<?> inFlight = (Collection<?>) current.get(queue);
				// Volley synchronizes on this set when it adds and finishes requests, so the read
				// takes the same lock.
				synchronized (inFlight) {
					return inFlight.isEmpty();
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
