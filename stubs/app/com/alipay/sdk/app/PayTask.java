/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which no registry serves. It is the billing
 * stand-in of the Alipay payment: there is no Alipay on this phone, so no payment is made and payV2 answers
 * resultStatus "6001" (the user left the payment), i.e. unpaid. Only a test may set paid = true; then payV2 does
 * what Alipay's server would: it reports the trade as paid to the notify_url named in the order string
 * (out_trade_no, trade_status TRADE_SUCCESS) and answers "9000".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Whether the (absent) Alipay app pays; set by tests only. */
    public static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Pays the order string (key=value&...); call it off the main thread. Answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : String.valueOf(orderInfo).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                try {
                    fields.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (Exception e) {
                    fields.put(pair.substring(0, i), pair.substring(i + 1));
                }
            }
        }
        Map<String, String> result = new HashMap<>();
        if (!paid || fields.get("out_trade_no") == null) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
            return result;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("code=&out_trade_no=" + URLEncoder.encode(fields.get("out_trade_no"), "UTF-8")
                        + "&trade_status=TRADE_SUCCESS&total_amount=" + URLEncoder.encode(String.valueOf(fields.get("total_amount")), "UTF-8"))
                        .getBytes("UTF-8"));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (Exception e) {
            result.put("resultStatus", "6002");
            result.put("result", "");
            result.put("memo", "网络连接出错");
            return result;
        }
        result.put("resultStatus", "9000");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + fields.get("out_trade_no") + "\",\"code\":\"10000\"}}");
        result.put("memo", "");
        return result;
    }
}
