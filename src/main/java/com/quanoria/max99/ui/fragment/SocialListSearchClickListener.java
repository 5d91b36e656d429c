/*
 * Starts the user search screen from the social list on click. It uses the fragment's activity as
 * the context and passes no extras with the intent.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quanoria.max99.ui.activity.SearchUserActivity;

class SocialListSearchClickListener implements OnClickListener {
	final SocialListFragment socialListFragment;

	SocialListSearchClickListener(SocialListFragment socialListFragment) {
		this.socialListFragment = socialListFragment;
	}

	@Override
	public void onClick(View v) {
		socialListFragment.startActivity(new Intent(socialListFragment.getActivity(), SearchUserActivity.class));
	}
}
