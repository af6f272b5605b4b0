/*
 * Lists the five-digit operation codes that OkgoUtils puts into each request as the "code"
 * parameter, which selects the server action. They are strings so that the leading zeros are kept.
 */
package com.cyvaza.education.util;

/**
 * The leading digits group the codes: 000xx for setup, 001xx for payment, 002xx for user account
 * and 010xx for orders. The declaration order does not follow numeric order; for example, 00006
 * appears before 00005.
 */
public class RequestCode {

    //测试code从零开始
    public static  final String CODE_TEST_CODE =  "00000";
    //一键免密码登陆
    public static  final String CODE_SMS_PLATFORM =  "00001";
    //查询当前版本
    public static  final String CODE_SEARCH_CURRENT_VERSION =  "00002";
    //根据名称搜索城市列表
    public static  final String CODE_SEARCH_CITY_BY_NAME =  "00003";
    //确认短信平台验证
    public static  final String CODE_CONFIRM_SMS_PLATFORM=  "00006";
    //设置用户信息获取手机验证码
    public static  final String CODE_GET_MSG =  "00005";
    //查询年纪列表
    public static  final String CODE_SEARCH_GRADE_SET =  "00004";
    //注册用户信息
    public static  final String CODE_REGISTER =  "00201";
    //用户登陆
    public static  final String CODE_LOGIN =  "00202";
    //用户登出
    public static  final String CODE_LOGOUT =  "00203";
    //查询用户详细信息
    public static  final String CODE_SEARCH_USER_INFO =  "00204";
    //更新用户信息(最主要是更新tag字段)
    public static  final String CODE_UPDATE_USER_INFO =  "00205";
    //修改用户密码
    public static  final String CODE_UPDATE_USER_PASSWORD =  "00206";
    //修改用户手机号
    public static  final String CODE_UPDATE_USER_PHONE =  "00207";
    //绑定手机号并激活
    public static  final String CODE_BIND_USER_PHONE =  "00208";
    //按照状态查询账单
    public static  final String CODE_PAY_LIST =  "00101";
    //创建付款方式
    public static  final String CODE_CREATE_PER_PAIED_ORDER =  "00102";
    //查询账单是否支付成功
    public static  final String CODE_SEARC_PAY_RESULT =  "00103";
    //创建订单前置为地址
    public static  final String CODE_CREATE_ORDER =  "01001";
    //按角色，分页查询订单列表
    public static  final String CODE_ORDER_LIST =  "01002";
    //查询订单详情
    public static  final String CODE_ORDER_DETAIL =  "01003";
    //根据订单ID，老师列表，查询点赞的老师
    public static  final String CODE_REQUEST_CLASS =  "01004";
    //多条件查询老师列表
    public static  final String CODE_TEACHER_CAMPAIGN_LIST =  "01005";
    //按角色查询评价过的老师列表
    public static  final String CODE_STUDENT_LIST =  "01006";
    //根据订单ID 选择老师
    public static  final String CODE_CHOOSE_TEACHER =  "01007";
    //根据订单ID 评价
    public static  final String CODE_EVALUATION =  "01008";
    //根据条件查询符合要求的老师
    public static  final String CODE_SEARCH_TEACHERS =  "01015";


}
