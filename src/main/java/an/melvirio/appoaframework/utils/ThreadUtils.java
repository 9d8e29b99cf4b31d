/*
 * Runs a task on a newly started background thread, or posts it to the handler copied from
 * BaseApplication when this class is loaded.
 */
package an.melvirio.appoaframework.utils;

import an.melvirio.appoaframework.application.BaseApplication;

import android.os.Handler;

public class ThreadUtils {

	private static Handler handler = BaseApplication.handler;

	public static void runInThread(Runnable run) {
		Thread thread = new Thread(run);
		thread.start();
	}

	public static void runUIThread(Runnable run) {
		handler.post(run);
	}

}
