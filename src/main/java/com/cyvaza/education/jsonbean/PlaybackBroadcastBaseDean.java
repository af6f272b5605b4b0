/*
 * Holds a reply envelope of message code, message, row_num and a list of DataBean records. Each
 * record has nine string attributes and no logic. Values pass through unchanged, and any field
 * never set stays null, so callers must parse numbers or durations themselves.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so all four fields start null.
 */
public class PlaybackBroadcastBaseDean {
    private String msg_code;
    private String msg;
    private String row_num;
    /**
     * Null until setData runs. The setter keeps the caller's list reference, and the getter
     * returns that same list.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * This DataBean is its own static nested type, distinct from the identically named classes in
     * the other envelopes, so records cannot be passed between the envelope types.
     */
    public static class DataBean {
        private String of_user_id;
        private String user_name;
        private String class_num;
        private String user_img_url;
        private String cf_id;
        /**
         * Kept as text, so a caller that needs a numeric duration must parse it and handle null or
         * malformed values.
         */
        private String video_duration_time;
        private String cf_title;
        private String cf_state;
        private String channel_state;

        /**
         * Accessors appear in a different order from the field declarations. Order has no effect
         * on behaviour, since each pair touches only its own field.
         */
        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getOf_user_id() {
            return of_user_id;
        }

        public void setOf_user_id(String of_user_id) {
            this.of_user_id = of_user_id;
        }

        public String getChannel_state() {
            return channel_state;
        }

        public void setChannel_state(String channel_state) {
            this.channel_state = channel_state;
        }

        public String getVideo_duration_time() {
            return video_duration_time;
        }

        public void setVideo_duration_time(String video_duration_time) {
            this.video_duration_time = video_duration_time;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public void setUser_img_url(String user_img_url) {
            this.user_img_url = user_img_url;
        }

        public String getClass_num() {
            return class_num;
        }

        public void setClass_num(String class_num) {
            this.class_num = class_num;
        }

        public String getCf_title() {
            return cf_title;
        }

        public void setCf_title(String cf_title) {
            this.cf_title = cf_title;
        }

        public String getCf_id() {
            return cf_id;
        }

        public void setCf_id(String cf_id) {
            this.cf_id = cf_id;
        }

        public String getCf_state() {
            return cf_state;
        }

        public void setCf_state(String cf_state) {
            this.cf_state = cf_state;
        }
    }
}
