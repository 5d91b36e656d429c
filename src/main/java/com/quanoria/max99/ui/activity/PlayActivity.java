/*
 * Hosts a PlayFragment in content_frame, replacing whatever fragment is already there, and does
 * nothing else.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.fragment.PlayFragment;

public class PlayActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainfragment);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.content_frame, new PlayFragment());
		transaction.commit();
	}
}
