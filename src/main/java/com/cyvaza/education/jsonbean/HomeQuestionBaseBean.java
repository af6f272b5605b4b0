/*
 * Models a record made of msg_code, msg and row_num strings plus a list of nested DataBean
 * entries, each holding ten string fields such as guess_title, guess_file_url and create_time. All
 * fields are private, and each one has a plain getter and setter that store or return the value
 * unchanged. Until its setters run, an instance returns null from every getter.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class HomeQuestionBaseBean {

    private String msg_code;
    private String msg;
    private String row_num;
    /**
     * Kept by reference rather than copied; getData returns this same list, so callers share it
     * and should check for null.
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
     * Static nested class, so entries can be built and used without an outer HomeQuestionBaseBean
     * and carry no reference to one.
     */
    public static class DataBean {

        private String class_id_three_name;
        private String class_id_two_name;
        private String class_id_one_name;
        private String guess_id;
        private String guess_title;
        /**
         * guess_file_url and url are independent strings; setting one does not change the other,
         * and neither value is checked for format.
         */
        private String guess_file_url;
        private String city_name;
        /**
         * create_time is raw text that nothing here parses, so any time ordering requires parsing
         * it first; a String comparison compares the values character by character.
         */
        private String create_time;
        private String url;
        private String guess_school;

        /**
         * The accessors below follow no field order; each reads or replaces a single field and
         * accepts null or empty values unchanged.
         */
        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getClass_id_two_name() {
            return class_id_two_name;
        }

        public void setClass_id_two_name(String class_id_two_name) {
            this.class_id_two_name = class_id_two_name;
        }

        public String getGuess_id() {
            return guess_id;
        }

        public void setGuess_id(String guess_id) {
            this.guess_id = guess_id;
        }

        public String getGuess_title() {
            return guess_title;
        }

        public void setGuess_title(String guess_title) {
            this.guess_title = guess_title;
        }

        public String getGuess_file_url() {
            return guess_file_url;
        }

        public void setGuess_file_url(String guess_file_url) {
            this.guess_file_url = guess_file_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getClass_id_one_name() {
            return class_id_one_name;
        }

        public void setClass_id_one_name(String class_id_one_name) {
            this.class_id_one_name = class_id_one_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getClass_id_three_name() {
            return class_id_three_name;
        }

        public void setClass_id_three_name(String class_id_three_name) {
            this.class_id_three_name = class_id_three_name;
        }

        public String getGuess_school() {
            return guess_school;
        }

        public void setGuess_school(String guess_school) {
            this.guess_school = guess_school;
        }
    }
}
