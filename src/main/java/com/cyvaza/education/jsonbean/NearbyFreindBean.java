/*
 * Holds a fixed row: all seven values are set once in the constructor and there are no setters, so
 * a changed row needs a new object. Only the name, picture, type name and distance have getters;
 * user_id, accid and jy_type are held but cannot be read through this class.
 */
package com.cyvaza.education.jsonbean;

/**
 * A row of the nearby list, built from a MyLocationDownBean.
 */
public class NearbyFreindBean {
    private String user_id;
    private String accid;
    private String user_name;
    private String user_img_url;
    private String jy_type;
    private String jy_type_name;
    private String distance;

    public NearbyFreindBean(String user_id, String accid, String user_name, String user_img_url, String jy_type, String jy_type_name, String distance) {
        this.user_id = user_id;
        this.accid = accid;
        this.user_name = user_name;
        this.user_img_url = user_img_url;
        this.jy_type = jy_type;
        this.jy_type_name = jy_type_name;
        this.distance = distance;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img_url() {
        return user_img_url;
    }

    public String getJy_type_name() {
        return jy_type_name;
    }

    public String getDistance() {
        return distance;
    }
}
