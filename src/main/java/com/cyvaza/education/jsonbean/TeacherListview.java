package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /teach_cf 01006, 01007 and 01008 lists on a request: the teachers who applied, each with
 * the id of the application.
 */
public class TeacherListview {
    private List<DataBean> data;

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
