/*
 * AppUpdateUtil.updateApk keeps one DataBean from this reply. downloadApk then fetches its
 * version_url and names the saved package after its version_no, so an empty URL ends the download
 * before it starts.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of the version check (/msg 00002).
 */
public class VersionBaseBean {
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
        private String version_no;//最新版本号
        private String version_update;//"1" 可选更新, "2" 强制更新
        private String isnew;//"1" 已是最新
        private String version_url;//新版本安装包地址

        public String getVersion_no() {
            return version_no;
        }

        public String getVersion_update() {
            return version_update;
        }

        public String getIsnew() {
            return isnew;
        }

        public String getVersion_url() {
            return version_url;
        }
    }
}
