/*
 * Checks that ThreadUtils.runInThread runs its task on a thread other than the main one, and that
 * runUIThread called from that task reaches the main Looper's thread.
 */
package an.melvirio.appoaframework.utils;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cn.melvirio.risenameword.AppTest;

import org.junit.Test;

public class ThreadUtilsTest extends AppTest {

	private volatile Thread worker, ui;

	@Test
	public void workerPostsBackToMainThread() {
		ThreadUtils.runInThread(() -> {
			worker = Thread.currentThread();
			ThreadUtils.runUIThread(() -> ui = Thread.currentThread());
		});
		// settle keeps idling the main Looper until the UI task has recorded its thread, so both
		// volatile fields are set before the assertions read them.
		assertTrue(settle(() -> ui != null));
		assertNotSame(Looper.getMainLooper().getThread(), worker);
		assertSame(Looper.getMainLooper().getThread(), ui);
	}
}
