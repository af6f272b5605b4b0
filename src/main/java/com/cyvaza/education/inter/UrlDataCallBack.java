/*
 * Callback that receives a request's text result, a bitmap, or an error.
 */
package com.cyvaza.education.inter;

import android.graphics.Bitmap;

public interface UrlDataCallBack {
    void retrunData(String data);
    void retrunBitmap(Bitmap bitmap);
    void onError(Exception e) ;
}
