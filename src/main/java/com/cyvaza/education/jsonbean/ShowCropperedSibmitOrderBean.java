/*
 * Holds a two-level response: the outer object carries a msg_code, a msg and a list of DataBeanX
 * entries, and each entry carries its own msg_code and msg plus five lists. ListBean, DataBean and
 * StudentBean are nested inside DataBeanX, so outside code names them as
 * ShowCropperedSibmitOrderBean.DataBeanX.ListBean and so on. Each class is plain state with
 * getters and setters and no logic, and every field is a String or a List. Nothing is set until a
 * setter runs, so any getter can return null. All four classes implement Serializable, so the
 * whole graph can be written with Java serialization.
 */
package com.cyvaza.education.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and bytes written before the change will no
 * longer read back.
 */
public class ShowCropperedSibmitOrderBean implements Serializable {

    /**
     * Kept as a String, so any numeric or equality check on it is left to the caller. It is null
     * until setMsg_code runs.
     */
    private String msg_code;
    private String msg;
    /**
     * Null until setData is called. An empty list and a null list are separate states that the
     * caller has to tell apart.
     */
    private List<DataBeanX> data;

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

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is, with no copy. Later changes to that list show
     * through getData, and the reverse is also true.
     */
    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

/**
 * One entry of the outer data list. It repeats the msg_code, msg and data names of the outer
 * level, but here data holds DataBean items rather than DataBeanX. The two getData methods
 * therefore return different types.
 */
public static class DataBeanX implements Serializable{
    /**
     * total and teacher_count are Strings, so summing or comparing them as numbers needs parsing
     * by the caller. That parsing must handle null and non-numeric text.
     */
    private String total;
    private String teacher_count;
    private String msg_code;
    private String cf_id;
    private String msg;
    /**
     * imgs and teacher use List<?>, so their element type is not fixed here and readers get Object
     * elements that they must check or cast. For serialization, every element must itself be
     * Serializable, or writeObject throws NotSerializableException.
     */
    private List<?> imgs;
    /**
     * student, data and list are typed with the nested StudentBean, DataBean and ListBean classes
     * declared below inside DataBeanX.
     */
    private List<StudentBean> student;
    private List<DataBean> data;
    private List<ListBean> list;
    private List<?> teacher;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTeacher_count() {
            return teacher_count;
        }

        public void setTeacher_count(String teacher_count) {
            this.teacher_count = teacher_count;
        }

        public String getMsg_code() {
            return msg_code;
        }

        public void setMsg_code(String msg_code) {
            this.msg_code = msg_code;
        }

        public String getCf_id() {
            return cf_id;
        }

