package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /teach_cf 01007: the participants of an order.
 */
public class StudentClassListBean {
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
