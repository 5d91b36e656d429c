/*
 * Drives a two-tab pager for a video. Tab 0 holds comments loaded by id, tab 1 related videos
 * loaded by sid. Each tab has both a drawable icon and a text title, taken from two parallel
 * arrays.
 */
package com.quanoria.lol.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quanoria.lol.fragment.VideoMoreFragment;
import com.quanoria.lol.fragment.VideoPLFragment;
import com.quanoria.max99.ui.widget.PageTitleProvider;
import com.quanoria.max99.R;

public class VideoPagerAdapter extends FragmentStatePagerAdapter implements PageTitleProvider {
    /**
     * Holds drawable ids, not titles; its length sets getCount, so both arrays and getItem's
     * branches must stay the same size.
     */
    private int[] mTabTitles = {
            R.drawable.bg_comment,R.drawable.bg_more
    };
    /**
     * Text titles indexed in step with the icon array.
     */
    private String[] mTabTitle = {
    		"热门评论","相关视频"
    };
    private String id;
    private String sid;
    /**
     * id goes to the first tab and sid to the second; they are not interchangeable.
     */
    public VideoPagerAdapter(FragmentManager fm,String id,String sid) {
        super(fm);
        this.id = id;
        this.sid = sid;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Any position other than 0 or 1 returns null.
        if(position==0){
            fragment = VideoPLFragment.newInstance(id);
        }else if(position==1){
            fragment = VideoMoreFragment.newInstance(sid);
        }
        return fragment;
    }

    /**
     * Empty, so fragments are not removed when scrolled off.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return mTabTitles.length;
    }

    @Override
    public String getPageTitle(int position) {
        return mTabTitle[position];
    }
    
    /**
     * Returns a drawable resource id for the tab at this position, taken from the array with the
     * same index as its title.
     */
    @Override
    public int getPageIconResId(int position) {
        return mTabTitles[position];
    }
}
