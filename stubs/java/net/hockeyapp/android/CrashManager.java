// Stand-in for the HockeyApp crash-report service (net.hockeyapp.android), which can't be had here:
// it reaches no network. register() keeps the stack trace of an uncaught exception in the app's
// files; at the next register() the traces stored by earlier runs are written to the log (there
// is no server to send them to) and deleted.
package net.hockeyapp.android;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Scanner;

public class CrashManager {

	private static final String TAG = "HockeyApp";
	private static boolean installed;

	public static synchronized void register(Context context, String appIdentifier) {
		final File dir = context.getFilesDir();
		File[] traces = dir.listFiles();
		for (int i = 0; traces != null && i < traces.length; i++) {
			if (!traces[i].getName().endsWith(".stacktrace"))
				continue;
			try {
				Scanner s = new Scanner(traces[i], "UTF-8").useDelimiter("\\A");
				Log.w(TAG, appIdentifier + " crash: " + (s.hasNext() ? s.next() : ""));
				s.close();
			} catch (IOException e) {
				Log.w(TAG, e);
			}
			traces[i].delete();
		}
		if (installed)
			return;
		installed = true;
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex) {
				try {
					PrintStream out = new PrintStream(new FileOutputStream(new File(dir, System.currentTimeMillis() + ".stacktrace")));
					ex.printStackTrace(out);
					out.close();
				} catch (IOException e) {
					Log.w(TAG, e);
				}
				if (previous != null)
					previous.uncaughtException(thread, ex);
			}
		});
	}
}
