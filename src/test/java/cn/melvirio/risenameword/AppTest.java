package cn.melvirio.risenameword;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melvirio.risenameword.net.ZmNetUtils;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** Robolectric 测试的共同起点：后台替身已启动；网络回复由主线程 Looper 交付。 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() {
		StubServer.start();
	}

	/** 每个测试有自己的 Application 与主线程 Looper：上一个测试的 Volley 队列不再交付，停掉它。 */
	@After
	public void stopRequestQueue() throws Exception {
		Field field = ZmNetUtils.class.getDeclaredField("queue");
		field.setAccessible(true);
		RequestQueue queue = (RequestQueue) field.get(null);
		if (queue != null) {
			queue.cancelAll(request -> true);
			queue.stop();
			field.set(null, null);
		}
	}

	/** 让主线程 Looper 运转，直到条件成立（最多 30 秒）。 */
	public static boolean settle(BooleanSupplier done) {
		for (int i = 0; i < 1200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return false;
	}
}
