/*
 * Models a record made of msg_code, msg and row_num strings plus a list of nested DataBean
 * entries, each holding 21 string fields. Every field is private, and each one is reached only
 * through a matching getter and setter that store or return the value unchanged. No method
 * validates, converts or derives anything. A fresh instance therefore returns null from every
 * getter until the matching setter has run.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class DetailHanoutDataBase {

    private String msg_code;
    private String msg;
    /**
     * row_num is kept as text, so code that needs it as a number must parse it and handle null or
     * non-numeric input itself; nothing here ties it to the size of data.
     */
    private String row_num;
    /**
     * Null until setData is called; the list is stored as given, not copied.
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

    public String getRow_num() {
        return row_num;
    }

    public void setRow_num(String row_num) {
        this.row_num = row_num;
    }

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this object's data; callers should check for null before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so an entry can be created and passed around without an enclosing
     * DetailHanoutDataBase and holds no hidden reference to one.
     */
    public static class DataBean {

        private String cf_id;
        private String cf_text;
        private String aut_teacher_type;
        private String cf_order;
        private String creater;
        private String cid;
        private String channel_id;
        private String channel_type;
        private String cf_state;
        private String roomid;
        private String user_name;
        private String user_img_url;
        /**
         * Held as plain text like every other field and returned by its getter exactly as it was
         * set.
         */
        private String wy_im_token;
        /**
         * The four channel URL fields (rtmppull, hlspull, push, httppull) are independent strings;
         * setting one leaves the others untouched, and none is checked for format or emptiness.
         */
        private String channel_rtmppull_url;
        private String channel_hlspull_url;
        private String cf_title;
        private String cf_right;
        private String teacher_context;
        private String teach_age;
        private String channel_push_url;
        private String channel_httppull_url;

        /**
         * The accessors below follow a different order from the fields; each reads or replaces
         * exactly one field, so null or an empty string is accepted and handed back as is.
         */
        public String getCf_text() {
            return cf_text;
        }

        public void setCf_text(String cf_text) {
            this.cf_text = cf_text;
        }

        public String getAut_teacher_type() {
            return aut_teacher_type;
        }

        public void setAut_teacher_type(String aut_teacher_type) {
            this.aut_teacher_type = aut_teacher_type;
        }

        public String getCf_order() {
            return cf_order;
        }

        public void setCf_order(String cf_order) {
            this.cf_order = cf_order;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getChannel_type() {
            return channel_type;
        }

        public void setChannel_type(String channel_type) {
            this.channel_type = channel_type;
        }

        public String getCf_state() {
            return cf_state;
        }

        public void setCf_state(String cf_state) {
            this.cf_state = cf_state;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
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

        public String getWy_im_token() {
            return wy_im_token;
        }

        public void setWy_im_token(String wy_im_token) {
            this.wy_im_token = wy_im_token;
        }

        public String getChannel_rtmppull_url() {
            return channel_rtmppull_url;
        }

        public void setChannel_rtmppull_url(String channel_rtmppull_url) {
            this.channel_rtmppull_url = channel_rtmppull_url;
        }

        public String getChannel_hlspull_url() {
            return channel_hlspull_url;
        }

        public void setChannel_hlspull_url(String channel_hlspull_url) {
            this.channel_hlspull_url = channel_hlspull_url;
        }

        public String getCf_title() {
            return cf_title;
        }

        public void setCf_title(String cf_title) {
            this.cf_title = cf_title;
        }

        public String getCf_right() {
            return cf_right;
        }

        public void setCf_right(String cf_right) {
            this.cf_right = cf_right;
        }

        public String getTeacher_context() {
            return teacher_context;
        }

        public void setTeacher_context(String teacher_context) {
            this.teacher_context = teacher_context;
        }

        public String getCf_id() {
            return cf_id;
        }

        public void setCf_id(String cf_id) {
            this.cf_id = cf_id;
        }

        public String getTeach_age() {
            return teach_age;
        }

        public void setTeach_age(String teach_age) {
            this.teach_age = teach_age;
        }

        public String getChannel_push_url() {
            return channel_push_url;
        }

        public void setChannel_push_url(String channel_push_url) {
            this.channel_push_url = channel_push_url;
        }

        public String getChannel_httppull_url() {
            return channel_httppull_url;
        }

        public void setChannel_httppull_url(String channel_httppull_url) {
            this.channel_httppull_url = channel_httppull_url;
        }
    }
}
