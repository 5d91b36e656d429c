/*
 * Hosts social-list pages in a ViewPagerEx with a PagerSlidingTabStrip above it, and a search icon
 * handled by SocialListSearchClickListener. onCreateView only finds the views. onActivityCreated,
 * which runs after it, attaches the pager adapter, links the strip and selects the page at index
 * type.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.adapter.SocialListPagerAdapter;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;
import com.quanoria.max99.ui.widget.ViewPagerEx;

/**
 * 好友、关注、粉丝三页；type 是打开时的页
 */
@SuppressLint("ValidFragment")
public class SocialListFragment extends Fragment {
	int type;
	PagerSlidingTabStrip tabStrip;
	ViewPagerEx viewPager;

	public SocialListFragment() {
	}

	/**
	 * The type also goes into the arguments because the system recreates fragments through the
	 * empty constructor; onCreateView reads it back from there.
	 */
	public SocialListFragment(int type) {
		this.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
			type = getArguments().getInt("type", type);
		}
		View view = inflater.inflate(R.layout.fragment_social_list, null);
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		viewPager = (ViewPagerEx) view.findViewById(R.id.pager);
		view.findViewById(R.id.img_search).setOnClickListener(new SocialListSearchClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The child fragment manager is used because the pages are fragments nested inside this
		// one. The current item is set after setViewPager so that the strip highlights the
		// matching tab; for example, type 1 opens the second page.
		viewPager.setAdapter(new SocialListPagerAdapter(getChildFragmentManager()));
		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(type);
	}
}
