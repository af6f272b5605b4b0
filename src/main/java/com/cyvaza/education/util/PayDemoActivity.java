package com.cyvaza.education.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * The Alipay payment of an order: hands the signed order string the server made (/pay 00102,
 * pay_type "1") to Alipay and tells the user how it went. Whether the order is paid is the
 * server's to know (Alipay reports to it); this only shows Alipay's answer.
 */
public class PayDemoActivity {
    private static final String TAG = "PayDemoActivity";
    private Activity activity;
    private String pay;

    public PayDemoActivity(Activity activity, String pay) {
        this.activity = activity;
        this.pay = pay;
    }

    /** Pays order cf_id (of the given operate type, by the given way) with the order string. */
    public void doPay(final String cf_id, final String operateType, final String payWay) {
        Log.i(TAG, "doPay: cf_id " + cf_id + ", operate_type " + operateType + ", way " + payWay);
        final Handler handler = new Handler(Looper.getMainLooper());
        // Alipay must not be called on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(pay, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if (TextUtils.equals(status, "9000")) {
                            ToastUtil.getShortToastByString(activity, "支付成功");
                        } else if (TextUtils.equals(status, "8000")) {
                            ToastUtil.getShortToastByString(activity, "支付结果确认中");
                        } else if (TextUtils.equals(status, "6001")) {
                            ToastUtil.getShortToastByString(activity, "支付已取消");
                        } else {
                            ToastUtil.getShortToastByString(activity, "支付失败");
                        }
                    }
                });
            }
        }).start();
    }
}
