/*
 * Stand-in for OkGo 2.x's com.lzy.okgo.callback.StringCallback: the reply body as text.
 */
package com.lzy.okgo.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convert(Response response) throws Exception {
        return response.body().string();
    }
}
