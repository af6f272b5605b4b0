/*
 * Collects the fixed server endpoints as string constants. Each endpoint is a full address under
 * the same host, and a few sit below a parent path.
 */
package com.cyvaza.education.util;

/**
 * Url工具类
 */
public class UrlUtils {
    /**
     * Ends with a slash, so a relative path can be appended directly to build a request address.
     */
    public static final String URL_HEAD = "https://api.teach.example/";
    public static final String URL_SMS = "https://api.teach.example/msg";
    public static final String URL_TEACH_US = "https://api.teach.example/teach_us";//老师成功案例
    public static final String TEACHER_DETAIL = "https://api.teach.example/teach_user/teacher_detail";//老师详情
    public static final String TEACH_USER = "https://api.teach.example/teach_user";//老师登陆+老师修改
    /**
     * A sub-path of TEACH_USER; per its note, the image is sent as base64 text.
     */
    public static final String TEACH_USER_UPIMG = "https://api.teach.example/teach_user/up_img";//老师上传头像base64
    public static final String TEACHER_CHANNEL = "https://api.teach.example/teach_channel";//讲课频道
    public static final String TEACH_CHANNEL_ON = "https://api.teach.example/teach_channel_on";//获取讲课频道状态
    public static final String TEACH_VIDEO = "https://api.teach.example/teach_video";//老师视频列表
    public static final String TEACH_VIDEO_ON = "https://api.teach.example/teach_video_on";//获取直播间状态
    public static final String TEACH_SHUFFLING = "https://api.teach.example/teach_shuffling";//听课人轮播图
    public static final String TEACH_CF = "https://api.teach.example/teach_cf";//弹幕配置
    public static final String TEACH_CF_US = "https://api.teach.example/teach_cf_us";//弹幕问老师
    /**
     * Nested under TEACH_CF, so changing that host or path means editing both constants.
     */
    public static final String ADD_PHOTO = "https://api.teach.example/teach_cf/add_cf";//添加图片
    public static final String MSG_UPLOAD = "https://api.teach.example/msg_upload";//上传base64格式到阿里云
    /**
     * Like every constant here, this repeats the host literally instead of building on URL_HEAD,
     * so moving the server means changing each line.
     */
    public static final String ALI_PAY = "https://api.teach.example/pay";//阿里云支付

}
