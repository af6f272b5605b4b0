/*
 * Wraps a list of series entries in the same envelope shape as the other list beans here:
 * msg_code, msg, row_num and a List of DataBean. Each entry carries three id and name pairs, two
 * counts, a teacher name, an image address, a label and two prices, all as Strings. The classes
 * only store and return values, so parsing, ordering and display decisions belong to callers.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * With no declared constructor, the implicit no-argument one leaves every field null until a
 * setter runs.
 */
public class VipDataListBaseBean {

    private String msg_code;
    private String msg;
    /**
     * row_num is independent text; nothing keeps it equal to the size of data.
     */
    private String row_num;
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
     * Returns the same list reference that was stored, so changes made through it show up in this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type distinct from VipDetailBean.DataBean even though both hold series_id,
     * series_title, the two prices and series_teacher_name; moving values between them means
     * copying field by field.
     */
    public static class DataBean {

        /**
         * Each class level is stored twice, as class_id_one with class_id_one_name and likewise
         * for two and three; nothing keeps an id in step with its name, so setting one leaves the
         * other unchanged.
         */
        private String class_id_one_name;
        private String class_id_three;
        private String series_title;
        private String class_id_three_name;
        private String series_id;
        private String class_id_two_name;
        private String class_id_one;
        /**
         * series_view_count and video_count are Strings; Integer.parseInt on either throws
         * NumberFormatException for null, empty or non-digit text, so callers must guard before
         * treating them as counts.
         */
        private String series_view_count;
        private String class_id_two;
        private String video_count;
        private String series_teacher_name;
        private String series_img_url;
        private String series_label;
        /**
         * series_now_price and series_old_price are separate text fields with no rule linking
         * them; finding a difference, for example old 99.00 minus now 79.00 giving 20.00, requires
         * the caller to parse both.
         */
        private String series_now_price;
        private String series_old_price;
        public String getSeries_label() {
            return series_label;
        }

        public void setSeries_label(String series_label) {
            this.series_label = series_label;
        }

        public String getSeries_old_price() {
            return series_old_price;
        }

        public void setSeries_old_price(String series_old_price) {
            this.series_old_price = series_old_price;
        }

        public String getSeries_now_price() {
            return series_now_price;
        }

        public void setSeries_now_price(String series_now_price) {
            this.series_now_price = series_now_price;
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

        public String getSeries_title() {
            return series_title;
        }

        public void setSeries_title(String series_title) {
            this.series_title = series_title;
        }

        public String getClass_id_three_name() {
            return class_id_three_name;
        }

        public void setClass_id_three_name(String class_id_three_name) {
            this.class_id_three_name = class_id_three_name;
        }

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getClass_id_two_name() {
            return class_id_two_name;
        }

        public void setClass_id_two_name(String class_id_two_name) {
            this.class_id_two_name = class_id_two_name;
        }

        public String getClass_id_one() {
            return class_id_one;
        }

        public void setClass_id_one(String class_id_one) {
            this.class_id_one = class_id_one;
        }

        public String getSeries_view_count() {
            return series_view_count;
        }

        public void setSeries_view_count(String series_view_count) {
            this.series_view_count = series_view_count;
        }

        public String getClass_id_two() {
            return class_id_two;
        }

        public void setClass_id_two(String class_id_two) {
            this.class_id_two = class_id_two;
        }

        public String getVideo_count() {
            return video_count;
        }

        public void setVideo_count(String video_count) {
            this.video_count = video_count;
        }

        public String getSeries_teacher_name() {
            return series_teacher_name;
        }

        public void setSeries_teacher_name(String series_teacher_name) {
            this.series_teacher_name = series_teacher_name;
        }

        public String getSeries_img_url() {
            return series_img_url;
        }

        public void setSeries_img_url(String series_img_url) {
            this.series_img_url = series_img_url;
        }
    }
}
