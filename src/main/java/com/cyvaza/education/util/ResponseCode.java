/*
 * Holds the four-digit string status codes that server replies are matched against, one public
 * constant per outcome, with no methods or state. Callers compare them as text, so a reply code
 * must match exactly.
 */
package com.cyvaza.education.util;

public class ResponseCode {

    /**
     * Compare with equals on the string: "0000" is text, and a numeric 0 or a trimmed "0" would
     * not match.
     */
    public static final String CODE_OK = "0000";
    /**
     * 参数错误
     */
    public static final String CODE_DATA_FORMAT_ERROR = "0001";
    /**
     * key错误
     */
    public static final String CODE_KEY_ERROR = "0002";
    /**
     * token错误
     */
    public static final String CODE_TOKEN_ERROR = "0003";
    /**
     * 验证码错误
     */
    public static final String CODE_CODE_ERROR = "0004";
    /**
     * 短信发送失败
     */
    public static final String CODE_SMS_ERROR = "0005";

    /**
     * 声网推送服务调用失败
     */
    public static final String CODE_PUSH_FAIL="0006";

    /**
     * 修改失败,稍后重试
     */
    public static final String CODE_OPERATE_FAIL="0007";
    /**
     * 请求过于频繁,请稍后重试
     */
    public static final String CODE_REQUEST_OFEN="0008";
    /**
     * 操作频繁,请稍后重试
     */
    public static final String CODE_OPERATE_LATER="0009";

    /**
     * 没有数据
     */
    public static final String CODE_DATA_NULL = "0010";

    /**
     * Has no Javadoc note of its own, unlike its neighbours, so its meaning has to come from the
     * code that sends or checks "0011".
     */
    public static final String CODE_NO_RESULT="0011";
/**发言的时候判断是否在禁言列表中*/
    public static final String CODE_USER_GOSSIP="0012";
    /**
     * Like the rest, this is a fixed-width string, and each code in this class is distinct, so a
     * switch on the reply code can use them as case labels.
     */
    public static final String  CODE_OTHER_LOGIN="0013";
}
