/*
 * Shows a fixed user-agreement web page under a set title in a ProgressWebView, with caching off
 * so each open fetches the page anew.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.ProgressWebView;

@SuppressLint("NewApi")
public class UserAgreementActivity extends BaseActivity{
	UserAgreementActivity activity;
	
	ProgressWebView webView;
	TextView titleView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_about);
		activity = this;
		webView = (ProgressWebView) this.findViewById(R.id.webview);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		
		titleView.setText("用户协议");
		webView.loadUrl("http://app2.appserver.example/index.php?m=Api&c=Web&a=agreement");
		
		// Here ll is hidden right away, not on a page callback as in the task list screen.
		findViewById(R.id.ll).setVisibility(View.GONE);
	}
}
