package com.quanoria.max99.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanoria.max99.ui.widget.ProgressWebView;

class WebSaiViewClient extends WebViewClient
{
    final WebSaiActivity activity;

    WebSaiViewClient(WebSaiActivity activity)
    {
        this.activity = activity;
    }

    // Load a requested URL of the same site in the activity's own WebView; another site's page
    // opens in the browser, never in this view with the js interface.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (!ProgressWebView.openOtherSite(activity, view, url))
            activity.webView.loadUrl(url);
        // Returning true marks the URL as handled, so WebView does not load it a second time.
        return true;
    }
}
