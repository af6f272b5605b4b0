/*
 * Models a result envelope: a code, a message and a row count beside a list of entries, each entry
 * a DataBean of twelve String fields. Values are only stored and returned. Nothing here parses the
 * time or money text, compares entries, or checks that row_num agrees with the list. Callers read
 * getData and then each entry's getters, so all interpretation happens outside these classes.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one yields an instance whose four fields
 * stay null until set.
 */
public class ToadayBroadcastBaseDean {

    private String msg_code;
    private String msg;
    /**
     * row_num is text kept apart from data; nothing ties it to data.size(), so the two can
     * disagree, and neither is updated when the other changes.
     */
    private String row_num;
    private List<DataBean> data;

    public String getMsg_code() {
        return msg_code;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRow_num() {
        return row_num;
    }

    public void setRow_num(String row_num) {
        this.row_num = row_num;
    }

    /**
     * Returns the stored list reference itself and null if setData was never called; adding or
     * removing through the result changes this object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so an entry is created without an outer instance; it is a separate type from the
     * DataBean classes nested in the other beans of this package.
     */
    public static class DataBean {

        private String cf_state_name;
        private String channel_state;
        /**
         * cf_begin_time and cf_end_time are plain Strings; nothing here parses them, so comparing
         * the two is text comparison unless the caller converts them.
         */
        private String cf_end_time;
        private String class_num;
        private String user_id_teacher;
        private String cf_title;
        private String cf_begin_time;
        private String cf_id;
        /**
         * cf_money is text; arithmetic needs a parse such as new BigDecimal(cf_money), which
         * throws on null or non-numeric content.
         */
        private String cf_money;
        private String user_img_url_teacher;
        private String cf_state;
        private String user_name_teacher;

        public String getCf_state_name() {
            return cf_state_name;
        }

        public void setCf_state_name(String cf_state_name) {
            this.cf_state_name = cf_state_name;
        }

        public String getChannel_state() {
            return channel_state;
        }

        public void setChannel_state(String channel_state) {
            this.channel_state = channel_state;
        }

        public String getCf_end_time() {
            return cf_end_time;
        }

        public void setCf_end_time(String cf_end_time) {
            this.cf_end_time = cf_end_time;
        }

        public String getClass_num() {
            return class_num;
        }

        public void setClass_num(String class_num) {
            this.class_num = class_num;
        }

        public String getUser_id_teacher() {
            return user_id_teacher;
        }

        public void setUser_id_teacher(String user_id_teacher) {
            this.user_id_teacher = user_id_teacher;
        }

        public String getCf_title() {
            return cf_title;
        }

        public void setCf_title(String cf_title) {
            this.cf_title = cf_title;
        }

        public String getCf_begin_time() {
            return cf_begin_time;
        }

        public void setCf_begin_time(String cf_begin_time) {
            this.cf_begin_time = cf_begin_time;
        }

        public String getCf_id() {
            return cf_id;
        }

        public void setCf_id(String cf_id) {
            this.cf_id = cf_id;
        }

        public String getCf_money() {
            return cf_money;
        }

        public void setCf_money(String cf_money) {
            this.cf_money = cf_money;
        }

        public String getUser_img_url_teacher() {
            return user_img_url_teacher;
        }

        public void setUser_img_url_teacher(String user_img_url_teacher) {
            this.user_img_url_teacher = user_img_url_teacher;
        }

        public String getCf_state() {
            return cf_state;
        }

        public void setCf_state(String cf_state) {
            this.cf_state = cf_state;
        }

        public String getUser_name_teacher() {
            return user_name_teacher;
        }

        public void setUser_name_teacher(String user_name_teacher) {
            this.user_name_teacher = user_name_teacher;
        }
    }
}
