/*
 * Builds one tab per AlbumItem, titled by its name, with every tab holding the same fragment kind
 * chosen by type. Type 1 gives news pages, 2 video pages and 3 live pages, each created with the
 * item's id. Any other type makes getItem return null for every position.
 */
package com.quanoria.lol.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quanoria.lol.data.AlbumItem;
import com.quanoria.lol.fragment.LiveContentFragment;
import com.quanoria.max99.ui.fragment.NewsContentFragment;
import com.quanoria.max99.ui.fragment.VideoContentFragment;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;

import java.util.List;

public class NewsPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.PageTitleProvider {
	private List<AlbumItem> mlist;
	int type = 0;

	public NewsPagerAdapter(FragmentManager fm, List<AlbumItem> mlist,int type) {
		super(fm);
		this.mlist = mlist;
		this.type = type;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// For example, type 2 with an item whose id is "7" at position 0 creates
		// VideoContentFragment for "7".
		if (type==1) {
			fragment = NewsContentFragment.newInstance(mlist.get(position).getId());
		}else if(type==2){
			fragment = VideoContentFragment.newInstance(mlist.get(position).getId());
		}else if (type == 3) {
			fragment = LiveContentFragment.newInstance(mlist.get(position).getId());
		}
		return fragment;
	}

	/**
	 * The empty override skips the superclass removal, so created fragments are kept instead of
	 * being destroyed off-screen.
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
		return mlist.get(position).getName();
	}

}