        public void setCf_id(String cf_id) {
            this.cf_id = cf_id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<?> getImgs() {
            return imgs;
        }

        /**
         * Accepts a list of any element type, so the compiler cannot catch a list of the wrong
         * kind being stored here.
         */
        public void setImgs(List<?> imgs) {
            this.imgs = imgs;
        }


        public List<StudentBean> getStudent() {
            return student;
        }

        public void setStudent(List<StudentBean> student) {
            this.student = student;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<?> getTeacher() {
            return teacher;
        }

        /**
         * Like setImgs, this takes a list of any element type. A reader of getTeacher gets back
         * exactly what was stored here.
         */
        public void setTeacher(List<?> teacher) {
            this.teacher = teacher;
        }


/**
 * One item of DataBeanX.list. Eleven of its fifteen field names also appear on TeachersBoxBean, so
 * turning one into the other is a field-by-field copy. TeachersBoxBean has user_assess, which this
 * class lacks, and this class adds class_id_two_name_t, class_id_three_name_t, cf_num and mi.
 */
public static class ListBean implements Serializable{

    private String city_name;
    private String teacher_year;
    private String school_name;
    private String teacher_context;
    private String accid_teacher;
    private String assess;
    /**
     * class_id_one_name_t, class_id_two_name_t and class_id_three_name_t are three separate
     * Strings with no link between them. Setting one leaves the others as they were.
     */
    private String class_id_two_name_t;
    private String the_num;
    private String user_name;
    /**
     * Kept under its short name mi as is; nothing in this class reads or checks its value.
     */
    private String mi;
    private String cf_num;
    private String user_img_url;
    private String class_id_three_name_t;
    private String class_id_one_name_t;
    private String user_id;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getClass_id_two_name_t() {
        return class_id_two_name_t;
    }

    public void setClass_id_two_name_t(String class_id_two_name_t) {
        this.class_id_two_name_t = class_id_two_name_t;
    }

    public String getCf_num() {
        return cf_num;
    }

    public void setCf_num(String cf_num) {
        this.cf_num = cf_num;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAccid_teacher() {
        return accid_teacher;
    }

    public void setAccid_teacher(String accid_teacher) {
        this.accid_teacher = accid_teacher;
    }

    public String getUser_img_url() {
        return user_img_url;
    }

    public void setUser_img_url(String user_img_url) {
        this.user_img_url = user_img_url;
    }

    public String getTeacher_year() {
        return teacher_year;
    }

    public void setTeacher_year(String teacher_year) {
        this.teacher_year = teacher_year;
    }

    public String getTeacher_context() {
        return teacher_context;
    }

    public void setTeacher_context(String teacher_context) {
        this.teacher_context = teacher_context;
    }

    public String getAssess() {
        return assess;
    }

    public void setAssess(String assess) {
        this.assess = assess;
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

    public String getThe_num() {
        return the_num;
    }

    public void setThe_num(String the_num) {
        this.the_num = the_num;
    }

    public String getMi() {
        return mi;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public String getClass_id_one_name_t() {
        return class_id_one_name_t;
    }

    public void setClass_id_one_name_t(String class_id_one_name_t) {
        this.class_id_one_name_t = class_id_one_name_t;
    }
}
    /**
     * One item of DataBeanX.data, a flat record of 29 String fields. Several codes sit beside a
     * text field: cf_state with cf_state_name, action with action_name, and class_id_one,
     * class_id_two and class_id_three with their _name fields. Each setter updates only its own
     * field, so a caller that changes a code must set its name too.
     */
    public static class DataBean implements Serializable {

        private String cf_state_name;
        private String create_user_id;
        private String class_id_one;
        private String student_photo_url;
        private String class_id_one_name;
        private String class_id_three;
        private String class_id_three_name;
        private String teacher_photo_url;
        private String class_id_two_name;
        /**
         * create_time is text, so any date parsing or ordering by time is done by the caller.
         * Comparing two values as Strings sorts by time only if both share one fixed-width format.
         */
        private String create_time;
        private String cf_type;
        private String city_id;
        /**
         * cf_teacher_money and cf_money are separate Strings. Nothing here relates one to the
         * other or parses either, so amounts reach the caller as text.
         */
        private String cf_teacher_money;
        private String class_num_text;
        private String class_id_two;
        private String action_name;
        private String cf_id;
        private String cf_title;
        private String cf_state;
        /**
         * user_id_student and user_id_teacher are set independently of student_name,
         * student_photo_url, teacher_name and teacher_photo_url. Nothing keeps an id and its name
         * or photo in step.
         */
        private String user_id_student;
        private String cf_instruction_type;
        private String action;
        private String teacher_name;
        private String cf_hour_text;
        private String city_name;
        private String cf_text;
        private String student_name;
        private String cf_money;
        private String user_id_teacher;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getStudent_photo_url() {
            return student_photo_url;
        }

        public void setStudent_photo_url(String student_photo_url) {
            this.student_photo_url = student_photo_url;
        }

        public String getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(String create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getClass_id_one_name() {
            return class_id_one_name;
        }

        public void setClass_id_one_name(String class_id_one_name) {
            this.class_id_one_name = class_id_one_name;
        }

        public String getClass_id_three() {
            return class_id_three;
        }

        public void setClass_id_three(String class_id_three) {
            this.class_id_three = class_id_three;
        }

        public String getClass_id_three_name() {
            return class_id_three_name;
        }

        public void setClass_id_three_name(String class_id_three_name) {
            this.class_id_three_name = class_id_three_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getClass_num_text() {
            return class_num_text;
        }

        public void setClass_num_text(String class_num_text) {
            this.class_num_text = class_num_text;
        }

        public String getCf_state_name() {
            return cf_state_name;
        }

        public void setCf_state_name(String cf_state_name) {
            this.cf_state_name = cf_state_name;
        }

        public String getUser_id_student() {
            return user_id_student;
        }

        public void setUser_id_student(String user_id_student) {
            this.user_id_student = user_id_student;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getCf_title() {
            return cf_title;
        }

        public void setCf_title(String cf_title) {
            this.cf_title = cf_title;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getCf_money() {
            return cf_money;
        }

        public void setCf_money(String cf_money) {
            this.cf_money = cf_money;
        }

        public String getCf_text() {
            return cf_text;
        }

        public void setCf_text(String cf_text) {
            this.cf_text = cf_text;
        }

        public String getCf_teacher_money() {
            return cf_teacher_money;
        }

        public void setCf_teacher_money(String cf_teacher_money) {
            this.cf_teacher_money = cf_teacher_money;
        }

        public String getCf_hour_text() {
            return cf_hour_text;
        }

        public void setCf_hour_text(String cf_hour_text) {
            this.cf_hour_text = cf_hour_text;
        }

        public String getCf_instruction_type() {
            return cf_instruction_type;
        }

        public void setCf_instruction_type(String cf_instruction_type) {
            this.cf_instruction_type = cf_instruction_type;
        }

        public String getCf_state() {
            return cf_state;
        }

        public void setCf_state(String cf_state) {
            this.cf_state = cf_state;
        }

        public String getTeacher_photo_url() {
            return teacher_photo_url;
        }

        public void setTeacher_photo_url(String teacher_photo_url) {
            this.teacher_photo_url = teacher_photo_url;
        }

        public String getClass_id_two_name() {
            return class_id_two_name;
        }

        public void setClass_id_two_name(String class_id_two_name) {
            this.class_id_two_name = class_id_two_name;
        }

        public String getUser_id_teacher() {
            return user_id_teacher;
        }

        public void setUser_id_teacher(String user_id_teacher) {
            this.user_id_teacher = user_id_teacher;
        }

        public String getClass_id_one() {
            return class_id_one;
        }

        public void setClass_id_one(String class_id_one) {
            this.class_id_one = class_id_one;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCf_type() {
            return cf_type;
        }

        public void setCf_type(String cf_type) {
            this.cf_type = cf_type;
        }

        public String getAction_name() {
            return action_name;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public String getClass_id_two() {
            return class_id_two;
        }

        public void setClass_id_two(String class_id_two) {
            this.class_id_two = class_id_two;
        }

        public String getCf_id() {
            return cf_id;
        }

        public void setCf_id(String cf_id) {
            this.cf_id = cf_id;
        }
    }

    /**
     * One item of DataBeanX.student. Its user fields look like those in ListBean, but it uses
     * accid rather than accid_teacher and user_assess rather than assess. Code that reads one kind
     * of bean cannot read the other by the same getter names.
     */
    public static class StudentBean implements Serializable {

        private String teacher_time;
        private String user_name;
        private String user_img_url;
        private String school_name;
        private String accid;
        private String user_assess;
        private String user_phone;
        /**
         * user_sex and user_birthday are Strings with no format enforced here. A null or empty
         * value passes through the setters unchanged.
         */
        private String user_sex;
        private String user_birthday;

        public String getTeacher_time() {
            return teacher_time;
        }

        public void setTeacher_time(String teacher_time) {
            this.teacher_time = teacher_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public void setUser_img_url(String user_img_url) {
            this.user_img_url = user_img_url;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getUser_assess() {
            return user_assess;
        }

        public void setUser_assess(String user_assess) {
            this.user_assess = user_assess;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public void setUser_birthday(String user_birthday) {
            this.user_birthday = user_birthday;
        }
    }
}
}
