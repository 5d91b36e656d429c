/*
 * Supplies a two-page pager for received and sent comments, creating each page's fragment on
 * demand and giving the tab strip each page's title from titles.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quanoria.max99.ui.fragment.ReceivedCommentsFragment;
import com.quanoria.max99.ui.fragment.SentCommentFragment;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;

public class MyCommentPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.PageTitleProvider {

    String[] titles = {"收到的评论", "发出的评论"};

    public MyCommentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The empty body means the superclass never removes or saves the state of a page that leaves
     * the pager's range; the page is left in place.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不销毁
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions other than 0 and 1 would return null, but getCount limits the pager to these
        // two.
        if (position == 0) {
            fragment = ReceivedCommentsFragment.newInstance();
        }
        else if (position == 1) {
            fragment = SentCommentFragment.newInstance();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
