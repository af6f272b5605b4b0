/*
 * Static logger that sends every message to logcat and, when its priority meets the threshold and
 * a directory is set, appends it to a timestamped file. Each call captures its time and thread id,
 * then queues the work on one single-thread executor, so file appends happen one at a time in call
 * order. setup chooses the directory, threshold and file name. disable stops file output while
 * logcat output continues.
 */
package com.netease.neliveplayer.util.logging;

import android.text.TextUtils;
import android.util.Log;

import com.netease.neliveplayer.util.storage.StorageHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class LogUtils {
    /**
     * Formatted only inside the executor's single thread, so this shared SimpleDateFormat is never
     * used concurrently.
     */
    private static final DateFormat timeFormat;
    private static final DateFormat fileNameFormat;
    private static String logDir;
    private static int logLevel;
    private static String logFileName;
    /**
     * A single worker keeps entries in the file in submission order.
     */
    private static final Executor executor;

    static {
        // Default threshold until setup is called.
        logLevel = Log.DEBUG;
        timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
        fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * The file name has one-second resolution, so each later setup starts a new file unless it
     * runs within the same second.
     */
    public static void setup(String parentPath, int level) {
        logDir = parentPath;
        logLevel = level;
        logFileName = fileNameFormat.format(new Date()) + ".log";
    }

    public static void info(String TAG, String texto) {
        writeLog(Log.INFO, TAG, texto, null);
    }

    public static void error(String TAG, String texto) {
        errorWithStack(TAG, texto, null);
    }

    public static void errorWithStack(final String TAG, String texto, Throwable error) {
        writeLog(Log.ERROR, TAG, texto, error);
    }

    public static void debug(final String TAG, String texto) {
        writeLog(Log.DEBUG, TAG, texto, null);
    }

    public static void warn(final String TAG, String texto) {
        writeLog(Log.WARN, TAG, texto, null);
    }

    public static void warnWithStack(final String TAG, String texto, Throwable error) {
        writeLog(Log.WARN, TAG, texto, error);
    }

    private static void writeLog(final int level, final String tag, final String message, final Throwable throwable) {
        // Captured before queueing, so the entry shows the call time rather than the time it is
        // written.
        final long timestamp = System.currentTimeMillis();
        final long threadId = Thread.currentThread().getId();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String time = timeFormat.format(new Date(timestamp));
                // Logcat output ignores the threshold; for a null throwable the stack text is
                // empty.
                Log.println(level, tag, threadId + "/" + message + "\n" + Log.getStackTraceString(throwable));
                // Threshold check, e.g. a threshold of INFO (4) keeps DEBUG (3) entries out of the
                // file.
                if (logLevel > level) {
                    return;
                }
                if (TextUtils.isEmpty(logDir)) {
                    return;
                }
                StringBuilder out = new StringBuilder();
                out.append(time);
                out.append(": ");
                out.append(tag);
                out.append(": ");
                out.append(message);
                out.append("\n");
                if (throwable != null) {
                    out.append(Log.getStackTraceString(throwable));
                    out.append("\n");
                }
                // The path is recomputed on each write, so entries follow the most recent setup.
                appendToFile(out.toString(), getLogFilePath());
            }
        });
    }

    /**
     * ASSERT is above every level these methods use; the check runs on the executor, so entries
     * queued before this call are also kept out of the file.
     */
    public static void disable() {
        logLevel = Log.ASSERT;
    }

    /**
     * Opens the file in append mode for each message; returns false on empty input or any write
     * failure.
     */
    private static boolean appendToFile(String msg, String path) {
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(path)) {
            return false;
        }
        StorageHelper.getInstance().checkWritable();
        boolean res = true;
        BufferedWriter writer = null;
        try {
            FileWriter fwriter = new FileWriter(path, true);
            writer = new BufferedWriter(fwriter);
            writer.write(msg);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
        return res;
    }

    /**
     * Requires setup first, since logDir is used directly; creates the directory if missing and
     * adds a separator only when logDir lacks a trailing slash.
     */
    public static String getLogFilePath() {
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return logDir + (logDir.endsWith("/") ? "" : "/") + logFileName;
    }
}
