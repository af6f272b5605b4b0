package com.cyvaza.education.jsonbean;

/**
 * Status-only reply of the order actions on /teach_cf (01004, 01008, 01010, 01014).
 */
public class NoStartDetatilsBaseBean {
    private String msg_code;
    private String msg;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }
}
