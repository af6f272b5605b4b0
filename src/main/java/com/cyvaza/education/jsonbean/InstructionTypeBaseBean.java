package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /msg 00005 for the course kinds a teacher can post.
 */
public class InstructionTypeBaseBean {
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
        private String name;

        public String getName() {
            return name;
        }
    }
}
