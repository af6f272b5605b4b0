/*
 * Gathers four lists of one reply in data1 to data4, each with its own row class. Data1Bean and
 * Data3Bean carry an id and a name, Data2Bean only text1 and text7, and Data4Bean a teacher's
 * name, picture, account, years, count and rating. Every value is a String and the class has
 * getters only.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /msg 00005 for the teacher home: data1 tabs, data2 banner, data3 function grid, data4
 * recommended teachers.
 */
public class HomeTeacherBaseBean {
    private String msg_code;
    private String msg;
    /**
     * Tab rows: id and name identify the tab, and text1 and text7 hold its other values as sent.
     */
    private List<Data1Bean> data1;
    private List<Data2Bean> data2;
    /**
     * Grid entries. Unlike the tab rows they have no text7.
     */
    private List<Data3Bean> data3;
    private List<Data4Bean> data4;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public List<Data2Bean> getData2() {
        return data2;
    }

    public List<Data3Bean> getData3() {
        return data3;
    }

    public List<Data4Bean> getData4() {
        return data4;
    }

    public static class Data1Bean {
        private String id;
        private String name;
        private String text1;
        private String text7;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getText1() {
            return text1;
        }

        public String getText7() {
            return text7;
        }
    }

    public static class Data2Bean {
        private String text1;
        private String text7;

        public String getText1() {
            return text1;
        }

        public String getText7() {
            return text7;
        }
    }

    public static class Data3Bean {
        private String id;
        private String name;
        private String text1;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getText1() {
            return text1;
        }
    }

    public static class Data4Bean {
        private String user_name;
        private String user_img_url;
        /**
         * Account id of the same kind as the accid in LoginBackBean.
         */
        private String accid_teacher;
        private String teacher_year;
        /**
         * Count as text; parse it before any arithmetic.
         */
        private String cf_num;
        /**
         * Rating as text, in whatever form the reply gives it.
         */
        private String assess;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public String getAccid_teacher() {
            return accid_teacher;
        }

        public String getTeacher_year() {
            return teacher_year;
        }

        public String getCf_num() {
            return cf_num;
        }

        public String getAssess() {
            return assess;
        }
    }
}
