/*
 * Shows expert rankings by setting the layout and placing a new ExpertRankFragment into its
 * container on each creation.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quanoria.max99.ui.fragment.ExpertRankFragment;

public class ExpertRankActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903169);
		
		ExpertRankFragment rankFragment = new ExpertRankFragment();
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction tx = manager.beginTransaction();
		// Replace drops any fragment already in that container; commit applies it asynchronously.
		tx.replace(2131493301, rankFragment);
		tx.commit();
	}
}
