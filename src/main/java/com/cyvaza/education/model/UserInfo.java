/*
 * Serializable holder for one user's profile fields, token and class assignments, exposed through
 * plain getters and setters with no validation. Setters accept null and store the reference as
 * given, and getters return the stored value. toString writes every field as name='value', so
 * unset fields show as 'null' and the token appears in full wherever the object is logged.
 */
package com.cyvaza.education.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes earlier serialized copies fail to deserialize with InvalidClassException.
 */
public class UserInfo implements Serializable {

    /**
     * Fields are written in this fixed order, not declaration order; a field added to the class
     * shows up here only if it is also added to this chain.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "class_id_one_t='" + class_id_one_t + '\'' +
                ", school_name='" + school_name + '\'' +
                ", user_img_id='" + user_img_id + '\'' +
                ", class_id_one_name='" + class_id_one_name + '\'' +
                ", user_email='" + user_email + '\'' +
                ", user_state='" + user_state + '\'' +
                ", user_name='" + user_name + '\'' +
                ", class_id_two_name='" + class_id_two_name + '\'' +
                ", jy_type='" + jy_type + '\'' +
                ", user_img_url='" + user_img_url + '\'' +
                ", user_assess='" + user_assess + '\'' +
                ", token='" + token + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", class_id_one='" + class_id_one + '\'' +
                ", teacher_context='" + teacher_context + '\'' +
                ", create_time='" + create_time + '\'' +
                ", class_id_two='" + class_id_two + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_sex='" + user_sex + '\'' +
                ", user_birthday='" + user_birthday + '\'' +
                ", class_id_one_name_t='" + class_id_one_name_t + '\'' +
                '}';
    }

    /**
     * The _t fields are separate values from their unsuffixed counterparts; nothing here copies
     * one to the other.
     */
    private String class_id_one_t;
    private String class_id_two_name;
    private String class_id_one_name_t;
    private String class_id_one_name;
    private String teacher_context;
    private String create_time;
    private String class_id_two;
    private String user_phone;
    private String user_id;
    private String class_id_one;
    private String user_sex;
    private String user_birthday;
    private String school_name;
    private String user_img_id;
    private String user_email;
    private String user_state;
    private String user_name;
    /**
     * The only int field, so it defaults to 0 rather than null when never set; toString still
     * prints it in quotes.
     */
    private int jy_type;
    private String user_img_url;
    private String user_assess;
    /**
     * Kept as plain text alongside the profile data, and included in both serialization and
     * toString.
     */
    private String token;

    public String getClass_id_one_t() {
        return class_id_one_t;
    }

    public void setClass_id_one_t(String class_id_one_t) {
        this.class_id_one_t = class_id_one_t;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getUser_img_id() {
        return user_img_id;
    }

    public void setUser_img_id(String user_img_id) {
        this.user_img_id = user_img_id;
    }

    public String getClass_id_one_name() {
        return class_id_one_name;
    }

    public void setClass_id_one_name(String class_id_one_name) {
        this.class_id_one_name = class_id_one_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_state() {
        return user_state;
    }

    public void setUser_state(String user_state) {
        this.user_state = user_state;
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

    /**
     * Returns 0 for an instance whose jy_type was never set, which cannot be told apart from an
     * explicit 0.
     */
    public int getJy_type() {
        return jy_type;
    }

    public void setJy_type(int jy_type) {
        this.jy_type = jy_type;
    }

    public String getUser_img_url() {
        return user_img_url;
    }

    public void setUser_img_url(String user_img_url) {
        this.user_img_url = user_img_url;
    }

    public String getUser_assess() {
        return user_assess;
    }

    public void setUser_assess(String user_assess) {
        this.user_assess = user_assess;
    }

    /**
     * Returns null until setToken is called; no other method here fills it.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getClass_id_one() {
        return class_id_one;
    }

    public void setClass_id_one(String class_id_one) {
        this.class_id_one = class_id_one;
    }

    public String getTeacher_context() {
        return teacher_context;
    }

    public void setTeacher_context(String teacher_context) {
        this.teacher_context = teacher_context;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getClass_id_one_name_t() {
        return class_id_one_name_t;
    }

    public void setClass_id_one_name_t(String class_id_one_name_t) {
        this.class_id_one_name_t = class_id_one_name_t;
    }

}
