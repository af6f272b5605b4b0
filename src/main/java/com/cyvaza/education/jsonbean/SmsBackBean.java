/*
 * Carries the status pair and a list of Data rows. The same shape serves both replies, so any
 * field a given reply leaves out stays null.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /msg 00001 (send an SMS code), also read for the status of /msg 00006.
 */
public class SmsBackBean {
    private String msg_code;
    private String msg;
    private List<Data> data;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One row of the reply. Every value, phone_check included, is a String, so checks against it
     * are string comparisons.
     */
    public static class Data {
        private String sms_id;
        private String phone_check;
        private String user_name;
        private String user_img_url;

        public String getSms_id() {
            return sms_id;
        }

        public String getPhone_check() {
            return phone_check;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_img_url() {
            return user_img_url;
        }
    }
}
