/*
 * Holds five strings fixed at construction, the last being school_name. There are no accessors or
 * mutators, and toString reads every field and wraps each value in single quotes.
 */
package com.cyvaza.education.jsonbean;

public class PersonalChangeSchoolDataBean {
    private String code;
    private String key;
    private String token;
    private String update_type;
    private String school_name;

    /**
     * Performs no validation: an empty or null school_name is stored and printed as is.
     */
    public PersonalChangeSchoolDataBean(String code, String key, String token, String update_type, String school_name) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.update_type = update_type;
        this.school_name = school_name;
    }




    @Override
    public String toString() {
        return "PersonalChangeNameDataBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", update_type='" + update_type + '\'' +
                ", valueStr='" + school_name + '\'' +
                '}';
    }
}
