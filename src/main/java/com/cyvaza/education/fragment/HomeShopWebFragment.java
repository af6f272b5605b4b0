/*
 * Shows a web page inside a home tab, using a WebView with JavaScript enabled that opens followed
 * links within itself. The address is supplied through the constructor. A fragment created with
 * the no-argument constructor has no address, so it loads nothing and stays blank.
 */
package com.cyvaza.education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvaza.education.R;

/**
 * A home tab that shows the web page at the address it is given (商城 and the other web tabs).
 */
@SuppressLint("ValidFragment")
public class HomeShopWebFragment extends Fragment {
    private String url;
    private WebView webView;

    @SuppressLint("ValidFragment")
    public HomeShopWebFragment(String url) {
        this.url = url;
    }

    public HomeShopWebFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewLayout = inflater.inflate(R.layout.fragment_home_shop_web, container, false);
        webView = (WebView) viewLayout.findViewById(R.id.webView);
        // Followed links stay inside this tab.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link here stops the WebView from passing it to
                // another app.
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A null or empty address leaves the WebView empty.
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        }
        return viewLayout;
    }
}
