package com.cyvaza.education.jsonbean;

public class AliPayOrderBean {

    private String code;
    private String key;
    private String token;
    private String operate_id;
    private String operate_type;
    private String pay_id;

    /**
     * All six values are stored exactly as given, nulls included, and there are no getters to read
     * them back.
     */
    public AliPayOrderBean(String code, String key, String token, String operate_id, String operate_type, String pay_id) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.operate_id = operate_id;
        this.operate_type = operate_type;
        this.pay_id = pay_id;
    }
}
