/*
 * Bundles three String request values set once in the constructor, with no accessors to read or
 * change them.
 */
package com.cyvaza.education.jsonbean;

public class ClassSetBean {
    private String code;
    private String key;
    private String sel_type;

    public ClassSetBean(String code, String key, String sel_type) {
        this.code = code;
        this.key = key;
        this.sel_type = sel_type;
    }
}
