/*
 * Models a response made of a status code, a message, a row count and a list of month groups,
 * where each group carries its own month text and a list of entries. Each entry holds a title,
 * teacher details, money, state and begin and end times. Every value, including counts and times,
 * is held as a String, and the accessors only read or write fields without checks, so any field
 * never set stays null.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * 约课,查约课日程基类
 */

public class RecentBroadcastBaseDean {

    /**
     * Status code kept as text, so any comparison against it has to be a String comparison, not a
     * numeric one.
     */
    private String msg_code;
    private String msg;
    /**
     * Row count as text; a caller that needs a number must parse it and handle null or non-numeric
     * values itself.
     */
    private String row_num;
    /**
     * Outer list of month groups; it is null until set, so callers iterating it should check for
     * null first.
     */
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One month group: a month label plus the entries listed under it, so the structure is two
     * levels deep, data then da.
     */
    public static class DataBean {

        private String month_str;
        /**
         * Entries of this group; like the outer list it may be null, and nothing keeps each
         * entry's own month_str equal to the group's.
         */
        private List<DaBean> da;

        public String getMonth_str() {
            return month_str;
        }

        public void setMonth_str(String month_str) {
            this.month_str = month_str;
        }

        public List<DaBean> getDa() {
            return da;
        }

        public void setDa(List<DaBean> da) {
            this.da = da;
        }

        /**
         * One entry of a month group; it repeats month_str, so the label can be read without going
         * back to the parent DataBean.
         */
        public static class DaBean {

            private String month_str;
            private String cf_id;
            private String cf_title;
            private String class_num;
            /**
             * Amount kept as text; no rounding or currency handling is done here, so formatting is
             * up to whoever reads it.
             */
            private String cf_money;
            private String user_id_teacher;
            private String user_img_url_teacher;
            private String user_name_teacher;
            private String channel_state;
            /**
             * Begin and end times are stored as given; neither is parsed or checked against the
             * other, so an end before a begin is not rejected.
             */
            private String cf_begin_time;
            private String cf_end_time;
            /**
             * The state value and its display name are separate fields; setting one never updates
             * the other.
             */
            private String cf_state;
            private String cf_state_name;
            /**
             * begin_day and time are further text fields, set independently of cf_begin_time, with
             * nothing derived between them.
             */
            private String begin_day;
            private String time;

            public String getMonth_str() {
                return month_str;
            }

            public void setMonth_str(String month_str) {
                this.month_str = month_str;
            }

            public String getCf_id() {
                return cf_id;
            }

            public void setCf_id(String cf_id) {
                this.cf_id = cf_id;
            }

            public String getCf_title() {
                return cf_title;
            }

            public void setCf_title(String cf_title) {
                this.cf_title = cf_title;
            }

            public String getClass_num() {
                return class_num;
            }

            public void setClass_num(String class_num) {
                this.class_num = class_num;
            }

            public String getCf_money() {
                return cf_money;
            }

            public void setCf_money(String cf_money) {
                this.cf_money = cf_money;
            }

            public String getUser_id_teacher() {
                return user_id_teacher;
            }

            public void setUser_id_teacher(String user_id_teacher) {
                this.user_id_teacher = user_id_teacher;
            }

            public String getUser_img_url_teacher() {
                return user_img_url_teacher;
            }

            public void setUser_img_url_teacher(String user_img_url_teacher) {
                this.user_img_url_teacher = user_img_url_teacher;
            }

            public String getUser_name_teacher() {
                return user_name_teacher;
            }

            public void setUser_name_teacher(String user_name_teacher) {
                this.user_name_teacher = user_name_teacher;
            }

            public String getChannel_state() {
                return channel_state;
            }

            public void setChannel_state(String channel_state) {
                this.channel_state = channel_state;
            }

            public String getCf_begin_time() {
                return cf_begin_time;
            }

            public void setCf_begin_time(String cf_begin_time) {
                this.cf_begin_time = cf_begin_time;
            }

            public String getCf_end_time() {
                return cf_end_time;
            }

            public void setCf_end_time(String cf_end_time) {
                this.cf_end_time = cf_end_time;
            }

            public String getCf_state() {
                return cf_state;
            }

            public void setCf_state(String cf_state) {
                this.cf_state = cf_state;
            }

            public String getCf_state_name() {
                return cf_state_name;
            }

            public void setCf_state_name(String cf_state_name) {
                this.cf_state_name = cf_state_name;
            }

            public String getBegin_day() {
                return begin_day;
            }

            public void setBegin_day(String begin_day) {
                this.begin_day = begin_day;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
