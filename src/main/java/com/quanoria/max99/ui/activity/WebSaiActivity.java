/*
 * Loads the URL from the "url" extra into a ProgressWebView with JavaScript on and caching off,
 * and shows the page title in the header. A looping loading animation plays until the web view
 * sends a message to its request handler, which hides the R.id.ll view. Link clicks are routed
 * through ProgressWebView.openOtherSite, and any link it does not take is loaded in this view. The
 * back key steps through the web history before it leaves the activity.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.ProgressWebView;

/**
 * 展示网页
 */
public class WebSaiActivity extends BaseActivity  implements View.OnClickListener{
	WebSaiActivity activity;
	TextView titleView;
	String url = "";
	ProgressWebView webView;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.img_left:
			finish();
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_websai);
		activity = this;
		findViewById(R.id.img_left).setOnClickListener(activity);
		
		
		ImageView imageView = (ImageView)findViewById(R.id.img_loading);
		 // The cast requires the layout to give img_loading an animation drawable.
		 final AnimationDrawable loadingAnim = (AnimationDrawable) imageView.getDrawable();
		 // The animation is started from a posted runnable, so it runs after the view has been
		 // attached to the window.
		 imageView.post(new Runnable() {
		 @Override
		 public void run() {
		 loadingAnim.start();
		 }
		 });
		 
		 titleView = (TextView) findViewById(R.id.tv_title);
		webView = (ProgressWebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setTitle(titleView);
	
		
		WebViewClient client = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 
				// Another site's page opens in the browser, never in this view with the js interface.
				if (!ProgressWebView.openOtherSite(WebSaiActivity.this, view, url))
					webView.loadUrl(url);
				// Returning true means the WebView never navigates on its own; every link goes
				// through the branch above.
				return true;
			}
		};	
		webView.setWebViewClient(client);
		
	 	// The message content is ignored; any message hides the loading container.
	 	webView.setReqHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);               
                if (findViewById(R.id.ll) != null ) {
                    findViewById(R.id.ll).setVisibility(View.GONE);
                }
            }
        });
	 	
		
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is history; otherwise the default
        // handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
}
