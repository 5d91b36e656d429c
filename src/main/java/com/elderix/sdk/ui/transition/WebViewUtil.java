/*
 * Helpers for configuring and tearing down WebViews across platform levels. The constructor
 * records whether the device runs API 11 or later. On such devices dispatchLifecycle calls
 * onResume, onPause or a destroy sequence directly; on older ones it looks up a public no-argument
 * WebView method with the event's name by reflection. destroyWebView hides the view and routes
 * through dispatchLifecycle with onDestroy before it runs the callback.
 */
package com.elderix.sdk.ui.transition;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class WebViewUtil
{
    public static interface DestroyCallback
    {
        public void onComplete();
    }

    private boolean hasHoneycomb = false;

    public WebViewUtil()
    {
        hasHoneycomb = (Build.VERSION.SDK_INT >= 11);
    }

    /**
     * Any Error or Exception, such as a method this platform lacks, is swallowed, so the call then
     * does nothing.
     */
    private void invokeWebViewMethod(WebView webView, String methodName)
    {
        try
        {
            Class<?> webViewClass = Class.forName("android.webkit.WebView");
            Method method = webViewClass.getMethod(methodName, new Class[0]);
            method.invoke(webView, new Object[0]);
        }
        catch(Error e)
        {
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Does nothing, callback included, when webView or its settings are null; otherwise the
     * callback runs synchronously after the destroy sequence returns.
     */
    public void destroyWebView(Handler handler, WebView webView, DestroyCallback cb)
    {
        if(webView != null && webView.getSettings() != null)
        {
            if( this.hasHoneycomb )
            {
                webView.getSettings().setDisplayZoomControls(false);

            }

            webView.setVisibility( View.GONE );
            dispatchLifecycle(webView, "onDestroy");
            if (cb != null)
                cb.onComplete();

        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void configureSettings(WebSettings s)
    {
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setDatabaseEnabled(true);
        s.setDefaultTextEncodingName("UTF-8");
        s.setUseWideViewPort(true);
        // Wide viewport plus overview mode make pages start zoomed out to the screen width.
        s.setLoadWithOverviewMode(true);
    }

    /**
     * On API 11 and later, event names other than the three handled here are ignored.
     */
    public void dispatchLifecycle(WebView webView, String event)
    {
        if(webView != null)
        {
            if( this.hasHoneycomb )
            {
                if( event.equals("onResume") )
                {
                    webView.onResume();
                }
                else if( event.equals("onPause") )
                {
                    webView.onPause();
                }
                else if( event.equals("onDestroy") )
                {
                    // The view is detached from its parent before destroy(), so the hierarchy no
                    // longer holds it once it is destroyed.
                    webView.clearCache(true);
                    ViewGroup parent = (ViewGroup)webView.getParent();
                    if(parent != null)
                        parent.removeView(webView);
                    webView.clearHistory();
                    webView.destroy();
                }
            }
            else
                // older platforms: call the WebView method by name
                invokeWebViewMethod( webView, event );
        }
    }


}
