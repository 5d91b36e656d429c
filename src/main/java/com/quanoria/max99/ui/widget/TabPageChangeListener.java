/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. Scroll events move and redraw the
 * strip, selection refreshes the tabs, and going idle snaps to the current item. Each event is
 * then forwarded to the strip's delegate listener if one is set.
 */
package com.quanoria.max99.ui.widget;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip strip;

    TabPageChangeListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling stops, the strip snaps to the current item with zero extra offset,
        // clearing any partial offset from the last scroll event.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            strip.scrollToTab(strip.pager.getCurrentItem(), 0);
        }
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;
        // Holds the pixel width of the tab at position.
        final int mTabCount = strip.tabsContainer.getChildAt(position).getWidth();
        // 向右的位移距离 
        final int extraOffset = (int) (positionOffset * mTabCount);

        strip.scrollToTab(position, extraOffset);

        strip.invalidate();

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageSelected(int position) {
        strip.selectedPosition = position;

        strip.refreshTabs();
        
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }
    
}
