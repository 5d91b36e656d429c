package com.quanoria.max99.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
        if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost()))
        {
            try
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            catch (ActivityNotFoundException e)
            {
                // no app opens this link
            }
        }
        else
            activity.webView.loadUrl(url);
        // Returning true marks the URL as handled, so WebView does not load it a second time.
        return true;
    }
}
