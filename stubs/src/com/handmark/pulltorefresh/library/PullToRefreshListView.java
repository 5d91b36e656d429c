/*
 * Small working replacement for the pull-to-refresh library: a ListView whose loading header is its
 * first header row (list position 0), as the app's item positions expect.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	@Override
	void addLoadingViews(View header, View footer) {
		FrameLayout headerRow = new FrameLayout(getContext());
		headerRow.addView(header);
		FrameLayout footerRow = new FrameLayout(getContext());
		footerRow.addView(footer);
		refreshableView.addHeaderView(headerRow, null, false);
		refreshableView.addFooterView(footerRow, null, false);
		super.addView(frame, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}
}
