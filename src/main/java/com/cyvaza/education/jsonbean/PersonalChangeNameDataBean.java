/*
 * Holds five constructor-supplied strings ending in user_name. No method changes them afterwards,
 * and toString is the only code here that reads them, printing each value wrapped in single
 * quotes.
 */
package com.cyvaza.education.jsonbean;

public class PersonalChangeNameDataBean {
    private String code;
    private String key;
    private String token;
    private String update_type;
    private String user_name;

    /**
     * Keeps every argument as passed, so a null user_name prints as the text null inside quotes.
     */
    public PersonalChangeNameDataBean(String code, String key, String token, String update_type, String user_name) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.update_type = update_type;
        this.user_name = user_name;
    }




    @Override
    public String toString() {
        return "PersonalChangeNameDataBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", update_type='" + update_type + '\'' +
                ", valueStr='" + user_name + '\'' +
                '}';
    }
}
