/*
 * Shows a new SearchFragment in content_frame of the shared fragment layout; this activity adds no
 * other behavior.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quanoria.lol.fragment.SearchFragment;
import com.quanoria.max99.R;

public class SearchActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainfragment);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace swaps out whatever content_frame already holds.
		ft.replace(R.id.content_frame, new SearchFragment());
		ft.commit();
	}
}
