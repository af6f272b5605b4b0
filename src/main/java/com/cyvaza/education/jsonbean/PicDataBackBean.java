/*
 * Holds the status pair and a list of DataBean rows; the picture address sits in a row's
 * file_all_url, so a caller must check that the list is non-empty before reading it.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /msg_upload: the address of the uploaded picture.
 */
public class PicDataBackBean {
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
        private String file_all_url;

        public String getFile_all_url() {
            return file_all_url;
        }
    }
}
