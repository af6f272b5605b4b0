/*
 * Holds six Strings fixed by the constructor, with no getters or setters. toString is the only
 * method that reads them.
 */
package com.cyvaza.education.jsonbean;

public class StudentDetailsBean {
    private String code;
    private String key;
    private String token;
    private String sel_type;
    private String cf_id;
    private String cf_type;

    /**
     * Lists every field with its value in single quotes. A null field prints as 'null', the same
     * as the four-letter string null.
     */
    @Override
    public String toString() {
        return "StudentDetailsBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", sel_type='" + sel_type + '\'' +
                ", cf_id='" + cf_id + '\'' +
                ", cf_type='" + cf_type + '\'' +
                '}';
    }

    public StudentDetailsBean(String code, String key, String token, String sel_type, String cf_id, String cf_type) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.sel_type = sel_type;
        this.cf_id = cf_id;
        this.cf_type = cf_type;
    }
}
