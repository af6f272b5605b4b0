/*
 * Holds the twenty string values of one order request. They are filled only by a single
 * constructor and read back only through toString, which lists them in declaration order. There
 * are no getters or setters, so a new field must be added to the field list, the constructor
 * signature, the assignments and toString together, or it stays null or is missing from the
 * printout.
 */
package com.cyvaza.education.jsonbean;

public class OneOrderBean {
    /**
     * Every field is a String even where the sample below shows numbers or times, such as cf_money
     * 200 or class_num_begin 8:30, so no format or range is enforced when the object is built.
     */
    private String code;
    private String key;
    private String token;
    private String cf_type;
    private String cf_instruction_type;
    private String class_num_begin;
    private String class_num_end;
    private String cf_money;
    /*
    课程年龄段，必须有
     */
    private String class_id_one;
    private String class_id_one_name;
    /*
    学段，必须有
     */
    private String class_id_two;
    private String class_id_two_name;
    /*
    学科，必须有
     */
    private String class_id_three;
    private String class_id_three_name;
    /**
     * cf_begin_time sits between class_id_three_name and cf_hour in both the fields and the
     * constructor parameters, although the sample comment below leaves it out.
     */
    private String cf_begin_time;
    private String cf_hour;
    private String cf_title;
    private String cf_text;
    private String city_id;
    private String city_name;

    @Override
    public String toString() {
        return "OneOrderBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", cf_type='" + cf_type + '\'' +
                ", cf_instruction_type='" + cf_instruction_type + '\'' +
                ", class_num_begin='" + class_num_begin + '\'' +
                ", class_num_end='" + class_num_end + '\'' +
                ", cf_money='" + cf_money + '\'' +
                ", class_id_one='" + class_id_one + '\'' +
                ", class_id_one_name='" + class_id_one_name + '\'' +
                ", class_id_two='" + class_id_two + '\'' +
                ", class_id_two_name='" + class_id_two_name + '\'' +
                ", class_id_three='" + class_id_three + '\'' +
                ", class_id_three_name='" + class_id_three_name + '\'' +
                ", cf_begin_time='" + cf_begin_time + '\'' +
                ", cf_hour='" + cf_hour + '\'' +
                ", cf_title='" + cf_title + '\'' +
                ", cf_text='" + cf_text + '\'' +
                ", city_id='" + city_id + '\'' +
                ", city_name='" + city_name + '\'' +
                '}';
    }

    /**
     * code :
     * key :
     * token :
     * cf_type :  1表示悬赏课 2求课
     * cf_instruction_type :310
     * class_num_begin : 8:30
     * class_num_end : 9:00
     * cf_money : 200
     * class_id_one :
     * class_id_one_name :
     * class_id_two :
     * class_id_two_name :
     * class_id_three :
     * class_id_three_name :
     * cf_hour : 2
     * cf_title : 测试测试测试
     * cf_text : 测试测试测试内容
     * city_id : 2
     * city_name : 北京
     */



    public OneOrderBean(String code, String key, String token, String cf_type, String cf_instruction_type, String class_num_begin, String class_num_end, String cf_money, String class_id_one, String class_id_one_name, String class_id_two, String class_id_two_name, String class_id_three, String class_id_three_name, String cf_begin_time, String cf_hour, String cf_title, String cf_text, String city_id, String city_name) {
        // Each parameter is copied straight into its same-named field. With twenty String
        // parameters, the compiler cannot catch two arguments passed in the wrong order, such as
        // city_id and city_name, so callers must follow the signature exactly.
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
        this.city_name = city_name;
    }
}
