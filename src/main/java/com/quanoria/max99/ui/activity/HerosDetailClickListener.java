/*
 * Debounced ButterKnife click listener that forwards a click on the bound view to the hero detail
 * activity's no-argument onClick.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HerosDetailClickListener extends DebouncingOnClickListener {
	final HerosDetailActivity$$ViewBinder binder;
	final HerosDetailActivity activity;

	 HerosDetailClickListener(HerosDetailActivity$$ViewBinder binder, HerosDetailActivity activity)
	  {
	    this.binder = binder;
	    this.activity = activity;
	  }

	  /**
	   * DebouncingOnClickListener calls this only for clicks it does not suppress as rapid
	   * repeats, and the view is ignored.
	   */
	  public void doClick(View view)
	  {
		  activity.onClick();
	  }
}
