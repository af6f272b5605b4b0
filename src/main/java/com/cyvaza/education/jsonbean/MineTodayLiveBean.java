/*
 * Carries the same response shape as the other list beans here, with msg_code, msg, row_num and a
 * list of DataBean rows, but each row holds timing and state values. All members are plain string
 * getter/setter pairs with no logic, so unset values read back as null. Unlike
 * MineRunningBaseBean, neither this class nor its DataBean implements Serializable, so standard
 * Java serialization of an instance throws NotSerializableException.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class MineTodayLiveBean {


    private String             msg_code;
    private String             msg;
    private String             row_num;
    /**
     * getData returns this same list reference and may return null when no rows were set.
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
     * All values are strings even where the sample shows numbers, such as state_code 3 and
     * class_num_begin 0; compare them as strings or parse with a check, because parsing an empty
     * value like the sample's cf_money fails.
     */
    public static class DataBean {
        /**
         * cf_money :
         * cf_begin_time : 8:20-8:55
         * cf_title : 课程标题课程标题课程标题课程标题课程标题课程标题课程标题
         * state_code : 3
         * class_num_begin : 0
         * cf_id : 20
         * state_name : 进行中
         * class_num : 课时：1
         */

        private String cf_money;
        /**
         * Holds a whole time range such as 8:20-8:55 in one string; splitting it into start and
         * end is left to callers.
         */
        private String cf_begin_time;
        private String cf_title;
        /**
         * state_code and state_name are independent fields, and nothing here derives one from the
         * other or keeps them matched.
         */
        private String state_code;
        private String class_num_begin;
        private String cf_id;
        private String state_name;
        private String class_num;
        /**
         * time_text and cf_money_go are separate from cf_begin_time and cf_money; each is stored
         * exactly as given, with no link to those fields.
         */
        private String time_text;
        private String cf_money_go;

        public String getCf_money_go() {
            return cf_money_go;
        }

        public void setCf_money_go(String cf_money_go) {
            this.cf_money_go = cf_money_go;
        }

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }

        public String getState_code() {
            return state_code;
        }

        public void setState_code(String state_code) {
            this.state_code = state_code;
        }

        public String getClass_num() {
            return class_num;
        }

        public void setClass_num(String class_num) {
            this.class_num = class_num;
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

        public String getState_name() {
            return state_name;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }

        public String getCf_money() {
            return cf_money;
        }

        public void setCf_money(String cf_money) {
            this.cf_money = cf_money;
        }

        public String getClass_num_begin() {
            return class_num_begin;
        }

        public void setClass_num_begin(String class_num_begin) {
            this.class_num_begin = class_num_begin;
        }


    }
}
