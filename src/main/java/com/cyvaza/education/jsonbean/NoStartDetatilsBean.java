/*
 * Bundles five string request values that are set only by the constructor; there are no getters or
 * setters, and toString prints all five, key and token included, in quoted name='value' form.
 */
package com.cyvaza.education.jsonbean;

public class NoStartDetatilsBean {

    @Override
    public String toString() {
        return "NoStartDetatilsBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", cf_id='" + cf_id + '\'' +
                ", cf_type='" + cf_type + '\'' +
                '}';
    }

    private String code;
    private String key;
    private String token;
    private String cf_id;
    private String cf_type;


    public NoStartDetatilsBean(String code, String key, String token, String cf_id, String cf_type) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.cf_id = cf_id;
        this.cf_type = cf_type;
    }
}
