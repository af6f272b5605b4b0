/*
 * Stand-in for the NetEase IM demo's demo.common.util.crash.AppCrashHandler: on an uncaught exception it
 * writes the trace to crash.log in the app's files, then hands the exception on to the handler before it.
 */
package demo.common.util.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    private static AppCrashHandler instance;
    private final File log;
    private final Thread.UncaughtExceptionHandler previous;

    private AppCrashHandler(Context context) {
        log = new File(context.getFilesDir(), "crash.log");
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try (PrintWriter out = new PrintWriter(new FileWriter(log, true))) {
            out.println("thread " + thread.getName() + ":");
            e.printStackTrace(out);
        } catch (Exception ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
