package com.cyvaza.education.jsonbean;

/**
 * Reply of /teach_cf 01009 (rate an order): status only.
 */
public class EvaluationBaseBean {
    private String msg_code;
    private String msg;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }
}
