/*
 * Shows a web page in a full-screen WebView, taking the address from the launching Intent's
 * "text7" extra. onCreate registers the activity with AtyContainer, inflates the layout, reads the
 * address and calls init. init wires the back button to finish, loads the address, keeps link
 * clicks inside the same WebView, and turns on JavaScript with cache-first loading.
 */
package com.cyvaza.education.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvaza.education.R;
import com.cyvaza.education.util.AtyContainer;

public class HomeImageWebActivity extends AppCompatActivity {
    private WebView webView;
    private String text7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_image_webview);
        text7 = getIntent().getStringExtra("text7");
        init();
    }

    private void init() {
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        webView =(WebView) findViewById(R.id.webView);
        // The address is loaded before the WebViewClient and settings below are applied.
        webView.loadUrl(text7);
        // 如果页面中链接，如果希望点击链接继续在当前browser中响应
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the clicked url into the same view and returning true tells WebView that
                // the navigation was handled, so it is not handed to another app.
                view.loadUrl(url);
                return true;
            }
        });

        // 设置Web视图
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //有缓存时优先使用缓存，否则从网络上取数据。
    }
}
