/*
 * Keeps a running total of vertical scroll in activity.scrollOffset and derives the ratio of that
 * distance to 40 dp.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.quanoria.max99.util.DisplayUtil;

class HerosDetailScrollListener extends RecyclerView.OnScrollListener{
	final HerosDetailActivity activity;
	 HerosDetailScrollListener(HerosDetailActivity activity) {
			this.activity = activity;
		}
	 @Override
	  public void onScrollStateChanged(RecyclerView recyclerView, int newState)
	  {
	    super.onScrollStateChanged(recyclerView, newState);
	  }

	  public void onScrolled(RecyclerView recyclerView, int dx, int dy)
	  {
	    super.onScrolled(recyclerView, dx, dy);
	    // dy is positive when scrolling down and negative when scrolling up, so the sum is the net
	    // offset in pixels.
	    activity.scrollOffset += dy;
	    int i = (int)DisplayUtil.dpToPix(40.0F, activity.getApplicationContext());
	    // For example, 60 px scrolled on a screen where 40 dp is 80 px gives 0.75.
	    float f = (float)(activity.scrollOffset * 1.0D / i);
	    if (f > 1.0F);
	   
	  }
}
