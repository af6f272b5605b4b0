package com.cyvaza.education.jsonbean;

/**
 * Reply of /msg 00006 (SMS code check): status only.
 */
public class ConfirmSmsBackBean {
    private String msg_code;
    private String msg;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }
}
