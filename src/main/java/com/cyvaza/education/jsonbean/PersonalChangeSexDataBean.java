/*
 * Holds five strings set by the constructor, ending with user_sex. With no setters, the values
 * never change after creation, and toString prints them all in quotes.
 */
package com.cyvaza.education.jsonbean;

public class PersonalChangeSexDataBean {
    private String code;
    private String key;
    private String token;
    private String update_type;
    private String user_sex;

    /**
     * Accepts any text, including null, for user_sex and every other argument, and stores it
     * unchecked.
     */
    public PersonalChangeSexDataBean(String code, String key, String token, String update_type, String user_sex) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.update_type = update_type;
        this.user_sex = user_sex;
    }




    @Override
    public String toString() {
        return "PersonalChangeNameDataBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", update_type='" + update_type + '\'' +
                ", valueStr='" + user_sex + '\'' +
                '}';
    }
}
