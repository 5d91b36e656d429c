package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.MiscRequest;
import com.quanoria.max99.ui.widget.ProgressWebView;

/**
 * Web page screen: the "url" extra, else the help page ("help" = "1") or the about page, whose
 * addresses the server gives. The "name" extra is the title. A loading overlay shows until the
 * page has loaded.
 */
public class AboutActivity extends BaseActivity {

	ProgressWebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		String name = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(name) ? "关于我们" : name);
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView = (ProgressWebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// The loading overlay shows until the web view reports the page loaded.
		findViewById(R.id.rlTransparent).setVisibility(View.VISIBLE);
		webView.setReqHandler(new AboutActivityHandler(this));
		String url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		} else if ("1".equals(getIntent().getStringExtra("help"))) {
			MiscRequest.Gethelp(this, false, new AboutActivityLoadHandler(this));
		} else {
			MiscRequest.Get(this, false, new AboutActivityLoadHandler(this));
		}
	}
}
