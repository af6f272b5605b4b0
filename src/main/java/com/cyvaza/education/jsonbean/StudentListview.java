package com.cyvaza.education.jsonbean;

/**
 * Reply of /teach_cf 01006 on a course: its enrolments, rows as in StudentClassListBean.
 */
public class StudentListview extends StudentClassListBean {
    private String msg_code;
    private String msg;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }
}
