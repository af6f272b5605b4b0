package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /msg 00003: the id of a city looked up by name.
 */
public class CityIdBaseBean {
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
        private String city_id;

        public String getCity_id() {
            return city_id;
        }
    }
}
