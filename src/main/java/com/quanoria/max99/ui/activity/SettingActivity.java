/*
 * Shows the settings screen by placing a new SettingFragment into content_frame of the shared
 * fragment layout each time the activity is created.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.fragment.SettingFragment;

public class SettingActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainfragment);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction() ;
		transaction.replace(R.id.content_frame, new SettingFragment()) ;
		transaction.commit() ;
	}
}
