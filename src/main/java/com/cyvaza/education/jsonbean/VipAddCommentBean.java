package com.cyvaza.education.jsonbean;

/**
 * Reply of /teach_video_on 01611 (add a comment): status only.
 */
public class VipAddCommentBean {
    private String msg_code;
    private String msg;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }
}
