/*
 * Stand-in for OkGo 2.x's com.lzy.okgo.request.PostRequest: a POST built from the members the app calls.
 * upJson sends a JSON body; params sends form fields, or a multipart body once files are added; with
 * neither the body is empty. execute() sends it on OkGo's client and calls back on the main thread.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private Object tag;
    private String json;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    /** Adds form fields; with replace false a field already set keeps its value. */
    public PostRequest params(Map<String, String> params, boolean replace) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (replace || !fields.containsKey(e.getKey())) {
                fields.put(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    /** Adds a file part; the body becomes multipart. */
    public PostRequest params(String key, File file) {
        files.put(key, file);
        return this;
    }

    /**
     * Unlike OkGo 2.x, whose callbacks also get onBefore before the request and onAfter after it,
     * this stub calls only onSuccess or onError.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final int generation = OkGo.requestStarted();
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).tag(tag).post(body()).build());
        } catch (final RuntimeException e) {
            OkGo.runOnMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.onError(null, null, e);
                    } finally {
                        OkGo.requestFinished(generation);
                    }
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(generation, callback, call, null, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                T result = null;
                Exception error = null;
                try {
                    if (response.isSuccessful()) {
                        result = callback.convert(response);
                    } else {
                        error = new IOException("HTTP " + response.code() + " " + response.message());
                    }
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                deliver(generation, callback, call, response, result, error);
            }
        });
    }

    private static <T> void deliver(final int generation, final AbsCallback<T> callback, final Call call, final Response response,
                                    final T result, final Exception error) {
        OkGo.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (error == null) {
                        callback.onSuccess(result, call, response);
                    } else {
                        callback.onError(call, response, error);
                    }
                } finally {
                    OkGo.requestFinished(generation);
                }
            }
        });
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : fields.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                File file = e.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return form.build();
    }
}
