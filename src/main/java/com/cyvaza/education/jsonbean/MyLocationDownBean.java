/*
 * Holds one nearby person with a setter for each field, since the screens build it one field at a
 * time from the raw reply. user_x and user_y have setters but no getters, so the coordinates can
 * be stored here but not read back through this class. NearbyFreindBean takes seven of these
 * values; the coordinates and exits are not among them.
 */
package com.cyvaza.education.jsonbean;

/**
 * A person near the user, as the nearby screens fill it by hand from the raw reply of /teach_cf
 * 01013. exits marks a person the radar already shows.
 */
public class MyLocationDownBean {
    private String user_id;
    private String accid;
    private String user_name;
    private String user_img_url;
    private String jy_type;
    private String jy_type_name;
    /**
     * Distance as text, in whatever unit and format the reply gives.
     */
    private String distance;
    private String user_x;
    private String user_y;
    /**
     * A boolean field starts as false, so a new person counts as not yet shown until
     * setExits(true) is called.
     */
    private boolean exits;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_img_url() {
        return user_img_url;
    }

    public void setUser_img_url(String user_img_url) {
        this.user_img_url = user_img_url;
    }

    public String getJy_type() {
        return jy_type;
    }

    public void setJy_type(String jy_type) {
        this.jy_type = jy_type;
    }

    public String getJy_type_name() {
        return jy_type_name;
    }

    public void setJy_type_name(String jy_type_name) {
        this.jy_type_name = jy_type_name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setUser_x(String user_x) {
        this.user_x = user_x;
    }

    public void setUser_y(String user_y) {
        this.user_y = user_y;
    }

    public boolean isExits() {
        return exits;
    }

    public void setExits(boolean exits) {
        this.exits = exits;
    }
}
