/*
 * Plays web video in a ProgressWebView and handles a page's fullscreen requests by moving the
 * video's own view into a separate FrameLayout. VideoChromeClient swaps between the web view and
 * that container, and keeps the fullscreen view and its callback in fields that onBackPressed also
 * reads. A button switches between portrait and landscape by reading the portrait flag, which
 * onConfigurationChanged keeps in step with the actual orientation. The page URL comes from the
 * "url" intent extra and is loaded only after all settings and clients are installed.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.util.LogUtils;

@SuppressLint("NewApi") 
public class ShowVideoActivity extends BaseActivity{

	ProgressWebView webView;
	FrameLayout videoContainer;
	ShowVideoActivity activity;
	/**
	 * Non-null only while a fullscreen video view sits inside videoContainer; back handling and
	 * both chrome-client callbacks branch on it.
	 */
	View customView;
	WebChromeClient.CustomViewCallback customViewCallback;
	private VideoChromeClient chromeClient;
	/**
	 * Starts true and is updated on configuration changes, so the toggle button always requests
	 * the opposite of the current orientation.
	 */
	boolean portrait = true;
	
	Button landportButton;

	@Override
	public void onBackPressed() {
		// While fullscreen, Back leaves fullscreen instead of closing the screen.
		if(customView != null){
			chromeClient.onHideCustomView();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			// Loading a blank page replaces the current document, which stops any playing media
			// before the activity finishes.
			webView.loadUrl("about:blank");
			finish();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Orientations other than landscape or portrait leave the flag as it was.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			portrait = false;
		}else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			portrait = true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showvideo);
		activity = this;
		videoContainer = (FrameLayout) findViewById(R.id.video);
		landportButton = (Button) findViewById(R.id.video_landport);
		landportButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(portrait){
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
					landportButton.setText("全屏不显示该按扭，点击切换竖屏");
				}else{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
					landportButton.setText("全屏不显示该按扭，点击切换横屏");
				}
			}
		});
		webView = (ProgressWebView) findViewById(R.id.webview);
		String url;
		
		// Scripts and DOM storage are on so script-driven pages can run, and LOAD_NO_CACHE fetches
		// every resource from the network instead of the cache.
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setDomStorageEnabled(true);
		
		// The chrome client is kept in a field because onBackPressed calls its onHideCustomView
		// directly.
		chromeClient = new VideoChromeClient();
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new WebPageClient());
		
		// Without a "url" extra nothing is loaded and the view stays empty.
		if(getIntent().hasExtra("url")){
			url = getIntent().getStringExtra("url");
			LogUtils.debug("url : " + url);
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// pauseTimers pauses JavaScript timers for every WebView in the process, not just this
		// one; onResume resumes them.
		webView.onPause();
		webView.pauseTimers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		webView.resumeTimers();
	}

	private class WebPageClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Another site's page opens in the browser, never in this view with the js interface.
			return ProgressWebView.openOtherSite(ShowVideoActivity.this, view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				WebResourceRequest request) {
			return super.shouldInterceptRequest(view, request);
		}
		
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
		}
	}

	private class VideoChromeClient extends WebChromeClient {

		@Override
		public void onHideCustomView() {
			LogUtils.debug("onHideCustomView...");
			if (customView != null) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // reset to vertical mode
				customView.setVisibility(View.GONE);
                // The view is removed and the field nulled before the callback is notified, so a
                // repeated hide call fails the null check and does nothing.
                videoContainer.removeView(customView);
                customView = null;
                videoContainer.setVisibility(View.GONE);
                if (customViewCallback != null) {
					customViewCallback.onCustomViewHidden();
                }
                webView.setVisibility(View.VISIBLE);
			 
			}
		}

		@Override
		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback callback) {
			LogUtils.debug("onShowCustomView...");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			webView.setVisibility(View.GONE);
			// A second fullscreen request while one is showing is refused: the stored callback is
			// told its view is hidden, and the new view is never added.
			if (customView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            videoContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            videoContainer.setVisibility(View.VISIBLE);
		}
	}

}
