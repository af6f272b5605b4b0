package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /pay 00102 for an Alipay payment: pay is the order string handed to the payment screen.
 */
public class PayOrderBaseBean {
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

    public static class DataBean {
        private String pay;

        public String getPay() {
            return pay;
        }
    }
}
