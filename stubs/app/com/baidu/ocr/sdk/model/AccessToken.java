/*
 * Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.AccessToken (never issued here: the service can't be reached).
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
