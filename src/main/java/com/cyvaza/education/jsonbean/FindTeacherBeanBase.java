/*
 * Models a record made of msg_code, msg, row_num and total strings plus a list of nested DataBean
 * entries, each holding 19 string fields. Every field is private and has a plain getter and setter
 * that store or return the value unchanged. No method validates, converts or derives values. Each
 * field starts as null and stays null until its setter runs.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class FindTeacherBeanBase {

    private String msg_code;
    private String msg;
    private String row_num;

    /**
     * total is kept apart from row_num and from the size of data; no code here keeps them
     * consistent, and all of them are strings that a caller must parse before doing arithmetic.
     */
    private String total;


    /**
     * Null until setData runs; the list reference is stored without copying.
     */
    private List<DataBean> data;


    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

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
     * Returns the stored list itself, so edits made through it change this object; check for null
     * before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries exist without an outer FindTeacherBeanBase instance and
     * carry no reference to one.
     */
    public static class DataBean {

        private String user_img_url;

    /**
     * of_user_id, user_id and user_id_teacher are three independent fields; setting one never
     * fills or changes the others.
     */
    private String of_user_id;

        private String accid_teacher;
        /**
         * The three class_id_*_name_t fields are separate strings, with no order or dependency
         * enforced between them.
         */
        private String class_id_two_name_t;
        private String class_id_one_name_t;
        private String mi;
        private String teacher_context;


        private String teacher_year;
        private String city_name;
        private String school_name;
        private String class_id_three_name_t;


        private String cf_rt_id;
        /**
         * check_long_time, cf_num and the_num are text; any arithmetic on them needs parsing
         * first, and Integer.parseInt throws NumberFormatException on null, empty or non-numeric
         * values.
         */
        private String check_long_time;
        private String cf_num;
        private String the_num;
        private String assess;

        private String user_name;
        private String user_id;
        private String user_id_teacher;


        /**
         * These accessors perform no validation: null and empty strings are stored and returned
         * exactly as given.
         */
        public String getOf_user_id() {
            return of_user_id;
        }

        public void setOf_user_id(String of_user_id) {
            this.of_user_id = of_user_id;
        }
        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getClass_id_two_name_t() {
            return class_id_two_name_t;
        }

        public void setClass_id_two_name_t(String class_id_two_name_t) {
            this.class_id_two_name_t = class_id_two_name_t;
        }


        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getCf_rt_id() {
            return cf_rt_id;
        }

        public void setCf_rt_id(String cf_rt_id) {
            this.cf_rt_id = cf_rt_id;
        }

        public String getCf_num() {
            return cf_num;
        }

        public void setCf_num(String cf_num) {
            this.cf_num = cf_num;
        }


        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAccid_teacher() {
            return accid_teacher;
        }

        public void setAccid_teacher(String accid_teacher) {
            this.accid_teacher = accid_teacher;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public void setUser_img_url(String user_img_url) {
            this.user_img_url = user_img_url;
        }

        public String getTeacher_year() {
            return teacher_year;
        }

        public void setTeacher_year(String teacher_year) {
            this.teacher_year = teacher_year;
        }

        public String getUser_id_teacher() {
            return user_id_teacher;
        }

        public void setUser_id_teacher(String user_id_teacher) {
            this.user_id_teacher = user_id_teacher;
        }

        public String getTeacher_context() {
            return teacher_context;
        }

        public void setTeacher_context(String teacher_context) {
            this.teacher_context = teacher_context;
        }

        public String getClass_id_three_name_t() {
            return class_id_three_name_t;
        }

        public void setClass_id_three_name_t(String class_id_three_name_t) {
            this.class_id_three_name_t = class_id_three_name_t;
        }


        public String getAssess() {
            return assess;
        }

        public void setAssess(String assess) {
            this.assess = assess;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }


        public String getCheck_long_time() {
            return check_long_time;
        }

        public void setCheck_long_time(String check_long_time) {
            this.check_long_time = check_long_time;
        }

        public String getThe_num() {
            return the_num;
        }

        public void setThe_num(String the_num) {
            this.the_num = the_num;
        }


        public String getMi() {
            return mi;
        }

        public void setMi(String mi) {
            this.mi = mi;
        }

        public String getClass_id_one_name_t() {
            return class_id_one_name_t;
        }

        public void setClass_id_one_name_t(String class_id_one_name_t) {
            this.class_id_one_name_t = class_id_one_name_t;
        }
    }
}
