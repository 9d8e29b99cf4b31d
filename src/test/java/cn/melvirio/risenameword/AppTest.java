/*
 * Base class for the app's Robolectric tests. It calls StubServer.start before each test class and
 * puts a new Volley queue into ZmNetUtils' private static field before each test, by reflection.
 * After each test it cancels and stops that queue. The queue records the URL of every finished
 * request in sent, so tests can assert which calls the app made. settle, opened and store let
 * subclasses wait on the main Looper, follow a started activity and seed StubServer's state.
 */
package cn.melvirio.risenameword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.melvirio.risenameword.net.ZmNetUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Robolectric 测试的共同起点：后台替身已启动；网络回复由主线程 Looper 交付。 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() {
		StubServer.start();
	}

	/** 本测试中 App 经 Volley 发出、已得到交付的请求的网址，依次记下 */
	public static final List<String> sent = new CopyOnWriteArrayList<>();

	/** 每个测试的 Volley 队列：和 ZmNetUtils 建的一样，另记下交付完的请求的网址 */
	@Before
	public void watchRequests() throws Exception {
		// sent is static, so it must be cleared here or URLs from the previous test would reach
		// this test's assertions.
		sent.clear();
		RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
		queue.addRequestFinishedListener(request -> sent.add(request.getUrl()));
		Field field = ZmNetUtils.class.getDeclaredField("queue");
		field.setAccessible(true);
		// The field is static, hence the null target; requests routed through ZmNetUtils.queue now
		// pass through this recording queue.
		field.set(null, queue);
	}

	/** 每个测试有自己的 Application 与主线程 Looper：上一个测试的 Volley 队列不再交付，停掉它。 */
	@After
	public void stopRequestQueue() throws Exception {
		Field field = ZmNetUtils.class.getDeclaredField("queue");
		field.setAccessible(true);
		RequestQueue queue = (RequestQueue) field.get(null);
		if (queue != null) {
			// Pending requests are cancelled and the dispatcher threads stopped, and the field is
			// nulled, so the next test's @Before installs a new queue.
			queue.cancelAll(request -> true);
			queue.stop();
			field.set(null, null);
		}
	}

	/** 让主线程 Looper 运转，直到条件成立（最多 30 秒）。 */
	public static boolean settle(BooleanSupplier done) {
		// 1200 rounds with a 25 ms sleep bound the wait at about 30 seconds (1200 × 25 = 30000
		// ms), plus the time spent idling and checking.
		for (int i = 0; i < 1200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and keeps looping instead of ending the wait early.
				Thread.currentThread().interrupt();
			}
		}
		return false;
	}

	/** App 接着用 startActivity 打开的界面：等它打开，须是 cls，像 Android 那样建起来 */
	public static <T extends Activity> T opened(Class<T> cls) {
		Intent[] next = new Intent[1];
		// The one-slot array lets the lambda hand out the Intent it polled; polling stops at the
		// first started activity.
		settle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		// If nothing was started within the wait, null is compared with cls's name, so the test
		// fails with a readable message instead of a NullPointerException.
		assertEquals(cls.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
		return Robolectric.buildActivity(cls, next[0]).setup().get();
	}

	/** 后台替身的内存状态 stubserver.Store 的字段（包内类，经反射）：放入 App 尚无路径建立的数据 */
	@SuppressWarnings("unchecked")
	public static <T> T store(String name) {
		try {
			// Class.forName is used because Store is package-private in stubserver; the caller
			// picks T, so a wrong type fails only at the caller's use, not here.
			Field field = Class.forName("stubserver.Store").getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
