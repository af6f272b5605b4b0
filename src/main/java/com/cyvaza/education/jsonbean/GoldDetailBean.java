/*
 * Holds a status pair and the log rows as DataBean items, each with its id, amount, text and time,
 * all as strings.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /teach_user 00210: the gold-coin log, one row per change, paged by gold_id.
 */
public class GoldDetailBean {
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
        private String gold_id;
        /**
         * Amount of the change as text. Nothing here parses it, so any sign or number format is
         * exactly what the reply sent.
         */
        private String gold_num;
        private String gold_text;
        private String create_time;

        public String getGold_id() {
            return gold_id;
        }

        public String getGold_num() {
            return gold_num;
        }

        public String getGold_text() {
            return gold_text;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
