package com.cyvaza.education.jsonbean;

public class AliPayStatusBean {

    private String code;
    private String key;
    private String token;

    /**
     * Carries only code, key and token, with no getters or setters.
     */
    public AliPayStatusBean(String code, String key, String token) {
        this.code = code;
        this.key = key;
        this.token = token;
    }
}
