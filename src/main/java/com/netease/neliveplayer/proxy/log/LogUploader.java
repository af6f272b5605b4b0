/*
 * Collects SDK log files and uploads them with device metadata. The constructor prunes the log
 * folder on the "NELogUtils" handler, starts a new log file through LogUtils and writes a device
 * header into it. It then uploads, on that handler, each pending upload recorded in the database
 * whose file still exists. buildHeader fills the shared logInfo JSON while writing that header.
 * uploadLog deletes the log file and its database row only after the upload result is accepted. A
 * maintainer must keep LogUtils.setup ahead of every LogUtils path or write call made here.
 */
package com.netease.neliveplayer.proxy.log;

import android.os.Build;

import com.netease.neliveplayer.NELivePlayerConfig;
import com.netease.neliveplayer.proxy.device.info.NetworkInfo;
import com.netease.neliveplayer.proxy.log.db.LogDatabase;
import com.netease.neliveplayer.proxy.log.db.PendingLog;
import com.netease.neliveplayer.util.file.FileUtil;
import com.netease.neliveplayer.util.logging.LogUtils;
import com.netease.neliveplayer.util.storage.StoragePaths;
import com.netease.neliveplayer.util.storage.StorageType;
import com.netease.neliveplayer.util.thread.HandlerCenter;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogUploader {

    /**
     * Static and non-final, so changing it redirects the uploads of every instance.
     */
    public static String uploadUrl = "https://sdkstats.live.126.net/sdklog/uploadsdklog";

    // log record
    public JSONObject logInfo = new JSONObject();
    /**
     * Created on first use by getDbHelper; go through that method, since the field is null until
     * then.
     */
    public LogDatabase dbHelper;
    private DateFormat timeFormat;
    /**
     * Starts at -1, the same value uploadLog treats as "no database record".
     */
    public int logId;
    /**
     * Path of the file LogUtils is currently appending to; uploadLog compares against it before
     * deleting.
     */
    public String logFilePath;
    private String logDir;
    private int logLevel;
    public boolean enabled;


    /**
     * logLevel is the lowest Android Log priority written to the file; lower levels still reach
     * logcat.
     */
    public LogUploader(int logLevel) {
        // A fixed locale keeps the header timestamp format independent of the device's default
        // locale.
        this.timeFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS", Locale.CHINA);
        this.logId = -1;
        this.logLevel = logLevel;
        this.logDir = StoragePaths.getPath(StorageType.TYPE_LOG);
        enabled = NELivePlayerConfig.getInstance().loggingEnabled;

        // Pruning is posted to the handler rather than run inline, so the caller does not wait on
        // walking and deleting files.
        HandlerCenter.getInstance().getHandler("NELogUtils").post(new Runnable() {
            @Override
            public final void run() {
                // drop the oldest fifth of the log files once the folder exceeds 10 MB
                if (logDir != null && FileUtil.getSize(new File(logDir)) > 10 * 1024 * 1024) {
                    File dir = new File(logDir);
                    File[] files = dir.listFiles();
                    // Keying by lastModified sorts ascending, so pollFirstEntry below always
                    // yields the oldest remaining file.
                    TreeMap<Long, String> treeMap = new TreeMap<>();
                    for (int i = 0; i < files.length; i++) {
                        treeMap.put(files[i].lastModified(), files[i].getAbsolutePath());
                    }
                    int size = treeMap.entrySet().size();
                    // Integer division: 23 files removes the 4 oldest, while fewer than 5 files
                    // removes none.
                    for (int i = 0; i < size / 5; i++) {
                        Map.Entry<Long, String> currentEntry = treeMap.pollFirstEntry();
                        File file = new File(currentEntry.getValue());
                        file.delete();
                    }
                }
            }
        });
        // Must run before getLogFilePath, which builds the path from the directory and file name
        // set here.
        LogUtils.setup(logDir, logLevel);
        logFilePath = LogUtils.getLogFilePath();
        try {
            // Placeholder value that is sent along with the other upload parameters.
            logInfo.put("url", "no_pull_url");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // Logged right after setup so the header is the first entry of the new file; buildHeader
        // also fills logInfo.
        LogUtils.debug("NELogUtils", buildHeader());
        // Pending records are read synchronously on the constructing thread; only the uploads are
        // posted to the handler.
        final List<PendingLog> pendingLogs = getDbHelper().getPendingLogs();
        HandlerCenter.getInstance().getHandler("NELogUtils").post(new Runnable() {
            @Override
            public final void run() {
                try {
                    for (PendingLog log : pendingLogs) {
                        try {
                            JSONObject obj = new JSONObject(log.content);
                            // A record whose file has vanished is deleted so it is not retried on
                            // the next start.
                            if (new File(log.path).exists()) {
                                uploadLog(obj, log.path, log.id);
                            } else {
                                deleteRecord(log.id);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

    }

    /**
     * Removes one row of the upload_log table by id; does nothing while the database handle is
     * null.
     */
    private void deleteRecord(int id) {
        LogDatabase dbHelper = getDbHelper();
        if (dbHelper.database != null) {
            dbHelper.database.delete("upload_log", "id = ?", new String[]{String.valueOf(id)});
        }
    }

    /**
     * Lazily creates the helper with the application context from the player config, then reuses
     * it.
     */
    public final LogDatabase getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new LogDatabase();
            dbHelper.init(NELivePlayerConfig.getContext());
        }
        return dbHelper;
    }

    /**
     * Every parameter value is sent as its toString text, so a nested JSON object travels as its
     * JSON string.
     */
    public final void uploadLog(JSONObject globalParam, String path, int logId) {
        String url = LogUploader.uploadUrl;
        Map<String, String> params = new HashMap<>();
        for (Iterator<String> keys = globalParam.keys(); ; ) {
            if (!keys.hasNext()) break;
            String k = keys.next();
            params.put(k, globalParam.opt(k).toString());
        }

        Map<String, String> files = new HashMap<>();
        // The log file is attached under the form field "sdkLog".
        files.put("sdkLog", path);
        UploadTask task = new UploadTask(url, params, files);
        boolean success = task.send();
        boolean isError = task.errors.size() > 0;
        // When the send fails without recording errors, nothing is cleaned up, so the file and
        // record stay for a later retry.
        if (success || isError) {
            // Only a true result from handleResult removes the file and its database row.
            boolean result = task.handleResult(isError, success);
            if (result) {
                // Stops file writes first when the file is the current log file, so the logging
                // below cannot recreate the file that is being deleted.
                if (path.equals(logFilePath)) {
                    LogUtils.disable();
                }
                File file = new File(path);
                if (file.exists()) {
                    boolean r = file.delete();
                    LogUtils.info("NELogUtils", "delete log file: " + r + "  " + path);
                }
                // -1 means the upload has no database row to remove.
                if (logId != -1) {
                    deleteRecord(logId);
                }
            }
        }
    }

    /**
     * Writes a readable header and fills logInfo in the same pass; model, CPU ABI and OS version
     * appear only in the text. Any exception ends the pass silently and returns what was appended
     * so far.
     */
    private String buildHeader() {
        StringBuilder header = new StringBuilder();
        try {
            logInfo.put("type", 1);
            logInfo.put("platform", 0);

            header.append("create_time = " + timeFormat.format(new Date()) + "\n");
            logInfo.put("create_time", System.currentTimeMillis());
            header.append("vendor = " + Build.MANUFACTURER + "\n");
            logInfo.put("manufacturer", Build.MANUFACTURER);
            header.append("model = " + Build.MODEL + "\n");
            header.append("cpuABI = " + Build.CPU_ABI + "\n");
            header.append("osVersion = " + Build.VERSION.RELEASE + "\n");
            String deviceId = NetworkInfo.instance.deviceId();
            header.append("device_id = " + deviceId + "\n");
            logInfo.put("device_id", deviceId);
            String network = NetworkInfo.instance.networkType();
            header.append("network = " + network + "\n");
            logInfo.put("network", network);
            String isp = NetworkInfo.instance.isp();
            header.append("isp = " + isp + "\n");
            // The header always shows the carrier, but logInfo gets it only when it is neither
            // null nor the literal "null".
            if (isp != null && !"null".equals(isp)) {
                logInfo.put("isp", isp);
            }

            header.append("sdk_version = v1.5.0-and\n");
            logInfo.put("sdk_version", "v1.5.0-and");
            // The blank line separates the header from the log entries that follow.
            header.append("\r\n");
        } catch (Exception e) {
        }
        return header.toString();
    }


}
