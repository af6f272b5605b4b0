/*
 * Stand-in for OkGo 2.x's callbacks (com.lzy.okgo.callback): the base of StringCallback and
 * BitmapCallback. convert() turns the reply into T off the main thread; onSuccess/onError run on it.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public abstract T convert(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no reply came (no connection, timeout). */
    public void onError(Call call, Response response, Exception e) {
    }
}
