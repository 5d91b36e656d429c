/*
 * Provides search result tabs that all share one keyword: position 0 shows news, 1 shows video and
 * 2 shows shop results. Tab count and titles come from the list, so titles must line up with that
 * fixed order, and positions past 2 return null.
 */
package com.quanoria.lol.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quanoria.lol.fragment.NewsSearchFragment;
import com.quanoria.max99.ui.fragment.ShopSearchFragment;
import com.quanoria.lol.fragment.VideoSearchFragment;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;

import java.util.List;

public class SearchPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.PageTitleProvider {
	List<String> mlist;
	/**
	 * Given to every fragment at creation; changing it later does not affect fragments already
	 * built.
	 */
	String keyword;

	public SearchPagerAdapter(FragmentManager fm,List<String> mlist,String keyword) {
		super(fm);
		this.mlist = mlist;
		this.keyword = keyword;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		if (position==0) {
			fragment = NewsSearchFragment.newInstance(keyword);
		}else if (position==1) {
			fragment = VideoSearchFragment.newInstance(keyword);
		}else if (position==2) {
			fragment = ShopSearchFragment.newInstance(keyword);
		}
		return fragment;
	}

	/**
	 * Doing nothing here keeps the superclass from removing or saving page fragments.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mlist.get(position);
	}

}
