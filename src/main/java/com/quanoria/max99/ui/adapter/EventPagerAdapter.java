/*
 * Provides a one-page fragment pager whose tab title is the type string passed in. getItem returns
 * a MatchFragment for "赛事", an EventFragment for "活动" and null for any other type.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quanoria.max99.ui.fragment.EventFragment;
import com.quanoria.max99.ui.fragment.MatchFragment;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;

public class EventPagerAdapter extends  FragmentStatePagerAdapter implements PagerSlidingTabStrip.PageTitleProvider {

    private String type = "";

    /**
     * type must not be null, because getItem calls equals on it.
     */
    public EventPagerAdapter(FragmentManager fm,String type) {
        super(fm);
        this.type = type;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return type;
    }

    /**
     * This empty override skips FragmentStatePagerAdapter's removal, so the page's fragment is
     * neither removed nor has its state saved when the pager releases the page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (type.equals("赛事")) {
            fragment = MatchFragment.newInstance();
        }else if (type.equals("活动")) {
            fragment = EventFragment.newInstance();
        }

        return fragment;
    }


}
