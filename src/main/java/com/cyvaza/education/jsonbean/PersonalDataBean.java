/*
 * Holds four strings given at construction, with jy_type in place of the update pair used by the
 * sibling request beans. Nothing modifies them later, and toString prints each one between single
 * quotes.
 */
package com.cyvaza.education.jsonbean;

public class PersonalDataBean {

    private String code;
    private String key;
    private String token;
    private String jy_type;

    public PersonalDataBean(String code, String key, String token, String jy_type) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.jy_type = jy_type;
    }

    @Override
    public String toString() {
        return "PersonalDataBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", jy_type='" + jy_type + '\'' +
                '}';
    }
}
