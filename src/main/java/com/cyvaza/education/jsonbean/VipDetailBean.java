/*
 * Holds a detail response: msg_code, msg and a List of DataBean, with no row_num field, unlike the
 * list beans in this package. Each entry combines series fields (title, id, text, teacher name,
 * counts and two prices) with a video state and four address fields. Values are stored and
 * returned as given; nothing chooses among the addresses or checks the state.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class VipDetailBean {

    private String msg_code;
    private String msg;
    /**
     * Kept as a List, so nothing limits the response to one entry; a caller wanting a single entry
     * must check for null and emptiness before get(0), which throws IndexOutOfBoundsException on
     * an empty list.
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
     * Hands back the stored reference, so edits through it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, separate from the other DataBean classes in this package, so it cannot
     * be assigned to or from them.
     */
    public static class DataBean {

        private String series_now_price;
        private String series_old_price;
        private String series_title;
        private String series_id;
        /**
         * Named series_video_count here while VipDataListBaseBean.DataBean uses video_count, so
         * code copying between the two must map the names by hand.
         */
        private String series_video_count;
        private String series_text;
        private String series_teacher_name;
        /**
         * The four address fields, one, two, three and original, are independent; no method here
         * picks one or falls back to another when a field is null or empty, so callers make that
         * choice.
         */
        private String video_url_two;
        private String video_url_three;
        private String video_url_original;
        private String video_state;
        private String video_url_one;
        private String series_view_count;

        public String getSeries_old_price() {
            return series_old_price;
        }

        public void setSeries_old_price(String series_old_price) {
            this.series_old_price = series_old_price;
        }

        public String getVideo_url_three() {
            return video_url_three;
        }

        public void setVideo_url_three(String video_url_three) {
            this.video_url_three = video_url_three;
        }

        public String getSeries_video_count() {
            return series_video_count;
        }

        public void setSeries_video_count(String series_video_count) {
            this.series_video_count = series_video_count;
        }

        public String getVideo_state() {
            return video_state;
        }

        public void setVideo_state(String video_state) {
            this.video_state = video_state;
        }

        public String getSeries_view_count() {
            return series_view_count;
        }

        public void setSeries_view_count(String series_view_count) {
            this.series_view_count = series_view_count;
        }

        public String getVideo_url_two() {
            return video_url_two;
        }

        public void setVideo_url_two(String video_url_two) {
            this.video_url_two = video_url_two;
        }

        public String getVideo_url_original() {
            return video_url_original;
        }

        public void setVideo_url_original(String video_url_original) {
            this.video_url_original = video_url_original;
        }

        public String getSeries_now_price() {
            return series_now_price;
        }

        public void setSeries_now_price(String series_now_price) {
            this.series_now_price = series_now_price;
        }

        public String getSeries_title() {
            return series_title;
        }

        public void setSeries_title(String series_title) {
            this.series_title = series_title;
        }

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getSeries_text() {
            return series_text;
        }

        public void setSeries_text(String series_text) {
            this.series_text = series_text;
        }

        public String getSeries_teacher_name() {
            return series_teacher_name;
        }

        public void setSeries_teacher_name(String series_teacher_name) {
            this.series_teacher_name = series_teacher_name;
        }

        public String getVideo_url_one() {
            return video_url_one;
        }

        public void setVideo_url_one(String video_url_one) {
            this.video_url_one = video_url_one;
        }
    }
}
