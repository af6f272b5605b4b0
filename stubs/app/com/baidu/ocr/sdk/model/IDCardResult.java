/*
 * Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.IDCardResult: the fields read from an ID card. Nothing
 * is read here, so every field holds empty words.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private final Word empty = new Word("");

    public Word getAddress() {
        return empty;
    }

    public Word getIdNumber() {
        return empty;
    }

    public Word getBirthday() {
        return empty;
    }

    public Word getName() {
        return empty;
    }

    public Word getGender() {
        return empty;
    }

    public Word getEthnic() {
        return empty;
    }

    public Word getSignDate() {
        return empty;
    }

    public Word getExpiryDate() {
        return empty;
    }

    public Word getIssueAuthority() {
        return empty;
    }
}
