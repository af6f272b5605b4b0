/*
 * Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.Word: one recognized field's text.
 */
package com.baidu.ocr.sdk.model;

public class Word {

    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
