/*
 * Loads one web page into a WebView with JavaScript on. Every followed link stays inside the same
 * WebView. The loaded page's title is copied into the header; the title view is kept in a field
 * because the WebViewClient callback uses it after onCreate returns.
 */
package com.cyvaza.education.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.util.AtyContainer;

/**
 * A note's or a predicted paper's page (学霸笔记 / 名师押题 rows): the web page at the "webUrl" extra,
 * its title in the bar once loaded. Links stay inside; the back button only finishes this screen.
 */
public class HomeNotesWebviewActivity extends AppCompatActivity {
    private WebView webView;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_notes_webview);
        tv_title = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The header changes only when the page reports a title; otherwise the layout's
                // text stays.
                if (view.getTitle() != null) {
                    tv_title.setText(view.getTitle());
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String webUrl = getIntent().getStringExtra("webUrl");
        // A missing or empty webUrl leaves the WebView blank, with no page loaded and no message
        // shown.
        if (webUrl != null && !webUrl.equals("")) {
            webView.loadUrl(webUrl);
        }
    }
}
