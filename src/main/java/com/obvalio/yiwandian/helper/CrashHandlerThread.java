package com.obvalio.yiwandian.helper;

import android.os.Looper;
import android.widget.Toast;

/**
 * Shows the crash notice on a thread of its own, since the crashed thread can no longer show it.
 */
final class CrashHandlerThread extends Thread {
	final CrashHandler crashHandler;

	CrashHandlerThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public final void run() {
		// Toast needs a Looper on this thread.
		Looper.prepare();
		Toast.makeText(crashHandler.context, "很抱歉，程序出现异常，即将退出。", Toast.LENGTH_LONG).show();
		// Blocks for good. Nothing in this class quits this looper.
		Looper.loop();
	}
}
