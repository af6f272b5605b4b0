/*
 * A mutable holder for a status reply carrying msg_code, msg, row_num and a list of DataBean rows,
 * each with twenty-five String fields and a getter/setter pair for every one. Values pass through
 * untouched, and nothing parses the money, time or state text. Id fields sit beside their matching
 * name fields (class_id_one with class_id_one_name, city_id with city_name, cf_state with
 * cf_state_name), and no code keeps each pair consistent.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class AllOrederBaseBean {

    private String msg_code;
    private String msg;
    private String row_num;


    /**
     * Null until setData runs; the list is held by reference, so the caller's later changes stay
     * visible here.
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

    /**
     * Returns the same list instance, not a copy; iterating it needs a null check because no
     * default list is created.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested row type; a default constructor is implicit because none is declared, and
     * every field starts null.
     */
    public static class DataBean {


        private String class_id_one_name;
        private String class_id_one;
        private String class_id_two;
        private String cf_title;
        private String show_name;
        private String show_url;
        /**
         * cf_money and cf_teacher_money are Strings, so any arithmetic on them needs parsing
         * outside this class, which checks no format.
         */
        private String cf_money;
        private String cf_hour_text;
        private String class_num_text;
        private String cf_id;


        private String cf_text;
        private String cf_type;
        private String channel_id;


        /**
         * cf_state and cf_state_name are set separately, so changing one through its setter leaves
         * the other as it was.
         */
        private String cf_state;
        private String cf_state_name;
        private String action;
        private String class_id_two_name;
        /**
         * create_time is kept as the received text, with no date parsing or time zone handling
         * here.
         */
        private String create_time;
        private String cf_teacher_money;
        private String cf_instruction_type;
        /**
         * city_id and city_name are independent fields: setCity_id does not update city_name, nor
         * does setCity_name update city_id.
         */
        private String city_id;
        private String class_id_three;
        private String class_id_three_name;
        private String city_name;
        private String create_user_id;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(String create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getClass_id_one_name() {
            return class_id_one_name;
        }

        public void setClass_id_one_name(String class_id_one_name) {
            this.class_id_one_name = class_id_one_name;
        }

        public String getClass_id_three() {
            return class_id_three;
        }

        public void setClass_id_three(String class_id_three) {
            this.class_id_three = class_id_three;
        }

        public String getClass_id_three_name() {
            return class_id_three_name;
        }

        public void setClass_id_three_name(String class_id_three_name) {
            this.class_id_three_name = class_id_three_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getClass_num_text() {
            return class_num_text;
        }

        public void setClass_num_text(String class_num_text) {
            this.class_num_text = class_num_text;
        }

        public String getCf_state_name() {
            return cf_state_name;
        }

        public void setCf_state_name(String cf_state_name) {
            this.cf_state_name = cf_state_name;
        }

        public String getCf_title() {
            return cf_title;
        }

        public void setCf_title(String cf_title) {
            this.cf_title = cf_title;
        }

        /**
         * Returns the stored action text; nothing in this class interprets the value or acts on
         * it.
         */
        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getCf_money() {
            return cf_money;
        }

        public void setCf_money(String cf_money) {
            this.cf_money = cf_money;
        }

        public String getCf_text() {
            return cf_text;
        }

        public void setCf_text(String cf_text) {
            this.cf_text = cf_text;
        }


        public String getCf_teacher_money() {
            return cf_teacher_money;
        }

        public void setCf_teacher_money(String cf_teacher_money) {
            this.cf_teacher_money = cf_teacher_money;
        }

        /**
         * Returns cf_hour_text exactly as stored, with no unit conversion or formatting applied.
         */
        public String getCf_hour_text() {
            return cf_hour_text;
        }

        public void setCf_hour_text(String cf_hour_text) {
            this.cf_hour_text = cf_hour_text;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getCf_instruction_type() {
            return cf_instruction_type;
        }

        public void setCf_instruction_type(String cf_instruction_type) {
            this.cf_instruction_type = cf_instruction_type;
        }

        public String getCf_state() {
            return cf_state;
        }

        /**
         * Accepts any String, including null or empty text; no allowed set of states is enforced.
         */
        public void setCf_state(String cf_state) {
            this.cf_state = cf_state;
        }

        public String getClass_id_two_name() {
            return class_id_two_name;
        }

        public void setClass_id_two_name(String class_id_two_name) {
            this.class_id_two_name = class_id_two_name;
        }

        public String getClass_id_one() {
            return class_id_one;
        }

        public void setClass_id_one(String class_id_one) {
            this.class_id_one = class_id_one;
        }

        public String getCf_type() {
            return cf_type;
        }

        public void setCf_type(String cf_type) {
            this.cf_type = cf_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getClass_id_two() {
            return class_id_two;
        }

        public void setClass_id_two(String class_id_two) {
            this.class_id_two = class_id_two;
        }

        public String getCf_id() {
            return cf_id;
        }

        /**
         * No uniqueness is enforced, so two rows in data can carry the same cf_id.
         */
        public void setCf_id(String cf_id) {
            this.cf_id = cf_id;
        }

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public String getShow_url() {
            return show_url;
        }

        /**
         * Stores the text unchanged; no URL syntax check is made, so malformed or empty values
         * pass through.
         */
        public void setShow_url(String show_url) {
            this.show_url = show_url;
        }
    }
}
