/*
 * Holds a status pair and a list of DataBean rows, one per comment, each with the commenter's name
 * and picture address, a score, the text and the time. Every value is a String, so code that needs
 * the score or the time as a number or date must parse it itself.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /teach_channel 01293: the comments (ratings) of a live class.
 */
public class DetailCommentBean {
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

    public static class DataBean {
        private String user_name;
        private String user_img_url;
        /**
         * Score as sent, not parsed; any range or scale comes from the reply.
         */
        private String cf_score;
        private String cf_text;
        private String create_time;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public String getCf_score() {
            return cf_score;
        }

        public String getCf_text() {
            return cf_text;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
