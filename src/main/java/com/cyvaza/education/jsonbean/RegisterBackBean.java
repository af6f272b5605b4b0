package com.cyvaza.education.jsonbean;

/**
 * Status-only reply of sign-up, password reset and the pay-password calls.
 */
public class RegisterBackBean {
    private String msg_code;
    private String msg;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }
}
