/*
 * Holds the parsed sign-in reply: a status pair (msg_code, msg) and a list of rows, each carrying
 * the coins earned as text, not as a number.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /teach_user 01295 (sign in today): the gold coins earned.
 */
public class SignClickBean {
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
        private String gold_count;

        public String getGold_count() {
            return gold_count;
        }
    }
}
