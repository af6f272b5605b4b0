/*
 * A mutable holder for a status result with two separate record lists. msg_code, msg and row_num
 * sit at the top level, data1 holds Data1Bean rows of two text fields, and data holds DataBean
 * rows of fifteen String fields. Every member is a plain getter or setter, so fields stay null
 * until a setter or a reflective filler assigns them, and nothing checks the values or links them
 * to each other.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class AdolescentBaseBean {

    private String msg_code;
    private String msg;
    /**
     * row_num is kept as a String, and no code here compares it with the size of data or data1.
     */
    private String row_num;
    /**
     * data1 and data are independent lists; nothing ties an entry in one to an entry in the other
     * by position or by count.
     */
    private List<Data1Bean> data1;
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
     * Returns the stored list reference, not a copy, so edits made through it change this bean; it
     * is null until set.
     */
    public List<Data1Bean> getData1() {
        return data1;
    }

    /**
     * Stores the caller's list as it is, so later changes to that list show through getData1.
     */
    public void setData1(List<Data1Bean> data1) {
        this.data1 = data1;
    }

    /**
     * Returns the list reference itself; callers should check for null before iterating, since the
     * field has no default value.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so instances can be created without an enclosing AdolescentBaseBean.
     */
    public static class Data1Bean {

        private String sys_type_text6;
        private String sys_type_text7;

        public String getSys_type_text6() {
            return sys_type_text6;
        }

        public void setSys_type_text6(String sys_type_text6) {
            this.sys_type_text6 = sys_type_text6;
        }

        public String getSys_type_text7() {
            return sys_type_text7;
        }

        public void setSys_type_text7(String sys_type_text7) {
            this.sys_type_text7 = sys_type_text7;
        }
    }

    /**
     * Static nested row type; all fifteen fields are Strings, and none is parsed, trimmed or
     * checked.
     */
    public static class DataBean {

        private String user_id_teacher;
        private String teacher_year;
        private String teacher_context;
        private String class_id_three_name_t;
        private String assess;
        private String user_id;
        /**
         * Kept as text; any caller that needs a number must parse it and handle null or malformed
         * values itself.
         */
        private String the_num;
        private String class_id_one_name_t;
        private String class_id_two_name_t;
        private String school_name;
        private String city_name;
        private String user_name;
        private String accid_teacher;
        private String user_img_url;
        private String of_user_id;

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

        public String getUser_id_teacher() {
            return user_id_teacher;
        }

        public void setUser_id_teacher(String user_id_teacher) {
            this.user_id_teacher = user_id_teacher;
        }

        public String getTeacher_year() {
            return teacher_year;
        }

        public void setTeacher_year(String teacher_year) {
            this.teacher_year = teacher_year;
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

        public String getThe_num() {
            return the_num;
        }

        public void setThe_num(String the_num) {
            this.the_num = the_num;
        }

        public String getClass_id_one_name_t() {
            return class_id_one_name_t;
        }

        public void setClass_id_one_name_t(String class_id_one_name_t) {
            this.class_id_one_name_t = class_id_one_name_t;
        }
    }
}
