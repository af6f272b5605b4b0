/*
 * Holds four Strings set once by the constructor, which stores phone in user_phone and mode in
 * mod_id.
 */
package com.cyvaza.education.jsonbean;

public class SmsBean {
    private String code;
    private String key;
    private String user_phone;
    private String mod_id;

    public SmsBean(String code, String key, String phone, String mode) {
        this.code = code;
        this.key = key;
        this.user_phone = phone;
        this.mod_id = mode;
    }
}
