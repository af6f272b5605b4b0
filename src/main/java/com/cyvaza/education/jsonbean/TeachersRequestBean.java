/*
 * Holds fourteen String values in one mutable object, set all at once through the constructor and
 * then read or replaced one at a time through getter and setter pairs. No field is checked,
 * converted or defaulted, so each value stays exactly as passed, including null or empty text. The
 * object keeps no derived state, so a setter changes only its own field and nothing is recomputed.
 */
package com.cyvaza.education.jsonbean;

/**
 * Only the full constructor is declared, so Java supplies no no-argument constructor; any code
 * creating an instance must pass all fourteen values, using null for those it lacks.
 */
public class TeachersRequestBean {

    private String code;
    private String key;
    private String token;
    private String smart_sort;
    private String sex;
    private String work_year;
    private String city_id;
    private String city_name;
    private String teacher_type_one;
    private String teacher_type_two;
    private String teacher_type_three;
    private String x;
    private String y;
    private String sel_text;

    /**
     * Every parameter is a String taken by position, so swapping two arguments, such as city_id
     * and city_name, still compiles and silently stores each value in the other field; calls must
     * follow this exact parameter order.
     */
    public TeachersRequestBean(String code, String key, String token, String smart_sort, String sex, String work_year, String city_id, String city_name, String teacher_type_one, String teacher_type_two, String teacher_type_three, String x, String y, String sel_text) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.smart_sort = smart_sort;
        this.sex = sex;
        this.work_year = work_year;
        this.city_id = city_id;
        this.city_name = city_name;
        this.teacher_type_one = teacher_type_one;
        this.teacher_type_two = teacher_type_two;
        this.teacher_type_three = teacher_type_three;
        this.x = x;
        this.y = y;
        this.sel_text = sel_text;
    }



    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Accessor names keep the field underscores, as in getSmart_sort, so bean introspection
     * reports the property as smart_sort rather than smartSort.
     */
    public String getSmart_sort() {
        return smart_sort;
    }

    public void setSmart_sort(String smart_sort) {
        this.smart_sort = smart_sort;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getWork_year() {
        return work_year;
    }

    public void setWork_year(String work_year) {
        this.work_year = work_year;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getTeacher_type_one() {
        return teacher_type_one;
    }

    public void setTeacher_type_one(String teacher_type_one) {
        this.teacher_type_one = teacher_type_one;
    }

    public String getTeacher_type_two() {
        return teacher_type_two;
    }

    public void setTeacher_type_two(String teacher_type_two) {
        this.teacher_type_two = teacher_type_two;
    }

    public String getTeacher_type_three() {
        return teacher_type_three;
    }

    public void setTeacher_type_three(String teacher_type_three) {
        this.teacher_type_three = teacher_type_three;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getSel_text() {
        return sel_text;
    }

    public void setSel_text(String sel_text) {
        this.sel_text = sel_text;
    }
}
