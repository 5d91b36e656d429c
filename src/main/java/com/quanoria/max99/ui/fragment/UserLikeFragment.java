/*
 * Hosts two tabbed pages in a ViewPagerEx with a PagerSlidingTabStrip: received likes and dislikes
 * in UserBeLikeSubFragment, and the user's own in UserLikeSubFragment. onCreateView finds the
 * views and sets the title. onActivityCreated then attaches the pager adapter and styles the
 * strip, so the views already exist when setupViewPager runs.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;
import com.quanoria.max99.ui.widget.ViewPagerEx;
import com.quanoria.max99.util.PrefsHelper;

@SuppressLint("ValidFragment")
public class UserLikeFragment extends Fragment {

	PagerAdapter pagerAdapter;
	PagerSlidingTabStrip tabStrip;
	ViewPagerEx viewPager;
	PrefsHelper helper;
	TextView titleView;

	public class PagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.PageTitleProvider {

		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Both the page count and the tab titles come from this array. Each new page needs a title
		 * here and a branch in getItem.
		 */
		String[] titles = new String[] { "收到的赞/踩", "我赞/踩过的" };

		// pages are kept instead of being destroyed
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Only positions 0 and 1 are reached, because getCount is the array length, 2. Any
			// other position returns null.
			UserBeLikeSubFragment subFragment = null;
			UserLikeSubFragment likeFragment = null;
			if (position == 0) {
				subFragment = UserBeLikeSubFragment.newInstance();
				return subFragment;
			} else if (position == 1) {
				likeFragment = UserLikeSubFragment.newInstance();
				return likeFragment;
			}

			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

	}

	private void setupViewPager() {
		// The child fragment manager makes the pages children of this fragment rather than of the
		// activity.
		pagerAdapter = new PagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupViewPager();
		tabStrip.setSelectTextColor(getResources().getColor(R.color.tab_indicator_color));
		tabStrip.setTextColor(getResources().getColor(R.color.tab_indicator_color1));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.blue));
		tabStrip.setIndicatorHeight(3);
		tabStrip.setUnderlineHeight(0);
		tabStrip.setDividerColor(getResources().getColor(R.color.gray));
		tabStrip.setDividerPadding(10);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		helper = new PrefsHelper(getActivity());
		View view = inflater.inflate(R.layout.fragment_mycomment, null);
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		viewPager = (ViewPagerEx) view.findViewById(R.id.pager);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		titleView.setText("赞/踩");
		return view;
	}

}
