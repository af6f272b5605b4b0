/*
 * Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.GeneralResult: a text recognition's answer as JSON
 * ({"words_result":[{"words":...}], "words_result_num":N}).
 */
package com.baidu.ocr.sdk.model;

public class GeneralResult {

    private final String jsonRes;

    public GeneralResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
