/*
 * Holds five string values set once by the constructor, the last being class_id_two_name. With no
 * setters, an instance keeps those values for its whole life, and toString renders all five
 * quoted.
 */
package com.cyvaza.education.jsonbean;

public class PersonalChangeGradeDataBean {
    private String code;
    private String key;
    private String token;
    private String update_type;
    private String class_id_two_name;

    /**
     * Assigns the arguments in the same order as the parameter list. No argument is trimmed,
     * validated or defaulted.
     */
    public PersonalChangeGradeDataBean(String code, String key, String token, String update_type, String class_id_two_name) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.update_type = update_type;
        this.class_id_two_name = class_id_two_name;
    }




    @Override
    public String toString() {
        return "PersonalChangeNameDataBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", update_type='" + update_type + '\'' +
                ", valueStr='" + class_id_two_name + '\'' +
                '}';
    }
}
