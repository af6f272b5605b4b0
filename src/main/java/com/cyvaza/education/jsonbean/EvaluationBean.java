/*
 * Holds seven strings that the constructor assigns once, in parameter order. The class declares no
 * getters, setters or toString, so its own methods offer no way to read the values back.
 */
package com.cyvaza.education.jsonbean;

/**
 * token
 * cf_check
 * cf_id
 * cf_score
 * cf_text
 */

public class EvaluationBean {

    private String code;
    private String key;
    private String token;
    private String cf_check;
    private String cf_id;
    private String cf_score;
    private String cf_text;

    public EvaluationBean(String code, String key, String token, String cf_check, String cf_id, String cf_score, String cf_text) {
        this.code = code;
        this.key = key;
        this.token = token;
        this.cf_check = cf_check;
        this.cf_id = cf_id;
        this.cf_score = cf_score;
        this.cf_text = cf_text;
    }
}
