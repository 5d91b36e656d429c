/*
 * Gives a ViewPager one HeroListChildFragment per tag in the given list and supplies each tag's
 * name as the page title for PagerSlidingTabStrip. The page count, the titles and the fragments
 * all index that same list.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quanoria.max99.http.model.HeroData;
import com.quanoria.max99.ui.fragment.HeroListChildFragment;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;

import java.util.List;

public class HeroPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.PageTitleProvider {

    private List<HeroData.DataBean.TagListBean> tagList;

    public HeroPagerAdapter(FragmentManager fm, List<HeroData.DataBean.TagListBean> tagList) {
        super(fm);
        this.tagList = tagList;
    }

    /**
     * The body is empty, so the superclass's removal and state saving for pages leaving the window
     * do not run.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tagList.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // The tag id is passed to the fragment as a string.
        return HeroListChildFragment.newInstance(tagList.get(position).getId()+"");
    }

    @Override
    public int getCount() {
        return tagList.size();
    }
}
