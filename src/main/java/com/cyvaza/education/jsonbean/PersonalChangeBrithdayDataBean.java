/*
 * Holds five string values fixed at construction for one update request whose last field is
 * user_birthday. There are no getters or setters, so the class itself reads these values only in
 * toString, which prints each one between single quotes.
 */
package com.cyvaza.education.jsonbean;

public class PersonalChangeBrithdayDataBean {
    private String code;
    private String key;
    private String token;
    private String update_type;
    private String user_birthday;

    /**
     * Stores each argument exactly as given. Null and empty strings are accepted without any
     * check.
     */
    public PersonalChangeBrithdayDataBean(String code, String key, String token, String update_type, String user_birthday) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.update_type = update_type;
        this.user_birthday = user_birthday;
    }




    @Override
    public String toString() {
        return "PersonalChangeNameDataBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", update_type='" + update_type + '\'' +
                ", valueStr='" + user_birthday + '\'' +
                '}';
    }
}
