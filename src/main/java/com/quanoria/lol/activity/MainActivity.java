/*
 * Sets up the main screen: it inflates activity_main, looks up the SlidingMenu, seven radio
 * buttons, two text views and the user image, and routes clicks from the radio buttons and the
 * search view to this activity. The SlidingMenu is kept in a static field, so one reference is
 * shared by every instance of the activity. The click switch and the handler switch dispatch on
 * view id and message code.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanoria.max99.R;

/**
 * 切换页
 */
@SuppressLint("NewApi") public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so it outlives a single activity instance and is overwritten each time onCreate
	 * runs.
	 */
	public static SlidingMenu mMenu;
	MainActivity mContext;
	RadioButton ll1, ll2, ll3, ll4, ll5, ll6, ll7;
	TextView tv_name, tv_search;
	ImageView img_user, img_email, img_setting, img_start;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mMenu = (SlidingMenu) findViewById(R.id.id_menu);
		mContext = this;
		// The lookups must run after setContentView, because findViewById searches the inflated
		// activity_main layout.
		ll1 = (RadioButton) findViewById(R.id.ll1);
		ll2 = (RadioButton) findViewById(R.id.ll2);
		ll3 = (RadioButton) findViewById(R.id.ll3);
		ll4 = (RadioButton) findViewById(R.id.ll4);
		ll5 = (RadioButton) findViewById(R.id.ll5);
		ll6 = (RadioButton) findViewById(R.id.ll6);
		ll7 = (RadioButton) findViewById(R.id.ll7);
		tv_search = (TextView) findViewById(R.id.tv_search);
		tv_name = (TextView) findViewById(R.id.tv_name);
		img_user = (ImageView) findViewById(R.id.img_user);

		// All eight views share this activity as listener, so every click reaches the one onClick
		// below, which tells them apart by view id.
		ll1.setOnClickListener(mContext);
		ll2.setOnClickListener(mContext);
		ll3.setOnClickListener(mContext);
		ll4.setOnClickListener(mContext);
		ll5.setOnClickListener(mContext);
		ll6.setOnClickListener(mContext);
		ll7.setOnClickListener(mContext);
		tv_search.setOnClickListener(mContext);
	}

	private void setDefaultFragment() {
		FragmentManager fm = getFragmentManager();
		fm.beginTransaction();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			default:
				break;
			}
		};
	};

}
