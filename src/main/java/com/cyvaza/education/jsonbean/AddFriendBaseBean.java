package com.cyvaza.education.jsonbean;

/**
 * Friend rows. Only the row class is used: AllFriendAdapter lists DataBean items.
 */
public class AddFriendBaseBean {

    public static class DataBean {
        private String user_name;
        private String user_img_url;
        private String jy_type_name;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public String getJy_type_name() {
            return jy_type_name;
        }
    }
}
