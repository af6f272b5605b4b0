/*
 * Holds code, key, jy_type, usn and pwd, set once by the constructor; the class declares no
 * getters, setters or toString.
 */
package com.cyvaza.education.jsonbean;

public class LoginBean {
    private String code;
    private String key;
    private String jy_type;
    private String usn;
    private String pwd;

    public LoginBean(String code, String key, String jy_type, String usn, String pwd) {
        this.code = code;
        this.key = key;
        this.jy_type = jy_type;
        this.usn = usn;
        this.pwd = pwd;
    }
}
