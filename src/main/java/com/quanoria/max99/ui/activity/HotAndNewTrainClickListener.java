/*
 * Debounced ButterKnife click listener that forwards a click on the bound view to the hot-and-new
 * training activity's no-argument onClick.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotAndNewTrainClickListener extends DebouncingOnClickListener {
	final HotAndNewTrainActivity$$ViewBinder binder;
	final HotAndNewTrainActivity activity;

	 HotAndNewTrainClickListener(HotAndNewTrainActivity$$ViewBinder binder, HotAndNewTrainActivity activity)
	  {
	    this.binder = binder;
	    this.activity = activity;
	  }

	  public void doClick(View view)
	  {
		  // Reached only for clicks the debouncing base class lets through, and the view is
		  // ignored.
		  activity.onClick();
	  }
}
