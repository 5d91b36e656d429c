/*
 * Shows the page whose address comes in the "url" extra inside a ProgressWebView, with JavaScript
 * on and caching off, under a fixed title. The R.id.ll view is hidden at start. R.id.btn opens
 * ShsqActivity and finishes this screen, so Back from there does not return here.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.ProgressWebView;

@SuppressLint("NewApi")
public class ShxyActivity extends BaseActivity implements View.OnClickListener{

	ShxyActivity activityContext;
	ProgressWebView webView;
	TextView titleView;
	ImageButton backButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xieyi);
		activityContext = ShxyActivity.this;
		
		webView = (ProgressWebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes every visit fetch the page from the network instead of a stored
		// copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); 
		backButton = (ImageButton) findViewById(R.id.img_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("商家协议");
		backButton.setOnClickListener(activityContext);
		
		String url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
		
		findViewById(R.id.ll).setVisibility(View.GONE);
		findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(activityContext, ShsqActivity.class));
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_left:
			finish();
			break;

		default:
			break;
		}
		
	}
	
}
