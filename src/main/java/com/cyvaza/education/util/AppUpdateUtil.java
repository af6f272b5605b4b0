/*
 * A two-step update download that shares static state. updateApk must run first, storing the
 * Activity and the version row. downloadApk then streams version_url over OkGo's OkHttp client
 * into filesDir/apk/education_<version_no>.apk and, on success, opens the system installer through
 * a FileProvider URI on the UI thread. An empty or malformed URL, a network error, a non-2xx reply
 * or a write error goes through failed, which shows a toast and re-enables the dialog's buttons on
 * the main thread.
 */
package com.cyvaza.education.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.cyvaza.education.jsonbean.VersionBaseBean;
import com.cyvaza.education.view.UpdataDialog;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App update: updateApk keeps the version check's reply; downloadApk fetches the package it names
 * (version_url) into the app's files and hands it to the system installer.
 */
public class AppUpdateUtil {

    /**
     * Authority passed to FileProvider.getUriForFile. It must equal the provider authority
     * declared for the app, or getUriForFile throws IllegalArgumentException.
     */
    public static final String FILE_PROVIDER = "com.cyvaza.education.fileprovider";

    /**
     * Static so that downloadApk, called later without arguments, can reach what updateApk stored.
     */
    private static Activity activity;
    private static VersionBaseBean.DataBean dataBean;

    public static void updateApk(Activity act, VersionBaseBean.DataBean bean, UpdataDialog updataDialog) {
        activity = act;
        dataBean = bean;
    }

    public static void downloadApk() {
        // If updateApk was never called, activity is null and the download returns without any
        // message.
        final Activity act = activity;
        if (act == null) {
            return;
        }
        if (TextUtils.isEmpty(dataBean.getVersion_url())) {
            failed(act);
            return;
        }
        // Example: version_no "3.2" gives files/apk/education_3.2.apk. A second download of the
        // same version overwrites it, because FileOutputStream truncates an existing file.
        final File apk = new File(new File(act.getFilesDir(), "apk"), "education_" + dataBean.getVersion_no() + ".apk");
        Request request;
        try {
            // OkHttp's builder throws IllegalArgumentException for a URL it cannot parse, such as
            // one without an http or https scheme, so the error is reported as a failed download
            // rather than crashing.
            request = new Request.Builder().url(dataBean.getVersion_url()).build();
        } catch (IllegalArgumentException e) {
            failed(act);
            return;
        }
        // enqueue runs these callbacks on an OkHttp worker thread, so the file is written off the
        // UI thread and the results are posted back to it.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(act);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // isSuccessful covers codes 200 to 299. Other codes are turned into an
                    // IOException so they share the failure path below.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Creates the apk folder on first use; without it, FileOutputStream cannot
                    // create the file.
                    apk.getParentFile().mkdirs();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(apk);
                    byte[] buf = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop; each pass
                    // copies up to 8192 bytes.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    out.close();
                    // Starting the installer goes through the Activity, so it is moved to the UI
                    // thread only after the file is fully written and closed.
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            install(act, apk);
                        }
                    });
                } catch (IOException e) {
                    failed(act);
                } finally {
                    // Closing the response releases its body and connection on both success and
                    // failure.
                    response.close();
                }
            }
        });
    }

    private static void install(Activity act, File apk) {
        Uri uri = FileProvider.getUriForFile(act, FILE_PROVIDER, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }

    /**
     * The dialog disabled its buttons when the download started; they come back so that the user can
     * try again.
     */
    private static void failed(final Activity act) {
        // failed is also reached from OkHttp's worker thread, so posting to the main looper keeps
        // the toast and button changes on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.getShortToastByString(act, "下载失败，请重试");
                UpdataDialog.btn_close.setEnabled(true);
                UpdataDialog.btn_start.setEnabled(true);
            }
        });
    }
}
