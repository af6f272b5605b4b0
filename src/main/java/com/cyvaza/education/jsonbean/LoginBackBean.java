package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of the login (/teach_user 00202): the session token and the IM account with its token.
 */
public class LoginBackBean {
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
        private String token;
        private String accid;//云信帐号
        private String wy_im_token;//云信token
        private String jpush_state;//"1" 设置推送别名

        public String getToken() {
            return token;
        }

        public String getAccid() {
            return accid;
        }

        public String getWy_im_token() {
            return wy_im_token;
        }

        public String getJpush_state() {
            return jpush_state;
        }
    }
}
