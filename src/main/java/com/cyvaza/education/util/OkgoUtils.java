/*
 * Sends POST requests through OkGo and hands the outcome to a UrlDataCallBack: the raw response
 * string to retrunData, a decoded image to retrunBitmap, or a failure to onError. The two data
 * methods first add "code", "key" and "token" entries to the caller's map. contentWeb sends that
 * map as a JSON body, and contentFileWeb sends it as form fields with attached files. Each call
 * overwrites the stored context and callback, and every request is tagged with this instance.
 */
package com.cyvaza.education.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.cyvaza.education.activity.LoginActivity;
import com.cyvaza.education.inter.UrlDataCallBack;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class OkgoUtils {

    private Context context;
    private UrlDataCallBack urlDataCallBack;
    SharedPreferenceutils sharedPreferenceutils;
    public  void contentWeb(Context context ,String code ,String url , Map<String,String> params
            ,final UrlDataCallBack urlDataCallBack){
        this.context = context;
        this.urlDataCallBack = urlDataCallBack;
        sharedPreferenceutils = new SharedPreferenceutils(context,"account");
        // The caller's map is changed in place, so it must be mutable and will keep these entries
        // after the call.
        params.put("code",code);
        params.put("key", ConstantsUtils.KEY);
        // With no saved token, this opens the login screen and still sends the request, just
        // without a "token" field.
        if(sharedPreferenceutils.getToken()==null||sharedPreferenceutils.getToken().equals("")){
            LoginActivity.start(context,true);
        }else {
            params.put("token",sharedPreferenceutils.getToken());
        }

        // The map becomes a flat JSON object of string values, which is sent as the raw request
        // body.
        JSONObject jsonObject =new JSONObject(params);
        OkGo.post(url)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("Insert requestSuccess", "");
                        urlDataCallBack.retrunData(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        urlDataCallBack.onError(e);
                    }
                });
    }


    public void contentFileWeb(Context context , String code ,String url , Map<String,String> params ,List<File> files,
                               final UrlDataCallBack urlDataCallBack){
        this.context = context;
        this.urlDataCallBack = urlDataCallBack;
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        params.put("code",code);
        params.put("key",ConstantsUtils.KEY);
        // Unlike contentWeb, the token is added even when it is null or empty, and no login screen
        // is opened.
        params.put("token", sharedPreferenceutils.getToken());
        PostRequest postRequest = OkGo.post(url).tag(this)
                .params(params,true);
        // Files are sent under the names "file0", "file1" and so on, in list order; an empty list
        // sends only the form fields.
        for (int i = 0; i < files.size(); i++) {
            postRequest.params("file"+i, files.get(i));
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("Insert requestSuccess", "");
                urlDataCallBack.retrunData(s);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                urlDataCallBack.onError(e);
            }
        });

    }

    public void contentBitmapWeb(Context context, String url , final UrlDataCallBack urlDataCallBack){
        this.context = context;
        this.urlDataCallBack = urlDataCallBack;


        // An empty url skips the request entirely, so no callback ever fires; a null url throws
        // NullPointerException here.
        if(!url.equals("")){
            OkGo.post(url)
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
