/*
 * Holds five String request values that are set once through the constructor; with no getters or
 * setters, only reflection-based code can read them afterwards.
 */
package com.cyvaza.education.jsonbean;

public class AddFriendBean {

    private String  code;
    private String  key;
    private String  token;
    private String  user_phone;
    private String  jy_type;

    public AddFriendBean(String code, String key, String token, String user_phone, String jy_type) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.user_phone = user_phone;
        this.jy_type = jy_type;
    }
}
