/*
 * Posts requests with OkGo and hands each outcome to a UrlDataCallBack. contentWeb adds a method
 * code, key and stored token to the caller's map and sends it as a JSON body; the raw response
 * text is passed on. contentBitmapWeb posts to a URL and passes back the decoded bitmap. Requests
 * are tagged with this instance.
 */
package com.netease.nim.uikit.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class OkgoUtils {
    private UrlDataCallBack urlDataCallBack;
    private Context context;
    SharedPreferences sharedPreferences;

    /**
     * Adds three entries to the caller's map; the token comes from the "chatType" preferences and
     * is empty when none is stored.
     */
    public void contentWeb(Context context, String method, String url, Map<String,String> map, UrlDataCallBack
            urlDataCallBack) {
        this.context = context;
        this.urlDataCallBack = urlDataCallBack;
         sharedPreferences = context.getSharedPreferences("chatType", context.MODE_PRIVATE);;
        map.put("code",method);
        map.put("key","YOUR_API_KEY");
        map.put("token",sharedPreferences.getString("token",""));

        JSONObject jsonObject=new JSONObject(map);

        // Tagging with this instance lets all its pending requests be cancelled together by tag.
        OkGo.<String>post(url)
                .tag(this)
                .upJson(jsonObject.toString())
            .execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("Insert requestSuccess","");
                    // The response body is passed on unparsed.
                    urlDataCallBack.retrunData(s);
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    urlDataCallBack.onError(e);
                }
            });
    }

    //返回Bitmap
    public void contentBitmapWeb(Context context, String url, UrlDataCallBack
            urlDataCallBack) {
        this.context = context;
        this.urlDataCallBack = urlDataCallBack;
        // An empty URL sends no request, and the callback is never invoked.
        if (!url.equals("")) {
            OkGo.<Bitmap>post(url)
                    .tag(this)
                    .execute(new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap, Call call, Response response) {
                            urlDataCallBack.retrunBitmap(bitmap);
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            urlDataCallBack.onError(e);
                        }
                    });
        }

    }

}
