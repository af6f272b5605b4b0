/*
 * Holds five Strings fixed at construction, with no getters or setters. toString is the only
 * method that reads them.
 */
package com.cyvaza.education.jsonbean;

public class TeacherCampaignListBean {

    private String code;
    private String key;
    private String token;
    private String cf_id;
    private String cf_rt_id;

    /**
     * Each field prints as name='value', and a null field prints as name='null'.
     */
    @Override
    public String toString() {
        return "TeacherCampaignListBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", cf_id='" + cf_id + '\'' +
                ", cf_rt_id='" + cf_rt_id + '\'' +
                '}';
    }

    public TeacherCampaignListBean(String code, String key, String token, String cf_id, String cf_rt_id) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.cf_id = cf_id;
        this.cf_rt_id = cf_rt_id;
    }
}
