/*
 * Holds app-wide constants: the API key that OkgoUtils sends as the "key" request parameter, the
 * preference file name, role and order-list codes, and request-mode strings. It also holds a few
 * mutable static location and payment fields that any class can overwrite. Many codes share the
 * same string value, such as "1" for student type, creator, evaluation identity and phone check,
 * so callers must compare against the constant meant for their context.
 */
package com.cyvaza.education.util;

public class ConstantsUtils {
    //   正式key,测试key
    public static final String  App_Key = "YOUR_APP_KEY";
    /**
     * OkgoUtils adds this value to every request map under the "key" field.
     */
    public static final String  KEY = "YOUR_API_KEY";

    public static final String PREFERENCE_NAME = "education";

    /**
     * 学生类型
     */
    public static final String STUDENT_TYPE = "1";

    /**
     * 教师类型
     */
    public static final String  TEACHER_TYPE = "2";


    /**
     * 下单方
     */
    public static final String STUDENT_CREATOR = "1";


    /**
     *接单方
     */
    public static final String TEACHER_CREATOR = "2";

    /**
     *请求发起地址参数
     *
     * 地区
     */
    public static String LOCALITY = "";

    /**
     * 城市ID
     */
    public static String LOCALITY_ID = "";

    /**
     * Like the other non-final statics here, this starts as an empty string and is shared
     * process-wide, so the last writer wins.
     */
    public static String FEATURENAME = "";

    /**
     * 国家
     */
    public static String COUNTRYNAME = "";


    /**
     * 支付宝的订单号
     */
    public static String OUT_TRADE_NO = "";



    /**
     * 我的订单一级导航参数
     */
    /**
     * 学生类型
     */
    public static final String  STUDENT_MINE_ORDER ="1";

    /**
     * 教师类型
     */
    public static final String  TEACHER_MINE_ORDER ="3";


    /**
     * 待定订单,订单列表一级导航参数
     */
    /**
     * 学生类型
     */
    public static final String  STUDENT_ORDER ="2";

    /**
     * 教师类型
     */
    public static final String  TEACHER_ORDER ="4";

    /**
     * 教师对学生评价 的IDENTITY
     */

    public static final String TEACHER_EVALUATION_STUDENT = "2";

    /**
     * 学生对教师评价的IDENTITY
     */
    public static final String STUDENT_EVALUATION_TEACHER = "1";



    /**
     * These are plain string values, so compare them with equals rather than by reference.
     */
    public static final String PHONE_CHECK_1 = "1";
    public static final String PHONE_CHECK_2 = "2";


    /**
     * These are four-character strings, so leading zeros are part of the value and would be lost
     * if parsed as numbers.
     */
    public static final String MODE_UPDATE_PHONE = "0000";
    public static final String MODE_UPDATE_PASSWORD = "0001";
    public static final String MODE_STUDENT_REGISTER = "0101";
    public static final String MODE_TEACHER_REGISTER = "0121";



    /**
     * 筛选的TITLE类型
     * 学校、老师、年级
     */
    public static final String SEL_TYPE_1 = "1";
    /**
     * These are selected by filter-title position: 1, 2 and 3 match the school, teacher and grade
     * order named in the comment above.
     */
    public static final String SEL_TYPE_2 = "2";
    public static final String SEL_TYPE_3 = "3";


    /**
     * message的what
     */
    public static final int MSG_CLASS_MAP = 1;



}
