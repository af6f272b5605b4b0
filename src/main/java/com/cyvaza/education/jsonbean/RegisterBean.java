/*
 * Collects registration input into one object through five constructors that differ only in which
 * fields they fill; any field a constructor does not take stays null. The class has no accessors,
 * so its values are fixed once construction ends.
 */
package com.cyvaza.education.jsonbean;

public class RegisterBean {

    private String code;
    private String key;
    private String jy_type;
    private String sms_id;
    private String sms_code;
    /**
     * The _t pair is filled only by the 10- and 7-argument constructors, while class_id_one,
     * class_id_two and their names are filled only by the 12-, 11- and 9-argument ones, so no
     * instance gets both sets.
     */
    private String class_id_one_t;
    private String class_id_one_name_t;
    private String class_id_one;
    private String class_id_one_name;
    private String class_id_two;
    private String class_id_two_name;
    private String user_pwd;
    private String user_name;
    private String user_sex;

    public RegisterBean(String code, String jy_type, String sms_id, String sms_code, String user_pwd, String user_name, String user_sex,String class_id_one, String class_id_one_name, String class_id_two, String class_id_two_name) {
        // Delegates to the 12-argument constructor with a fixed literal as key, passing every
        // other argument on in the same order.
        this(code, "123456", jy_type, sms_id, sms_code, user_pwd, user_name, user_sex,class_id_one, class_id_one_name, class_id_two, class_id_two_name);
    }

    public RegisterBean(String code, String key, String jy_type, String sms_id, String sms_code, String user_pwd, String user_name,
                        String user_sex, String class_id_one, String class_id_one_name, String class_id_two, String class_id_two_name) {
        this.code = code;
        this.key = key;
        this.jy_type = jy_type;
        this.sms_id = sms_id;
        this.sms_code = sms_code;
        this.user_pwd = user_pwd;
        this.user_name = user_name;
        this.user_sex = user_sex;
        this.class_id_one = class_id_one;
        this.class_id_one_name = class_id_one_name;
        this.class_id_two = class_id_two;
        this.class_id_two_name = class_id_two_name;
    }

    /**
     * Omits user_pwd, user_name and user_sex, which stay null; the overloads are told apart only
     * by argument count, so a call with 9 Strings lands here.
     */
    public RegisterBean(String code, String key, String jy_type, String sms_id, String sms_code, String class_id_one, String class_id_one_name, String class_id_two, String class_id_two_name) {
        this.code = code;
        this.key = key;
        this.jy_type = jy_type;
        this.sms_id = sms_id;
        this.sms_code = sms_code;
        this.class_id_one = class_id_one;
        this.class_id_one_name = class_id_one_name;
        this.class_id_two = class_id_two;
        this.class_id_two_name = class_id_two_name;
    }

    /**
     * Fills the user fields and the _t class pair; class_id_one, class_id_two and their names stay
     * null.
     */
    public RegisterBean(String code, String key, String jy_type, String sms_id, String sms_code, String user_pwd, String user_name, String user_sex,String class_id_one_t, String class_id_one_name_t) {
        this.code = code;
        this.key = key;
        this.jy_type = jy_type;
        this.sms_id = sms_id;
        this.sms_code = sms_code;
        this.user_pwd = user_pwd;
        this.user_name = user_name;
        this.user_sex = user_sex;
        this.class_id_one_t = class_id_one_t;
        this.class_id_one_name_t = class_id_one_name_t;
    }

    /**
     * Smallest form: only the request fields and the _t pair are set, leaving all user fields
     * null.
     */
    public RegisterBean(String code, String key, String jy_type, String sms_id, String sms_code,  String class_id_one_t, String class_id_one_name_t) {
        this.code = code;
        this.key = key;
        this.jy_type = jy_type;
        this.sms_id = sms_id;
        this.sms_code = sms_code;
        this.class_id_one_t = class_id_one_t;
        this.class_id_one_name_t = class_id_one_name_t;
    }
}
