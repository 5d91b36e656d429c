/*
 * Loads the page named by the "url" extra into a JavaScript-enabled, uncached ProgressWebView
 * while an animated loading image plays. When the web view sends a message to its request handler,
 * the ll view is hidden and the web view shown. Without a url extra nothing is loaded and the
 * loading view stays.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.util.LogUtils;

@SuppressLint("NewApi")
public class UserTaskListActivity extends BaseActivity {
	private UserTaskListActivity activity;
	ProgressWebView webView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_user_tasklist);
		this.activity = this;

        final ImageView loadingImage = (ImageView) findViewById(R.id.img_loading);
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        final AnimationDrawable drawable = (AnimationDrawable) loadingImage.getDrawable();
        // Starting the animation is posted to the view's queue, so it runs after the rest of
        // onCreate, once the view is attached.
        loadingImage.post(new Runnable() {
            @Override
            public void run() {
                drawable.start();
            }
        });

		webView = (ProgressWebView) this.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setReqHandler(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The null check skips the swap when no ll view is found.
                if (findViewById(R.id.ll) != null) {
                    findViewById(R.id.ll).setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });

		if (getIntent().hasExtra("url")) {
			String url = getIntent().getStringExtra("url");
			LogUtils.debug("url : " + url);
			webView.loadUrl(url);
		}

	}
}
