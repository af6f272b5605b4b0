/*
 * A mutable holder for a status reply with msg_code, msg, row_num and a list of DataBean rows of
 * ten String fields each. Rows carry a state value (cf_msg_state), its display text
 * (cf_msg_state_text) and button text, but no code here derives one from another. Every member is
 * a plain getter or setter.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class ClassAskBaseBean {

    private String msg_code;
    private String msg;
    private String row_num;
    /**
     * Null until setData runs; getData returns this same list reference.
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
     * Static nested row type; every field starts null and accepts any String, including empty
     * text.
     */
    public static class DataBean {

        private String user_img_url;
        private String user_name;
        private String class_id_two_name;
        /**
         * cf_msg_state and cf_msg_state_text are written by separate setters, so they can disagree
         * if only one is changed.
         */
        private String cf_msg_state;
        private String cf_title;
        private String cf_hour_text;
        private String cf_msg_state_text;
        private String cf_id;
        /**
         * Stored as given; nothing here chooses the button text from cf_msg_state.
         */
        private String cf_button_text;
        private String cf_money;

        public String getUser_img_url() {
            return user_img_url;
        }

        public void setUser_img_url(String user_img_url) {
            this.user_img_url = user_img_url;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getClass_id_two_name() {
            return class_id_two_name;
        }

        public void setClass_id_two_name(String class_id_two_name) {
            this.class_id_two_name = class_id_two_name;
        }

        public String getCf_msg_state() {
            return cf_msg_state;
        }

        public void setCf_msg_state(String cf_msg_state) {
            this.cf_msg_state = cf_msg_state;
        }

        public String getCf_title() {
            return cf_title;
        }

        public void setCf_title(String cf_title) {
            this.cf_title = cf_title;
        }

        public String getCf_hour_text() {
            return cf_hour_text;
        }

        public void setCf_hour_text(String cf_hour_text) {
            this.cf_hour_text = cf_hour_text;
        }

        public String getCf_msg_state_text() {
            return cf_msg_state_text;
        }

        public void setCf_msg_state_text(String cf_msg_state_text) {
            this.cf_msg_state_text = cf_msg_state_text;
        }

        public String getCf_id() {
            return cf_id;
        }

        public void setCf_id(String cf_id) {
            this.cf_id = cf_id;
        }

        public String getCf_button_text() {
            return cf_button_text;
        }

        public void setCf_button_text(String cf_button_text) {
            this.cf_button_text = cf_button_text;
        }

        public String getCf_money() {
            return cf_money;
        }

        /**
         * Keeps the text unchanged; callers that need a number must parse it and handle null or
         * bad input.
         */
        public void setCf_money(String cf_money) {
            this.cf_money = cf_money;
        }
    }
}
