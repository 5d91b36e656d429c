/*
 * Feeds three fixed tabs to a view pager and tab strip: titles sets the page count and each label,
 * and getItem builds a new FriendsFragment, FollowUsersFragment or FansFragment for positions 0, 1
 * and 2.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quanoria.max99.ui.fragment.FansFragment;
import com.quanoria.max99.ui.fragment.FollowUsersFragment;
import com.quanoria.max99.ui.fragment.FriendsFragment;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;

public class SocialListPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.PageTitleProvider {
    private String[] titles = {"好友", "关注", "粉丝"};

    public SocialListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Left empty with no call to super, so FragmentStatePagerAdapter neither removes pages that
     * leave the window nor saves their state.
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
        // Positions past 2 return null.
        Fragment fragment = null;
        if (position == 0) {
            fragment = FriendsFragment.newInstance();
        } else if (position == 1) {
            fragment = FollowUsersFragment.newInstance();
        } else if (position == 2) {
            fragment = FansFragment.newInstance();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles directly; a position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
