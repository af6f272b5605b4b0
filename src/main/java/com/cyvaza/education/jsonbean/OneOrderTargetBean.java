/*
 * Holds the same request values as OneOrderBean plus accid_teacher, twenty-one strings in all.
 * They are set only through the constructor, with no accessors and no toString override, so apart
 * from field reflection the values cannot be read back and printing shows only the default Object
 * form.
 */
package com.cyvaza.education.jsonbean;

public class OneOrderTargetBean {

    private String code;
    private String key;
    private String token;
    private String cf_type;
    private String cf_instruction_type;
    private String class_num_begin;
    private String class_num_end;
    private String cf_money;
    private String class_id_one;
    private String class_id_one_name;
    private String class_id_two;
    private String class_id_two_name;
    private String class_id_three;
    private String class_id_three_name;
    private String cf_begin_time;
    private String cf_hour;
    private String cf_title;
    private String cf_text;
    private String city_id;
    private String accid_teacher;
    private String city_name;

    /**
     * accid_teacher comes between city_id and city_name here, whereas in OneOrderBean city_name
     * directly follows city_id. A call moved from one class to the other must insert the extra
     * argument at exactly that spot, or every later string shifts into the wrong field without any
     * compiler error.
     */
    public OneOrderTargetBean(String code, String key, String token, String cf_type, String cf_instruction_type, String class_num_begin, String class_num_end, String cf_money, String class_id_one, String class_id_one_name, String class_id_two, String class_id_two_name, String class_id_three, String class_id_three_name, String cf_begin_time, String cf_hour, String cf_title, String cf_text, String city_id, String accid_teacher, String city_name) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.cf_type = cf_type;
        this.cf_instruction_type = cf_instruction_type;
        this.class_num_begin = class_num_begin;
        this.class_num_end = class_num_end;
        this.cf_money = cf_money;
        this.class_id_one = class_id_one;
        this.class_id_one_name = class_id_one_name;
        this.class_id_two = class_id_two;
        this.class_id_two_name = class_id_two_name;
        this.class_id_three = class_id_three;
        this.class_id_three_name = class_id_three_name;
        this.cf_begin_time = cf_begin_time;
        this.cf_hour = cf_hour;
        this.cf_title = cf_title;
        this.cf_text = cf_text;
        this.city_id = city_id;
        this.accid_teacher = accid_teacher;
        this.city_name = city_name;
    }
}
