/*
 * Shows the web page given by the "url" extra in a ProgressWebView, with JavaScript on and caching
 * off. A loading animation covers the page until the view posts to the handler it was given. The
 * back key first steps back through the web view's history and closes the activity only when there
 * is no page left to go back to.
 */
package com.quanoria.max99.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.ProgressWebView;

public class LOLWebActivity extends BaseActivity {

    @Bind(R.id.layout_loading_animation)
    LinearLayout layoutLoadingAnimation;
    @Bind(R.id.webview)
    ProgressWebView webview;
    LOLWebActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lolweb);
        ButterKnife.bind(this);
        activity = this;
        // The translucent status bar flag exists only from API 19, so older versions keep the
        // normal status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        webview.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every page load come from the network.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Hide the loading animation once the page reports progress
        webview.setReqHandler(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any message hides the animation, whatever it contains; the null check covers a
                // message arriving when the field is not set.
                if (layoutLoadingAnimation != null) {
                    layoutLoadingAnimation.setVisibility(View.GONE);
                }
            }
        });

        // Without a "url" extra nothing is loaded.
        if (getIntent().hasExtra("url")) {
            webview.loadUrl(getIntent().getStringExtra("url"));
        }
        if (getIntent().hasExtra("name")) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press of a held key, so holding back does
        // not step back through several pages.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
