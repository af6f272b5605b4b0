/*
 * Holds a status pair (msg_code, msg) and a list of rows, one per sign-in record, each holding
 * only its create_time as an unparsed string.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /teach_user 01296: the sign-in records of a year.
 */
public class SignInBean {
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
        private String create_time;

        public String getCreate_time() {
            return create_time;
        }
    }
}
