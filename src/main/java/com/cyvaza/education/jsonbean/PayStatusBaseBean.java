package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /pay 00101 (payment methods), also read for the status of /pay 01023. row_num is the
 * number of rows in data.
 */
public class PayStatusBaseBean {
    private String msg_code;
    private String msg;
    private String row_num;
    private List<DataBean> data;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getRow_num() {
        return row_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pay_id;
        private String pay_name;
        private String pay_img_url;

        public String getPay_id() {
            return pay_id;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getPay_img_url() {
            return pay_img_url;
        }
    }
}
