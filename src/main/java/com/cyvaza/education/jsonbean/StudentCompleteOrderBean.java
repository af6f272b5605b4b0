/*
 * Holds four Strings that only the constructor sets. The class has no methods to read or change
 * them afterwards.
 */
package com.cyvaza.education.jsonbean;

public class StudentCompleteOrderBean {

    private String code;
    private String key;
    private String token;
    private String cf_id;

    public StudentCompleteOrderBean(String code, String key, String token, String cf_id) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.cf_id = cf_id;
    }
}
