/*
 * Parses the order-detail reply into three lists beside the status pair: order rows, teacher rows
 * and image rows. The order and its teacher are single, yet they arrive as lists. A reader
 * therefore checks data and teacher for null or empty before taking element 0, and walks imgs for
 * every picture.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /teach_cf 01003 (order detail) as the detail screens read it: the order in data, its
 * teacher in teacher and its pictures in imgs.
 */
public class StudentDetailsBaseBean {
    private String msg_code;
    private String msg;
    private List<DataBean> data;
    private List<TeacherBean> teacher;
    private List<ImgsBean> imgs;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    /**
     * The order itself. All twelve fields are strings, cf_money and gold_num included, so any
     * arithmetic needs parsing first. The student's name and photo URL sit on this row rather than
     * in a list of their own.
     */
    public static class DataBean {
        private String cf_id;
        private String cf_title;
        private String cf_text;
        private String cf_money;
        private String cf_hour_text;
        private String cf_state;
        private String cf_state_name;
        private String action;
        private String action_name;
        private String gold_num;
        private String student_name;
        private String student_photo_url;

        public String getCf_id() {
            return cf_id;
        }

        public String getCf_title() {
            return cf_title;
        }

        public String getCf_text() {
            return cf_text;
        }

        public String getCf_money() {
            return cf_money;
        }

        public String getCf_hour_text() {
            return cf_hour_text;
        }

        public String getCf_state() {
            return cf_state;
        }

        public String getCf_state_name() {
            return cf_state_name;
        }

        public String getAction() {
            return action;
        }

        public String getAction_name() {
            return action_name;
        }

        public String getGold_num() {
            return gold_num;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getStudent_photo_url() {
            return student_photo_url;
        }
    }

    /**
     * The teacher of the order. teacher_year and teacher_birthday_year are strings, so an age or a
     * count of years can be derived only after parsing them.
     */
    public static class TeacherBean {
        private String user_name;
        private String user_img_url;
        private String school_name;
        private String teacher_year;
        private String teacher_birthday_year;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getTeacher_year() {
            return teacher_year;
        }

        public String getTeacher_birthday_year() {
            return teacher_birthday_year;
        }
    }

    /**
     * One picture of the order; imgs holds one such row per picture.
     */
    public static class ImgsBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
