/*
 * Handles a click on one tab of a PagerSlidingTabStrip by moving the strip's pager to the tab
 * index fixed at construction.
 */
package com.quanoria.max99.ui.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final int tabIndex;

    final PagerSlidingTabStrip strip;

    TabClickListener(PagerSlidingTabStrip strip, int i) {
        this.strip = strip;
        this.tabIndex = i;
    }

    @Override
    public void onClick(View v) {

        strip.pager.setCurrentItem(tabIndex);

    }

}
