/*
 * Holds twelve String fields, filled either all at once by the twelve-argument constructor or one
 * by one through setters after the no-argument constructor. No field is checked or derived from
 * another, and each getter returns exactly what was last stored. Fields that are never set stay
 * null.
 */
package com.cyvaza.education.jsonbean;

public class TeachersBoxBean {
    private String user_name;
    private String city_name;
    private String accid_teacher;
    private String user_img_url;
    private String school_name;
    private String user_assess;
    private String teacher_year;
    private String teacher_context;
    private String assess;
    private String user_id;
    private String the_num;
    private String class_id_one_name_t;

    /**
     * Parameters bind by position and all are String, so swapping two arguments, such as
     * user_assess and assess, still compiles and stores each value in the other's field. The order
     * is user_name, city_name, accid_teacher, user_img_url, school_name, user_assess,
     * teacher_year, teacher_context, assess, user_id, the_num, class_id_one_name_t.
     */
    public TeachersBoxBean(String user_name, String city_name, String accid_teacher, String user_img_url, String school_name, String user_assess, String teacher_year, String teacher_context, String assess, String user_id, String the_num, String class_id_one_name_t) {
        this.user_name = user_name;
        this.city_name = city_name;
        this.accid_teacher = accid_teacher;
        this.user_img_url = user_img_url;
        this.school_name = school_name;
        this.user_assess = user_assess;
        this.teacher_year = teacher_year;
        this.teacher_context = teacher_context;
        this.assess = assess;
        this.user_id = user_id;
        this.the_num = the_num;
        this.class_id_one_name_t = class_id_one_name_t;
    }

    /**
     * Leaves every field null, for use with the setters when values arrive one at a time.
     */
    public TeachersBoxBean() {
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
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

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getUser_assess() {
        return user_assess;
    }

    /**
     * user_assess and assess are distinct fields, and each setter updates only its own. ListBean
     * has only assess, so copying from it leaves user_assess null.
     */
    public void setUser_assess(String user_assess) {
        this.user_assess = user_assess;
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

    /**
     * the_num is text, so counting or sorting by it needs parsing by the caller.
     */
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
