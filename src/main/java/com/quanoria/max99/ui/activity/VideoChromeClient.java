/*
 * WebChromeClient that moves web video in and out of full screen. Showing a custom view hides the
 * web view, forces landscape and places the view in videoContainer; hiding it reverses those steps
 * and forces portrait. The activity's customView and customViewCallback hold the current
 * full-screen state, and null means none is shown.
 */
package com.quanoria.max99.ui.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;

import com.quanoria.max99.util.LogUtil;

class VideoChromeClient extends WebChromeClient {

	final ShowVideoActivity activity;

	VideoChromeClient(ShowVideoActivity show) {
		activity = show;
	}

	@Override
	public void onHideCustomView() {
		LogUtil.debug("onHideCustomView...");
		// With nothing to hide, orientation and visibility are left as they are.
		if (activity.customView == null) {
			return;
		}
		// 横屏转回竖屏
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.customView.setVisibility(View.GONE);
		activity.videoContainer.removeView(activity.customView);
		activity.customView = null;
		activity.videoContainer.setVisibility(View.GONE);
		if (activity.customViewCallback != null) {
			// Tells the WebView that its full-screen view has been dismissed.
			activity.customViewCallback.onCustomViewHidden();
		}
		activity.webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		LogUtil.debug("onShowCustomView...");
		// 竖屏直接到横屏
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		activity.webView.setVisibility(View.GONE);
		// When a view is already shown, the incoming one is not added; the stored callback is
		// notified instead, and the web view stays hidden.
		if (activity.customView != null) {
			activity.customViewCallback.onCustomViewHidden();
			return;
		}
		activity.videoContainer.addView(view);
		activity.customView = view;
		activity.customViewCallback = callback;
		activity.videoContainer.setVisibility(View.VISIBLE);
	}
}
