package com.quanoria.max99.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebSaiViewClient extends WebViewClient
{
    final WebSaiActivity activity;

    WebSaiViewClient(WebSaiActivity activity)
    {
        this.activity = activity;
    }

    // Load every requested URL in the activity's own WebView.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        activity.webView.loadUrl(url);
        // Returning true marks the URL as handled, so WebView does not load it a second time.
        return true;
    }
}
