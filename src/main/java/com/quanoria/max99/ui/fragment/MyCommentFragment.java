/*
 * Hosts a tabbed pager of comment pages. onCreateView inflates the layout and finds the tab strip
 * and the pager; onActivityCreated, which runs after it, attaches a MyCommentPagerAdapter and
 * styles the strip. The adapter uses the child fragment manager, so its pages are nested inside
 * this fragment.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.adapter.MyCommentPagerAdapter;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;
import com.quanoria.max99.ui.widget.ViewPagerEx;
import com.quanoria.max99.util.PrefsHelper;

@SuppressLint("ValidFragment")
public class MyCommentFragment extends Fragment {
	MyCommentPagerAdapter pagerAdapter;
	PagerSlidingTabStrip tabStrip;
	ViewPagerEx viewPager;
	PrefsHelper helper;

	private void setupViewPager() {
		pagerAdapter = new MyCommentPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Bound after the pager has its adapter, so the strip reads a pager that already has
		// pages.
		tabStrip.setViewPager(viewPager);

	}

	public static MyCommentFragment newInstance() {
		MyCommentFragment sf = new MyCommentFragment();
		return sf;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupViewPager();

		// Sets the selected and other tab text colours, the indicator, and the dividers; an
		// underline height of 0 leaves only the 3-high indicator under the tabs.
		tabStrip.setSelectTextColor(getResources().getColor(
				R.color.tab_indicator_color));
		tabStrip.setTextColor(getResources().getColor(
				R.color.tab_indicator_color1));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.blue));
		tabStrip.setIndicatorHeight(3);
		tabStrip.setUnderlineHeight(0);
		tabStrip.setDividerColor(getResources().getColor(R.color.gray));
		// Set the divider padding
		tabStrip.setDividerPadding(10);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		helper = new PrefsHelper(getActivity());
		View view = inflater.inflate(R.layout.fragment_mycomment, null);
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		viewPager = (ViewPagerEx) view.findViewById(R.id.pager);
		return view;
	}
	

}
