/*
 * Holds a reply envelope made of two text fields and a list of DataBean records. Each record is a
 * flat set of string attributes plus an optional list of ClassClBean entries. None of these
 * classes computes or checks anything: each value is returned exactly as it was last set, and a
 * field never set stays null. Callers fill the envelope through its setters, walk getData(), and
 * read each record's getters, so any parsing of numbers, times or flags happens outside these
 * classes.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * This envelope has only the implicit no-argument constructor, so a new instance starts with all
 * three fields null and is filled one setter at a time.
 */
public class PersonDataBackBean {


    /**
     * Kept as text, not a number, so checking it against an expected value is a string comparison,
     * in which "0" and "00" are different values.
     */
    private String msg_code;
    private String msg;
    /**
     * Null until setData runs, so code that iterates getData() must handle null as well as an
     * empty list.
     */
    private List<DataBean> data;

    /**
     * Returns null when no code was set, so a caller should call equals on its own expected
     * constant rather than on this result, or it risks a NullPointerException.
     */
    public String getMsg_code() {
        return msg_code;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it is seen by
     * every later reader of this envelope.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is, so the caller and this envelope share one list
     * from here on, and a later change by either side shows up in both.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created on its own without an enclosing
     * PersonDataBackBean, and it keeps no hidden reference to one.
     */
    public static class DataBean {

        /**
         * Every attribute below is a String, and no conversion or range check happens anywhere in
         * this class. A caller that needs a number or a date from one must parse the text itself
         * and handle null or unparseable input, since nothing here rejects them.
         */
        private String phone;
        private String school_name;
        /**
         * Stored apart from gold_num_lock, and nothing in this class keeps the two consistent, so
         * setting one never changes the other.
         */
        private String gold_num;
        /**
         * This field, teacher_money_begin and teacher_money_end are three unrelated fields in
         * code. Updating one leaves the other two as they were, and no ordering between begin and
         * end is checked.
         */
        private String teacher_money_text;
        private String school_id;
        private String country_name;
        /**
         * The class_id_one, class_id_two and class_id_three groups each come in several separate
         * forms: plain, _name, _t and _name_t. Setting one form never fills another, so a caller
         * must read the exact form it needs and must not assume the others are present.
         */
        private String class_id_two_t;
        private String roomid;
        private String teacher_index_show;
        private String aut_code_state;
        private String user_assess;
        private String age;
        private String teacher_context;
        private String aut_gr_state;
        /**
         * score_tx and score_zd are independent strings, and neither is derived from the other
         * here.
         */
        private String score_tx;
        /**
         * user_x and user_y are two separate strings. A caller combining them into a point must
         * parse both and cope with either one being null while the other is set.
         */
        private String user_x;
        private String user_y;
        private String teacher_mp4_two_url;
        private String pay_user_url;
        private String user_sign;
        private String province_id;
        private String teacher_mp4_three_url;
        /**
         * accid, accid_s and accid_t are three distinct fields with no fallback among them, so an
         * empty accid does not cause accid_s or accid_t to be used.
         */
        private String accid;
        /**
         * Set independently of open_ld, so this bean does not ensure that both are present
         * together.
         */
        private String open_ld_time;
        private String user_state;
        private String user_name;
        private String open_ld;
        private String class_id_two_name;
        private String province_name;
        private String score_zd;
        private String user_img_url;
        private String jy_type;
        private String user_assess_count;
        private String aut_oj_state;
        private String user_phone;
        private String real_name;
        private String create_time;
        private String class_id_two;
        private String user_birthday;
        private String class_id_one_name_t;
        private String wx_user_id;
        private String teacher_mp4_one_url;
        private String teacher_time;
        private String of_user_id;
        private String area_id;
        private String city_name;
        private String class_id_three_t;
        private String class_id_two_name_t;
        private String pay_num;
        private String class_id_one_name;
        private String teacher_money_end;
        private String user_email;
        private String id_num;
        private String aut_teacher_state;
        private String city_id;
        private String area_name;
        /**
         * money and money_lock are stored apart and are never summed or compared in this class.
         */
        private String money;
        private String class_id_three_name_t;
        private String user_id;
        private String class_id_one_t;
        private String teacher_money_begin;
        private String country_id;
        private String teacher_index_order;
        private String jy_order_ready_hour;
        private String gold_num_lock;
        private String wy_im_token;
        private String class_id_one;
        private String accid_s;
        private String accid_t;
        private String user_sign_time;
        private String money_lock;
        private String user_sex;
        private String pay_name;
        /**
         * Null until setClass_cl runs, and it shares list references with callers in the same way
         * as the envelope's data list.
         */
        private List<ClassClBean> class_cl;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getGold_num() {
            return gold_num;
        }

        public void setGold_num(String gold_num) {
            this.gold_num = gold_num;
        }

        public String getTeacher_money_text() {
            return teacher_money_text;
        }

        public void setTeacher_money_text(String teacher_money_text) {
            this.teacher_money_text = teacher_money_text;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getCountry_name() {
            return country_name;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

        public String getClass_id_two_t() {
            return class_id_two_t;
        }

        public void setClass_id_two_t(String class_id_two_t) {
            this.class_id_two_t = class_id_two_t;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getTeacher_index_show() {
            return teacher_index_show;
        }

        public void setTeacher_index_show(String teacher_index_show) {
            this.teacher_index_show = teacher_index_show;
        }

        public String getAut_code_state() {
            return aut_code_state;
        }

        public void setAut_code_state(String aut_code_state) {
            this.aut_code_state = aut_code_state;
        }

        public String getUser_assess() {
            return user_assess;
        }

        public void setUser_assess(String user_assess) {
            this.user_assess = user_assess;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getTeacher_context() {
            return teacher_context;
        }

        public void setTeacher_context(String teacher_context) {
            this.teacher_context = teacher_context;
        }

        public String getAut_gr_state() {
            return aut_gr_state;
        }

        public void setAut_gr_state(String aut_gr_state) {
            this.aut_gr_state = aut_gr_state;
        }

        public String getScore_tx() {
            return score_tx;
        }

        public void setScore_tx(String score_tx) {
            this.score_tx = score_tx;
        }

        public String getUser_x() {
            return user_x;
        }

        public void setUser_x(String user_x) {
            this.user_x = user_x;
        }

        public String getUser_y() {
            return user_y;
        }

        public void setUser_y(String user_y) {
            this.user_y = user_y;
        }

        public String getTeacher_mp4_two_url() {
            return teacher_mp4_two_url;
        }

        public void setTeacher_mp4_two_url(String teacher_mp4_two_url) {
            this.teacher_mp4_two_url = teacher_mp4_two_url;
        }

        public String getPay_user_url() {
            return pay_user_url;
        }

        public void setPay_user_url(String pay_user_url) {
            this.pay_user_url = pay_user_url;
        }

        public String getUser_sign() {
            return user_sign;
        }

        public void setUser_sign(String user_sign) {
            this.user_sign = user_sign;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getTeacher_mp4_three_url() {
            return teacher_mp4_three_url;
        }

        public void setTeacher_mp4_three_url(String teacher_mp4_three_url) {
            this.teacher_mp4_three_url = teacher_mp4_three_url;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getOpen_ld_time() {
            return open_ld_time;
        }

        public void setOpen_ld_time(String open_ld_time) {
            this.open_ld_time = open_ld_time;
        }

        public String getUser_state() {
            return user_state;
        }

        public void setUser_state(String user_state) {
            this.user_state = user_state;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getOpen_ld() {
            return open_ld;
        }

        public void setOpen_ld(String open_ld) {
            this.open_ld = open_ld;
        }

        public String getClass_id_two_name() {
            return class_id_two_name;
        }

        public void setClass_id_two_name(String class_id_two_name) {
            this.class_id_two_name = class_id_two_name;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getScore_zd() {
            return score_zd;
        }

        public void setScore_zd(String score_zd) {
            this.score_zd = score_zd;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public void setUser_img_url(String user_img_url) {
            this.user_img_url = user_img_url;
        }

        public String getJy_type() {
            return jy_type;
        }

        public void setJy_type(String jy_type) {
            this.jy_type = jy_type;
        }

        public String getUser_assess_count() {
            return user_assess_count;
        }

        public void setUser_assess_count(String user_assess_count) {
            this.user_assess_count = user_assess_count;
        }

        public String getAut_oj_state() {
            return aut_oj_state;
        }

        public void setAut_oj_state(String aut_oj_state) {
            this.aut_oj_state = aut_oj_state;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getClass_id_two() {
            return class_id_two;
        }

        public void setClass_id_two(String class_id_two) {
            this.class_id_two = class_id_two;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public void setUser_birthday(String user_birthday) {
            this.user_birthday = user_birthday;
        }

        public String getClass_id_one_name_t() {
            return class_id_one_name_t;
        }

        public void setClass_id_one_name_t(String class_id_one_name_t) {
            this.class_id_one_name_t = class_id_one_name_t;
        }

        public String getWx_user_id() {
            return wx_user_id;
        }

        public void setWx_user_id(String wx_user_id) {
            this.wx_user_id = wx_user_id;
        }

        public String getTeacher_mp4_one_url() {
            return teacher_mp4_one_url;
        }

        public void setTeacher_mp4_one_url(String teacher_mp4_one_url) {
            this.teacher_mp4_one_url = teacher_mp4_one_url;
        }

        public String getTeacher_time() {
            return teacher_time;
        }

        public void setTeacher_time(String teacher_time) {
            this.teacher_time = teacher_time;
        }

        public String getOf_user_id() {
            return of_user_id;
        }

        public void setOf_user_id(String of_user_id) {
            this.of_user_id = of_user_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getClass_id_three_t() {
            return class_id_three_t;
        }

        public void setClass_id_three_t(String class_id_three_t) {
            this.class_id_three_t = class_id_three_t;
        }

        public String getClass_id_two_name_t() {
            return class_id_two_name_t;
        }

        public void setClass_id_two_name_t(String class_id_two_name_t) {
            this.class_id_two_name_t = class_id_two_name_t;
        }

        public String getPay_num() {
            return pay_num;
        }

        public void setPay_num(String pay_num) {
            this.pay_num = pay_num;
        }

        public String getClass_id_one_name() {
            return class_id_one_name;
        }

        public void setClass_id_one_name(String class_id_one_name) {
            this.class_id_one_name = class_id_one_name;
        }

        public String getTeacher_money_end() {
            return teacher_money_end;
        }

        public void setTeacher_money_end(String teacher_money_end) {
            this.teacher_money_end = teacher_money_end;
        }

        public String getUser_email() {
            return user_email;
        }

        public void setUser_email(String user_email) {
            this.user_email = user_email;
        }

        public String getId_num() {
            return id_num;
        }

        public void setId_num(String id_num) {
            this.id_num = id_num;
        }

        public String getAut_teacher_state() {
            return aut_teacher_state;
        }

        public void setAut_teacher_state(String aut_teacher_state) {
            this.aut_teacher_state = aut_teacher_state;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getClass_id_three_name_t() {
            return class_id_three_name_t;
        }

        public void setClass_id_three_name_t(String class_id_three_name_t) {
            this.class_id_three_name_t = class_id_three_name_t;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getClass_id_one_t() {
            return class_id_one_t;
        }

        public void setClass_id_one_t(String class_id_one_t) {
            this.class_id_one_t = class_id_one_t;
        }

        public String getTeacher_money_begin() {
            return teacher_money_begin;
        }

        public void setTeacher_money_begin(String teacher_money_begin) {
            this.teacher_money_begin = teacher_money_begin;
        }

        public String getCountry_id() {
            return country_id;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public String getTeacher_index_order() {
            return teacher_index_order;
        }

        public void setTeacher_index_order(String teacher_index_order) {
            this.teacher_index_order = teacher_index_order;
        }

        public String getJy_order_ready_hour() {
            return jy_order_ready_hour;
        }

        public void setJy_order_ready_hour(String jy_order_ready_hour) {
            this.jy_order_ready_hour = jy_order_ready_hour;
        }

        public String getGold_num_lock() {
            return gold_num_lock;
        }

        public void setGold_num_lock(String gold_num_lock) {
            this.gold_num_lock = gold_num_lock;
        }

        public String getWy_im_token() {
            return wy_im_token;
        }

        public void setWy_im_token(String wy_im_token) {
            this.wy_im_token = wy_im_token;
        }

        public String getClass_id_one() {
            return class_id_one;
        }

        public void setClass_id_one(String class_id_one) {
            this.class_id_one = class_id_one;
        }

        public String getAccid_s() {
            return accid_s;
        }

        public void setAccid_s(String accid_s) {
            this.accid_s = accid_s;
        }

        public String getAccid_t() {
            return accid_t;
        }

        public void setAccid_t(String accid_t) {
            this.accid_t = accid_t;
        }

        public String getUser_sign_time() {
            return user_sign_time;
        }

        public void setUser_sign_time(String user_sign_time) {
            this.user_sign_time = user_sign_time;
        }

        public String getMoney_lock() {
            return money_lock;
        }

        public void setMoney_lock(String money_lock) {
            this.money_lock = money_lock;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public String getPay_name() {
            return pay_name;
        }

        public void setPay_name(String pay_name) {
            this.pay_name = pay_name;
        }

        /**
         * Returns the live list, so removing or adding entries through the result changes this
         * record.
         */
        public List<ClassClBean> getClass_cl() {
            return class_cl;
        }

        /**
         * Stores the given list without copying or filtering it, so null and an empty list stay
         * distinct to later readers, and duplicate entries are kept.
         */
        public void setClass_cl(List<ClassClBean> class_cl) {
            this.class_cl = class_cl;
        }

        /**
         * Static nested inside DataBean, so entries can be created without a DataBean instance.
         * Each entry is three independent strings, and no link is checked between id_up,
         * class_two_id and the enclosing record's class_id fields.
         */
        public static class ClassClBean {

            private String id_up;
            private String class_two_id;
            private String class_two_name;

            public String getId_up() {
                return id_up;
            }

            public void setId_up(String id_up) {
                this.id_up = id_up;
            }

            public String getClass_two_id() {
                return class_two_id;
            }

            public void setClass_two_id(String class_two_id) {
                this.class_two_id = class_two_id;
            }

            public String getClass_two_name() {
                return class_two_name;
            }

            public void setClass_two_name(String class_two_name) {
                this.class_two_name = class_two_name;
            }
        }
    }
}
