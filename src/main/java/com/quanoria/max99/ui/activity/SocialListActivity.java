/*
 * Hosts a SocialListFragment in R.id.content_frame, passing the "type" extra (0 when absent) to
 * its constructor. The fragment is placed by a replace transaction committed in onCreate.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.fragment.SocialListFragment;

public class SocialListActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainfragment);
		FragmentManager mFragmentManager = getSupportFragmentManager();
		FragmentTransaction mFragmentTransaction = mFragmentManager
				.beginTransaction();
		Fragment mFragment =  new SocialListFragment(getIntent().getIntExtra("type", 0));
		mFragmentTransaction.replace(R.id.content_frame, mFragment);
		mFragmentTransaction.commit();
	}

}
