/*
 * Supplies the splash ViewPager with one MultiOfferFragment per ad profile. Fragments are kept in
 * a soft-reference cache keyed by position. The cache is replaced whenever profiles change or any
 * page is destroyed. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the
 * pager rebuild every page.
 */
package com.elderix.sdk.splash;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.elderix.sdk.model.AdData;
import com.elderix.sdk.net.SoftRefCache;
import com.torrobex.sdk.I2WAdEventDelegate;

import java.util.ArrayList;

public class MultiOfferPagerAdapter extends FragmentStatePagerAdapter {
	private AdData currentProfile = null;
	private ArrayList<AdData> profiles = null;
	private String[] titles = null;
	private String placement = null;
	public int currentIndex = 0;
	private SoftRefCache<Integer, Fragment> fragmentCache = new SoftRefCache<Integer, Fragment>();

	public void setProfiles(ArrayList<AdData> profiles) {
		if (profiles != null) {
			// Shallow copy: later changes to the caller's list do not change getCount, but the
			// AdData objects are shared. A null list gives zero pages.
			this.profiles = (ArrayList<AdData>) profiles.clone();
		} else {
			this.profiles = new ArrayList<AdData>();
		}
		// A new profile list invalidates every cached fragment, since positions may now map to
		// other profiles.
		this.fragmentCache = new SoftRefCache<Integer, Fragment>();
	}

	public MultiOfferPagerAdapter(FragmentManager fm, I2WAdEventDelegate delegate,
			ArrayList<AdData> profiles, String[] titles, String placement) {
		super(fm);
		setProfiles(profiles);
		this.titles = titles;
		this.placement = placement;
	}

	@Override
	public int getCount() {
		return profiles.size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment f = null;
		// A position that is still cached returns the same fragment instance; otherwise a new
		// fragment is built and cached.
		if (this.fragmentCache.get(position) != null) {
			f = this.fragmentCache.get(position);
		} else {
			this.currentProfile = profiles.get(position);
			f = new MultiOfferFragment();
			((MultiOfferFragment) f).putArguments(currentProfile,
					position < titles.length ? titles[position] : null, position,
					this.placement);
			this.fragmentCache.put(position, f);
		}
		return f;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		// A destroyed page must not be handed back by getItem, so cached fragments are dropped.
		this.fragmentCache = new SoftRefCache<Integer, Fragment>();
		// The destroyed fragment is also removed explicitly; commitAllowingStateLoss lets this run
		// after the host's state has been saved.
		FragmentTransaction trans = ((Fragment) object).getFragmentManager().beginTransaction();
		trans.remove((Fragment) object);
		trans.commitAllowingStateLoss();
	}
}
