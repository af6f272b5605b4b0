/*
 * Opens a web page in a WebView with JavaScript enabled, and link clicks load in the same WebView.
 * The header title comes straight from the launching intent and never follows the page's own
 * title.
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
 * A function-grid entry's web page (免费试听, 金牌服务, 校园之星): the title from the "title" extra and
 * the page at the "text7" extra. The back button only finishes this screen.
 */
public class HomeWebPagerActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_web_pager);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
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
                // Loading the link here and returning true keeps navigation on this screen rather
                // than in an outside browser.
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String text7 = getIntent().getStringExtra("text7");
        // When text7 is null or empty, nothing is loaded and the WebView stays empty.
        if (text7 != null && !text7.equals("")) {
            webView.loadUrl(text7);
        }
    }
}
