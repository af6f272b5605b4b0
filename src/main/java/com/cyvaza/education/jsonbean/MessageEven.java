/*
 * Holds cf_id, cf_type and sel_type, which the constructor takes in that order. Each field has a
 * getter and setter that store or return it unchanged, so an instance can be reused by overwriting
 * its fields.
 */
package com.cyvaza.education.jsonbean;

public class MessageEven {
    private String cf_id;
    private String cf_type;
    private String sel_type;

    public String getSel_type() {
        return sel_type;
    }

    public void setSel_type(String sel_type) {
        this.sel_type = sel_type;
    }

    public String getCf_id() {
        return cf_id;
    }

    public void setCf_id(String cf_id) {
        this.cf_id = cf_id;
    }
    public String getCf_type() {
        return cf_type;
    }

    public void setCf_type(String cf_type) {
        this.cf_type = cf_type;
    }
    public MessageEven(String cf_id, String cf_type,String sel_type) {
        this.cf_id = cf_id;
        this.cf_type = cf_type;
        this.sel_type = sel_type;
    }
}
