/*
 * Holds five Strings fixed at construction, with no setters or getters. Only toString exposes
 * them, as one line of text.
 */
package com.cyvaza.education.jsonbean;

public class StudentCampaignListBean {
    private String code;
    private String key;
    private String token;
    private String cf_id;
    private String cf_rs_id;

    /**
     * Prints each value between single quotes, so a null field shows as code='null', which looks
     * the same as the literal text null.
     */
    @Override
    public String toString() {
        return "TeacherCampaignListBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", cf_id='" + cf_id + '\'' +
                ", cf_rs_id='" + cf_rs_id + '\'' +
                '}';
    }

    public StudentCampaignListBean(String code, String key, String token, String cf_id, String cf_rs_id) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.cf_id = cf_id;
        this.cf_rs_id = cf_rs_id;
    }
}
