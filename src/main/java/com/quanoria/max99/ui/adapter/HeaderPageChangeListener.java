/*
 * Keeps the header's page indicator in step with its banner pager; only page selection is handled.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v4.view.ViewPager;

class HeaderPageChangeListener implements ViewPager.OnPageChangeListener {
    final TrainCampStickRecycleAdapter.HeaderViewHolder holder;

    HeaderPageChangeListener(TrainCampStickRecycleAdapter.HeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // The modulo maps the pager position onto the banner list, so with 4 banners page 9 lights
        // indicator 1.
        holder.pageIndicator.setCurrentPage(arg0
                % holder.adapter.trainInfo.getBanner_list().size());
    }
}
