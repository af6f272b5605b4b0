/*
 * Holds code, key and type_id, set once by the constructor; the class declares no accessors.
 */
package com.cyvaza.education.jsonbean;

public class HomeTitleBarBean {
    private String code;
    private String key;
    private String type_id;

    public HomeTitleBarBean(String code, String key, String type_id) {
        this.code = code;
        this.key = key;
        this.type_id = type_id;
    }
}
