/*
 * Holds the status pair and one page of comment rows. Every row value is a String, comment_id
 * included.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /teach_video 01609: the comments of a VIP series, paged by comment_id.
 */
public class VipCommentBean {
    private String msg_code;
    private String msg;
    private List<DataBean> data;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One comment: author name and avatar URL, a grade, the text and create_time. comment_grade is
     * text, so to drive a star bar such as BaseRatingBar.setRating it must first be parsed to a
     * float.
     */
    public static class DataBean {
        private String comment_id;
        private String user_name;
        private String user_img_url;
        private String comment_grade;
        private String comment_text;
        private String create_time;

        public String getComment_id() {
            return comment_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public String getComment_grade() {
            return comment_grade;
        }

        public String getComment_text() {
            return comment_text;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
