/*
 * Shows two order lists in swipeable tabs. onCreateView binds the tab strip, pager and title, and
 * onActivityCreated then attaches a PagerAdapter built on the child fragment manager and styles
 * the strip. Page 0 is an OrderListFragment created with "1" and page 1 one created with "0", with
 * tab titles taken from the titles array.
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
public class OrderFragment extends Fragment {

	public OrderFragment() {
	};

	PrefsHelper helper;
	TextView titleText;
	PagerSlidingTabStrip tabStrip;
	ViewPagerEx pager;
	PagerAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		helper = new PrefsHelper(getActivity());
		View view = inflater.inflate(R.layout.fragment_mycomment, null);
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		pager = (ViewPagerEx) view.findViewById(R.id.pager);
		titleText = (TextView) view.findViewById(R.id.tv_title);
		titleText.setText("我的订单");
		return view;
	}

	/**
	 * The child fragment manager nests the page fragments inside this fragment.
	 */
	private void setupPager() {
		adapter = new PagerAdapter(getChildFragmentManager());
		pager.setAdapter(adapter);
		tabStrip.setViewPager(pager);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupPager();

		tabStrip.setSelectTextColor(getResources().getColor(
				R.color.tab_indicator_color));
		tabStrip.setTextColor(getResources().getColor(
				R.color.tab_indicator_color1));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.blue));
		tabStrip.setIndicatorHeight(3);
		tabStrip.setUnderlineHeight(0);
		tabStrip.setDividerColor(getResources().getColor(R.color.gray));
		tabStrip.setDividerPadding(10);

	}

	/**
	 * The tab strip reads tab labels from getPageTitle through PageTitleProvider.
	 */
	public class PagerAdapter extends FragmentStatePagerAdapter implements
			PagerSlidingTabStrip.PageTitleProvider {

		/**
		 * getCount follows this array, so any title beyond position 1 would get a null fragment
		 * from getItem.
		 */
		String[] titles = new String[] { "商家订单", "个人订单" };

		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			if (position == 0) {
				fragment = OrderListFragment.newInstance("1");
			} else if (position == 1) {
				fragment = OrderListFragment.newInstance("0");
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}

}
