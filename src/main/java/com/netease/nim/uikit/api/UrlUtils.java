/*
 * Endpoint constants, each formed by appending a path to URL_HEAD, so changing the base moves
 * every endpoint.
 */
package com.netease.nim.uikit.api;

public class UrlUtils {
    public static final String URL_HEAD = "https://api.example/";
    public static final String URL_SMS = URL_HEAD+"msg";
    public static final String MSG_UPLOAD = URL_HEAD+"msg_upload";
    public static final String TEACH_USER = URL_HEAD+"teach_user";
    public static final String TEACH_CF = URL_HEAD+"teach_cf";
    public static final String TEACH_CF_US = URL_HEAD+"teach_cf_us";
    public static final String URL_TEACH_US = URL_HEAD+"teach_us";
    public static final String ALI_PAY = URL_HEAD+"pay";
    /**
     * Nested one level below the teach_cf endpoint.
     */
    public static final String ADD_PHOTO  = URL_HEAD+"teach_cf/add_cf";
}
