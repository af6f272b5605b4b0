/*
 * Models a detail response that bundles a status code and message with three typed lists (student
 * profiles, teacher profiles and data records) plus one list whose element type is left open.
 * StudentBean and TeacherBean share the same nine profile fields, and TeacherBean adds two year
 * fields. DataBean holds one record's prices, categories, city, state, and the ids, names and
 * photo links of both the student and the teacher. All values are Strings and every accessor reads
 * or writes its field with no checks, so anything never set is null.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class RunningListDetailBean {

    /**
     * Status code as text; compare it as a String, not as a number.
     */
    private String msg_code;
    private String msg;
    /**
     * Student profiles; null until set, and a non-null list may still have no elements.
     */
    private List<StudentBean> student;
    /**
     * Teacher profiles, kept apart from student ones because TeacherBean carries extra fields.
     */
    private List<TeacherBean> teacher;
    /**
     * Element type is unspecified, so every element read from this list is an Object and must be
     * checked or cast before use.
     */
    private List<?> imgs;
    /**
     * Records of the detail; like the other lists it is null until set.
     */
    private List<DataBean> data;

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
     * The list getters and setters hand over the stored reference itself, so changes made to a
     * returned or passed-in list show through this object.
     */
    public List<StudentBean> getStudent() {
        return student;
    }

    public void setStudent(List<StudentBean> student) {
        this.student = student;
    }

    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<TeacherBean> teacher) {
        this.teacher = teacher;
    }

    public List<?> getImgs() {
        return imgs;
    }

    public void setImgs(List<?> imgs) {
        this.imgs = imgs;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Profile of one student; each field is independent text, so phone, birthday and sex are not
     * validated here.
     */
    public static class StudentBean {

        private String user_name;
        private String teacher_time;
        private String user_img_url;
        private String school_name;
        private String user_assess;
        /**
         * accid is kept verbatim; nothing here links it to user_phone or user_name.
         */
        private String accid;
        private String user_phone;
        private String user_birthday;
        private String user_sex;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTeacher_time() {
            return teacher_time;
        }

        public void setTeacher_time(String teacher_time) {
            this.teacher_time = teacher_time;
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

        public String getUser_assess() {
            return user_assess;
        }

        public void setUser_assess(String user_assess) {
            this.user_assess = user_assess;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public void setUser_birthday(String user_birthday) {
            this.user_birthday = user_birthday;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }
    }

    /**
     * Profile of one teacher, with the same nine fields as StudentBean plus teacher_birthday_year
     * and teacher_year; the two classes share no supertype, so code handling both must treat them
     * separately.
     */
    public static class TeacherBean {

        /**
         * Year text kept alongside user_birthday; nothing derives one from the other, so the two
         * can disagree.
         */
        private String teacher_birthday_year;
        private String user_name;
        private String teacher_time;
        private String user_img_url;
        private String school_name;
        private String user_assess;
        private String accid;
        /**
         * teacher_year is free text like the rest; no range or format is enforced.
         */
        private String teacher_year;
        private String user_phone;
        private String user_birthday;
        private String user_sex;

        public String getTeacher_birthday_year() {
            return teacher_birthday_year;
        }

        public void setTeacher_birthday_year(String teacher_birthday_year) {
            this.teacher_birthday_year = teacher_birthday_year;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTeacher_time() {
            return teacher_time;
        }

        public void setTeacher_time(String teacher_time) {
            this.teacher_time = teacher_time;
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

        public String getUser_assess() {
            return user_assess;
        }

        public void setUser_assess(String user_assess) {
            this.user_assess = user_assess;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getTeacher_year() {
            return teacher_year;
        }

        public void setTeacher_year(String teacher_year) {
            this.teacher_year = teacher_year;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public void setUser_birthday(String user_birthday) {
            this.user_birthday = user_birthday;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }
    }

    /**
     * One record holding 31 text fields; the accessors below follow no field order, so look fields
     * up by name rather than by position.
     */
    public static class DataBean {

        /**
         * action and action_name are separate: setting the code does not refresh the display name,
         * and the same holds for cf_state and cf_state_name.
         */
        private String action;
        /**
         * cf_money, cf_teacher_money and gold_num are amounts held as text; any arithmetic needs
         * parsing first, with null and non-numeric input handled by the caller.
         */
        private String cf_money;
        private String cf_text;
        private String action_name;
        private String cf_teacher_money;
        private String cf_hour_text;
        private String channel_id;
        /**
         * cf_type and cf_instruction_type are separate type codes kept as text; this class does
         * not map them to names.
         */
        private String cf_type;
        private String cf_instruction_type;
        private String cf_title;
        /**
         * create_time is text; no date parsing happens in this class.
         */
        private String create_time;
        /**
         * Each category id has a matching _name field at levels one, two and three, and city_id
         * pairs with city_name; nothing keeps an id and its name consistent.
         */
        private String class_id_two;
        private String cf_state;
        /**
         * Photo links for both sides are stored as given, with no URL checks.
         */
        private String teacher_photo_url;
        private String cf_state_name;
        private String class_id_two_name;
        /**
         * The teacher and student ids sit beside teacher_name and student_name; ids and names are
         * set independently.
         */
        private String user_id_teacher;
        private String user_id_student;
        private String teacher_name;
        private String class_id_one;
        private String student_name;
        private String cf_id;
        private String gold_num;
        private String create_user_id;
        private String student_photo_url;
        private String city_name;
        private String city_id;
        private String class_id_three;
        private String class_id_three_name;
        private String class_id_one_name;
        /**
         * class_num_text and cf_hour_text hold ready-made text rather than numbers.
         */
        private String class_num_text;

        /**
         * Getters and setters from here on are plain field reads and writes; none of them copies
         * or guards the value.
         */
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

        public String getGold_num() {
            return gold_num;
        }

        public void setGold_num(String gold_num) {
            this.gold_num = gold_num;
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

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getUser_id_student() {
            return user_id_student;
        }

        public void setUser_id_student(String user_id_student) {
            this.user_id_student = user_id_student;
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

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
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

        public String getAction_name() {
            return action_name;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public String getCf_type() {
            return cf_type;
        }

        public void setCf_type(String cf_type) {
            this.cf_type = cf_type;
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

        /**
         * cf_id is stored as text, with no check for null, empty or duplicate values across
         * records.
         */
        public String getCf_id() {
            return cf_id;
        }

        public void setCf_id(String cf_id) {
            this.cf_id = cf_id;
        }
    }
}
