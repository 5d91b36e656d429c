/*
 * Supplies a three-tab message pager whose tab count and titles come from the given list, while
 * positions 0, 1 and 2 map to three fixed fragment types. Any other position returns null, so the
 * list should hold no more than three titles.
 */
package com.quanoria.lol.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quanoria.lol.fragment.Msg1Fragment;
import com.quanoria.lol.fragment.Msg2Fragment;
import com.quanoria.lol.fragment.Msg3Fragment;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;

import java.util.List;

public class MsgPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.PageTitleProvider {
	List<String> mlist;

	public MsgPagerAdapter(FragmentManager fm,List<String> mlist) {
		super(fm);
		this.mlist = mlist;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		if (position==0) {
			fragment = Msg1Fragment.newInstance();
		}else if (position==1) {
			fragment = Msg2Fragment.newInstance();
		}else if (position==2) {
			fragment = Msg3Fragment.newInstance();
		}
		return fragment;
	}

	/**
	 * Left empty, so FragmentStatePagerAdapter's own removal and state saving never run, and pages
	 * scrolled away stay in the FragmentManager.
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
