package com.cyvaza.education.jsonbean;

/**
 * The envelope of every server reply: msg_code ("0000" = success) and msg.
 */
public class BackBean {
    private String msg_code;
    private String msg;

    public String getMsg_code() {
        return msg_code;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
