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
        private String user_name;
        private String user_img_url;
        private String create_time;
        private String state_name;

        public String getCf_rt_id() {
            return cf_rt_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getState_name() {
            return state_name;
        }
    }
}
