/*
 * Carries ten String request parameters fixed at construction; they have no accessors, and
 * toString is the one method that reads them back.
 */
package com.cyvaza.education.jsonbean;

public class AllOrederBean {
    private String code;
    private String key;
    private String token;
    private String cf_id;
    private String sel_type;
    private String cf_state;
    private String city_id;
    private String class_id_one;
    private String class_id_two;
    private String class_id_three;

    public AllOrederBean(String code, String key, String token, String cf_id, String sel_type, String cf_state, String city_id, String class_id_one, String class_id_two, String class_id_three) {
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
        // Builds a single-quoted name='value' listing of all ten fields in declaration order. A
        // null field prints as the text null, e.g. code='null', because string concatenation
        // converts null that way. The listing includes key and token as stored.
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
}
