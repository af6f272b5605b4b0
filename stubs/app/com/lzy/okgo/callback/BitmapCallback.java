/*
 * Stand-in for OkGo 2.x's com.lzy.okgo.callback.BitmapCallback: the reply body decoded as an image.
 */
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Response;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap convert(Response response) throws Exception {
        byte[] bytes = response.body().bytes();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("reply is not an image (" + bytes.length + " bytes)");
        }
        return bitmap;
    }
}
