/*
 * Holds four Strings set only by its constructor; no method reads or changes them afterwards.
 */
package com.cyvaza.education.jsonbean;

public class TeacherDetailBase {
    private String code;
    private String key;
    private String token;
    private String cf_rt_id;

    public TeacherDetailBase(String code, String key, String token, String cf_rt_id) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.cf_rt_id = cf_rt_id;
    }
}
