/*
 * Launch screen. It registers itself with AtyContainer, asks for basic permissions, shows the
 * splash layout and posts the installed version name with type "3" to a version endpoint. A "0000"
 * reply with isnew "1" moves on after two seconds. Any other isnew value starts the updater and
 * shows the update dialog, whose close button moves on after one second. A reply with another code
 * only toasts the server message. A network error toasts and moves on.
 */
package com.cyvaza.education;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.netease.nim.uikit.support.permission.MPermission;
import com.cyvaza.education.inter.OnClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.VersionBaseBean;
import com.cyvaza.education.util.AppUpdateUtil;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.view.UpdataDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页面
 */

public class SplashActivity extends Activity {

    /**
     * "1" means the installed version is current; it is overwritten by the server reply.
     */
    private String isnew = "1";//判断是否有新版本更新
    private String version_no, version_update;//版本号，更新地址
    private SharedPreferenceutils sharedPreferenceutils;
    private UpdataDialog updataDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        // The request is fired and not waited on, so the version check below starts whatever the
        // user answers.
        requestBasicPermission();

        //初始化SharedPreferenceutils
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        setContentView(R.layout.splash_view);

        // One dialog instance is shared by the reply callback and UpdataDialogOnclick, so the
        // close listener lands on the dialog that is shown.
        updataDialog = new UpdataDialog(this);

        postString();
    }

    /**
     * @function 返回当前程序版本名
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // PackageInfo is fetched with flags 0. A missing package throws, which postString catches,
        // and then no request is sent and the splash stays.
        String version = packInfo.versionName;
        return version;
    }


    public void postString() {
        try {
            // 当前应用的版本名称
            String versionName = getVersionName();

            Map<String, String> param = new HashMap<>();
            // The server compares this version name against its own; version_type is sent as the
            // fixed "3".
            param.put("version_no", versionName);
            param.put("version_type", "3");

            OkgoUtils okgoUtils = new OkgoUtils();
            // The reply body arrives as a string in retrunData. Failures arrive in onError.
            // retrunBitmap is left empty.
            okgoUtils.contentWeb(SplashActivity.this, "00002", "https://jy.example/msg", param, new UrlDataCallBack() {
                @Override
                public void retrunBitmap(Bitmap result) {

                }

                @Override
                public void retrunData(String result) {
                    Log.i("VersionBaseBean", "retrunData: " + result);
                    //判断是否是最新版本
                    VersionBaseBean versionBaseBean = GsonUtil.parseJsonWithGson(result, VersionBaseBean.class);
                    // Only msg_code "0000" counts as a valid answer.
                    if (versionBaseBean.getMsg_code().equals("0000")) {
                        // Only the first data entry is read, so the list must hold at least one
                        // entry.
                        VersionBaseBean.DataBean dataBean = versionBaseBean.getData().get(0);
                        version_no = dataBean.getVersion_no();
                        version_update = dataBean.getVersion_update();
                        isnew = dataBean.getIsnew();

                        // Exactly "1" means current. Any other value, such as "0", takes the
                        // update path.
                        if (isnew.equals("1")) {
                            //表示最新
                            goOnAfter(2000);
                        } else {
                            //更新版本
                            AppUpdateUtil.updateApk(SplashActivity.this, dataBean, updataDialog);
                            // The dialog is filled from the same dataBean passed to the updater,
                            // and its close listener is attached right after it is shown.
                            updataDialog.show(dataBean);
                            UpdataDialogOnclick();
                        }
                    } else {
                        // This branch opens no next screen, so the splash stays on the server's
                        // message.
                        ToastUtil.getShortToastByString(SplashActivity.this, versionBaseBean.getMsg());
                    }
                }

                @Override
                public void onError(Exception ex) {
                    // Without an answer the app goes on as with a current version (isnew stays "1").
                    ToastUtil.getShortToastByString(SplashActivity.this, "网络异常");
                    goOnAfter(2000);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After delayMs, opens the guide on the first launch and WelcomeActivity on later ones, then
     * closes the splash. The current-version answer, a failed request and the update dialog's
     * close button all go on this way.
     */
    private void goOnAfter(long delayMs) {
        // A Timer runs its task once on its own background thread after delayMs.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the timer's thread after this single run.
                timer.cancel();
                // The first-launch flag is cleared before the guide screen opens, so it is shown
                // once. Later launches set the other flag and open WelcomeActivity.
                if (sharedPreferenceutils.getisFirstType()) {
                    sharedPreferenceutils.setIsFirstType(false);
                    startActivity(new Intent(SplashActivity.this, GlideActivity.class));
                } else {
                    sharedPreferenceutils.setIsFirstTypenew(true);
                    Intent it = new Intent();
                    it.setClass(SplashActivity.this, WelcomeActivity.class);
                    startActivity(it);
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, delayMs);
    }

    /**
     * 弹出框的点击事件
     */
    private void UpdataDialogOnclick() {
        updataDialog.setOnClickLitener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only btn_close is handled; clicks with any other id do nothing.
                switch (view.getId()) {
                    case R.id.btn_close:
                        goOnAfter(1000);
                        break;

                }
            }
        });
    }

    /******************************************* 请求基本权限 *****************************************/

    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    /**
     * The permissions asked for at launch, all in one request under code 110.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_WIFI_STATE,
            android.Manifest.permission.ACCESS_NETWORK_STATE,
            android.Manifest.permission.CHANGE_WIFI_STATE,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.READ_PHONE_STATE,
    };

    private void requestBasicPermission() {
        MPermission.with(SplashActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }
}
