package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /teach_cf 01006 on a course: its enrolments.
 */
public class StudentListview {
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
        private String cf_rt_id;

        public String getCf_rt_id() {
            return cf_rt_id;
        }
    }
}
