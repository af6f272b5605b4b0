/*
 * Holds a list of entries in the same envelope shape as the other list beans: msg_code, msg,
 * row_num and a List of DataBean. Each entry stores video fields plus the series_id it carries,
 * all as Strings, with four separate address fields and two prices. Nothing here orders, filters
 * or validates entries; the list keeps whatever order it was given.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class VipPlaylistBean {

    private String msg_code;
    private String msg;
    /**
     * row_num is separate text that nothing compares with or updates from data.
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
     * Returns the stored list reference, or null if never set; mutations through it alter this
     * bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String video_old_price;
        private String video_id;
        private String video_title;
        /**
         * series_id is also a field name in VipDetailBean.DataBean and
         * VipDataListBaseBean.DataBean; matching entries on it must use equals, since == compares
         * String references and can fail for equal text.
         */
        private String series_id;
        /**
         * video_state is text with no defined set of values here, so a caller testing it compares
         * strings and must allow for null.
         */
        private String video_state;
        private String video_now_price;
        private String video_text;
        private String video_url_one;
        private String video_url_original;
        private String video_url_two;
        private String video_url_three;

        public String getVideo_url_three() {
            return video_url_three;
        }

        public void setVideo_url_three(String video_url_three) {
            this.video_url_three = video_url_three;
        }

        public String getVideo_state() {
            return video_state;
        }

        public void setVideo_state(String video_state) {
            this.video_state = video_state;
        }

        public String getVideo_now_price() {
            return video_now_price;
        }

        public void setVideo_now_price(String video_now_price) {
            this.video_now_price = video_now_price;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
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

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getVideo_old_price() {
            return video_old_price;
        }

        public void setVideo_old_price(String video_old_price) {
            this.video_old_price = video_old_price;
        }

        public String getVideo_text() {
            return video_text;
        }

        public void setVideo_text(String video_text) {
            this.video_text = video_text;
        }

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getVideo_url_one() {
            return video_url_one;
        }

        public void setVideo_url_one(String video_url_one) {
            this.video_url_one = video_url_one;
        }
    }
}
