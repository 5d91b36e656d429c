/*
 * Adapter observer that makes the sticky header decoration recompute its headers whenever the hero
 * detail adapter reports a full data change.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

class HerosDetailDataObserver extends RecyclerView.AdapterDataObserver{
	final HerosDetailActivity activity;
	final StickyRecyclerHeadersDecoration decoration;
	 HerosDetailDataObserver(HerosDetailActivity activity,StickyRecyclerHeadersDecoration decoration) {
				this.activity = activity;
				this.decoration = decoration;
			}
		 @Override
		  public void onChanged()
		  {
			 // Clears cached headers so they are rebuilt from the new data instead of the old.
			 decoration.invalidateHeaders();
		  }
}
