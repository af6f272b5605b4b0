/*
 * Stand-in for Baidu OCR (com.baidu.ocr.sdk.OCR; the service can't be reached from here). The token
 * request fails with an OCRError. A recognition reads no text: for an image file that exists it answers
 * with empty words, so the screens go on with what the user types; a missing file gives an OCRError.
 * Answers come on the main thread, after the call returns.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.File;

public class OCR {

    private static OCR instance;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener, new OCRError("the OCR service can't be reached"));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        if (readable(params.getImageFile(), listener)) {
            answer(listener, new IDCardResult());
        }
    }

    public void recognizeAccurateBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        if (readable(params.getImageFile(), listener)) {
            answer(listener, new GeneralResult("{\"words_result\":[],\"words_result_num\":0}"));
        }
    }

    private boolean readable(File image, OnResultListener<?> listener) {
        if (image == null || !image.canRead()) {
            fail(listener, new OCRError("no image to read: " + image));
            return false;
        }
        return true;
    }

    private <T> void answer(final OnResultListener<T> listener, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private void fail(final OnResultListener<?> listener, final OCRError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
