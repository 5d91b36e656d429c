/*
 * Pages a fixed list of prebuilt views in a ViewPager: each position's view is added to the pager
 * when instantiated and removed when destroyed, and that view also serves as the page's key
 * object.
 */
package com.quanoria.max99.thirdparty.face;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{
    private List<View>	views;

    public ViewPagerAdapter(List<View>	views){
        this.views	=	views;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager)view).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager)view).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the very view it added as the page object.
        return	view	==	object;
    }
}
