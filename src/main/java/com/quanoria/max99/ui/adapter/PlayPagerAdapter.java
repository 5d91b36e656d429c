/*
 * Feeds two fixed tabs to a view pager and tab strip: the titles array sets both the page count
 * and each tab's label, and getItem builds a new fragment for position 0 or 1.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quanoria.max99.ui.fragment.PlayWithBeautyFragment;
import com.quanoria.max99.ui.fragment.PlayWithPowerfulPeopleFragment;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;

public class PlayPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.PageTitleProvider {
    String []titles = {"美女","大神"};
    public PlayPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Empty and without a call to super, so FragmentStatePagerAdapter neither removes nor saves
     * state for pages that leave the window.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null.
        Fragment fragment = null;
        if (position == 0){
           fragment = PlayWithBeautyFragment.newInstance();
        } else
        if (position == 1){
            fragment = PlayWithPowerfulPeopleFragment.newInstance();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
