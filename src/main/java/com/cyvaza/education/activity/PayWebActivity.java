/*
 * Shows one page in a WebView with JavaScript enabled and keeps followed links inside it. When the
 * launching intent carries no address, the WebView is swapped for the no-data text.
 */
package com.cyvaza.education.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvaza.education.R;
import com.cyvaza.education.util.AtyContainer;

/**
 * Shows the page at the "payUrl" extra (the money and gold breakdown). A null or empty address shows the
 * no-data note instead.
 */
public class PayWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web);
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String payUrl = getIntent().getStringExtra("payUrl");
        WebView webView = (WebView) findViewById(R.id.webView);
        // TextUtils.isEmpty covers both null and "". The early return skips the client and
        // settings setup, since nothing will load.
        if (TextUtils.isEmpty(payUrl)) {
            webView.setVisibility(View.GONE);
            findViewById(R.id.tv_nodata).setVisibility(View.VISIBLE);
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(payUrl);
    }
}
