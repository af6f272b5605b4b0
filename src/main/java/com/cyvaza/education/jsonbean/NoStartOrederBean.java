/*
 * Bundles ten string request values that are set once through the constructor. There are no
 * accessors, so apart from field reflection the only way to read them back is toString, which
 * prints all ten in name='value' form.
 */
package com.cyvaza.education.jsonbean;

public class NoStartOrederBean {

    private String code;
    private String key;
    private String token;

    /**
     * All ten parameters are Strings, so swapping two arguments such as city_id and class_id_one
     * still compiles and stores values in the wrong fields; follow the order code, key, token,
     * cf_id, sel_type, cf_state, city_id, then the three class ids.
     */
    public NoStartOrederBean(String code, String key, String token, String cf_id, String sel_type, String cf_state, String city_id, String class_id_one, String class_id_two, String class_id_three) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.cf_id = cf_id;
        this.sel_type = sel_type;
        this.cf_state = cf_state;
        this.city_id = city_id;
        this.class_id_one = class_id_one;
        this.class_id_two = class_id_two;
        this.class_id_three = class_id_three;
    }

    @Override
    public String toString() {
        return "AllOrederBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", cf_id='" + cf_id + '\'' +
                ", sel_type='" + sel_type + '\'' +
                ", cf_state='" + cf_state + '\'' +
                ", city_id='" + city_id + '\'' +
                ", class_id_one='" + class_id_one + '\'' +
                ", class_id_two='" + class_id_two + '\'' +
                ", class_id_three='" + class_id_three + '\'' +
                '}';
    }

    /**
     * These fields are declared after the constructor and toString, yet both still use them,
     * because declaration position within a class does not matter.
     */
    private String cf_id;
    private String sel_type;
    private String cf_state;
    /*
    CityId
            */
    private String city_id;
    /*
            龄段
     */
    private String class_id_one;
    /*
            学段
     */
    private String class_id_two;
    /*
            学科
     */
    private String class_id_three;


}
