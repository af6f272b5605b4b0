/*
 * Parsed by Gson from the pay-order reply. Besides the status pair, each data row carries the
 * merchant order number plus the fields of the WeChat payment request: app id, partner id, prepay
 * id, package, nonce, timestamp and sign.
 */
package com.cyvaza.education.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /pay 00102 for a WeChat payment: the fields of the WeChat pay request.
 */
public class WxPayOrderBaseBean {
    private String msg_code;
    private String msg;
    private List<DataBean> data;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Gson matches each field by its own name, except packageX, which takes the reply's package
     * key through the annotation. Keep the values exactly as received, timestamp included: sign is
     * computed over the others, so changing any of them would no longer match it.
     */
    public static class DataBean {
        private String out_trade_no;
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The key is package, a Java keyword.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
