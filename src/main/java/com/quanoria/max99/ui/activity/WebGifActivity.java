/*
 * Displays the image URL from the "img" extra inside generated HTML in a WebView: centred on a
 * black background and capped at 90% of the width. onDestroy blanks the page and stops loading
 * before dropping the view.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quanoria.max99.R;

/**
 * 展示网页
 */
public class WebGifActivity extends BaseActivity {
	WebGifActivity self;
	WebView webView;
	String gifUrl = "http://static.example/admin/images/upload/2015-09-05/55eabe1aacd9f.gif";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gifweb);
		self = this;
		webView = (WebView) findViewById(R.id.gif);
		webView.getSettings().setJavaScriptEnabled(true);
		
		// Replaces the default URL; this is null when the extra is missing.
		gifUrl = this.getIntent().getStringExtra("img");
		// 地址转义后再放入HTML属性
		String html = String.format("<html><body style=\"text-align: center; background-color: #000000; vertical-align: middle;\"><img style=\"max-width: %s;\" src = \"%s\" /></body></html>", "90%", gifUrl == null ? null : TextUtils.htmlEncode(gifUrl));
		webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", ""); // 加载数据
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.loadUrl("about:blank");
		webView.stopLoading();
		webView = null;
	}

}
