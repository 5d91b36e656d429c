/*
 * Small working replacement for the pull-to-refresh library (not served by any registry): a vertical
 * layout around the refreshable view. Dragging past the view's start (or end) edge and letting go, or
 * calling setRefreshing(), fires the refresh listener; onRefreshComplete() ends the refresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean fromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean fromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final String PULL = "下拉刷新", PULL_UP = "上拉加载更多", RELEASE = "松开刷新", REFRESHING = "正在加载...";

	final T refreshableView;
	final FrameLayout frame;
	final TextView headerLabel, footerLabel;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final int touchSlop, threshold;
	private Mode mode = Mode.PULL_FROM_START, currentMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> listener;
	private boolean refreshing, dragging;
	private float downY;
	private CharSequence lastUpdated;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The release distance is a fixed 64 dp of finger travel, where the library measures the
		// pull against the size of its loading header.
		threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
		refreshableView = createRefreshableView(context, attrs);
		// the XML's attributes reach the inner view too; the id and visibility stay on this view
		refreshableView.setId(View.NO_ID);
		refreshableView.setVisibility(View.VISIBLE);
		headerLabel = newLabel(context);
		footerLabel = newLabel(context);
		frame = new FrameLayout(context);
		frame.addView(refreshableView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		addLoadingViews(headerLabel, footerLabel);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** The list variant puts the labels inside the list instead (as its first header and last footer). */
	void addLoadingViews(View header, View footer) {
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(frame, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView newLabel(Context context) {
		TextView label = new TextView(context);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		label.setPadding(pad, pad, pad, pad);
		label.setGravity(Gravity.CENTER);
		label.setVisibility(View.GONE);
		return label;
	}

	/** XML children (of the scroll view variant) go into the refreshable view, as in the library. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final Mode getMode() {
		return mode;
	}

	/** The side of the refresh under way; after setRefreshing() it is the set mode (PULL_FROM_START for BOTH), as in the library. */
	public final Mode getCurrentMode() {
		return currentMode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public final void setRefreshing() {
		if (!refreshing) {
			startRefresh(mode == Mode.BOTH ? Mode.PULL_FROM_START : mode);
		}
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		showLabel(null, null);
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				// The last-updated text shows only under the header label here, while the
				// library's default proxy sets it on both the header and the footer layouts.
				lastUpdated = label;
				if (refreshing) {
					showLabel(currentMode, REFRESHING);
				}
			}
		};
	}

	private void startRefresh(Mode side) {
		refreshing = true;
		currentMode = side;
		showLabel(side, REFRESHING);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (refreshing && listener != null) {
					listener.onRefresh(PullToRefreshBase.this);
				}
			}
		});
	}

	private void showLabel(Mode side, String text) {
		// Labels only switch between shown and hidden, where the library scrolls its loading
		// layouts into view as the user drags.
		headerLabel.setVisibility(side == Mode.PULL_FROM_START ? View.VISIBLE : View.GONE);
		footerLabel.setVisibility(side == Mode.PULL_FROM_END ? View.VISIBLE : View.GONE);
		TextView label = side == Mode.PULL_FROM_START ? headerLabel : footerLabel;
		if (text != null) {
			label.setText(lastUpdated == null || side != Mode.PULL_FROM_START ? text : text + "\n" + lastUpdated);
		}
	}

	private boolean canPull(float dy) {
		if (dy > touchSlop && mode.fromStart() && !refreshableView.canScrollVertically(-1)) {
			currentMode = Mode.PULL_FROM_START;
			return true;
		}
		if (dy < -touchSlop && mode.fromEnd() && !refreshableView.canScrollVertically(1)) {
			currentMode = Mode.PULL_FROM_END;
			return true;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing || mode == Mode.DISABLED) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			dragging = false;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
			dragging = canPull(event.getY() - downY);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing || mode == Mode.DISABLED) {
			return false;
		}
		float dy = event.getY() - downY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				dragging = canPull(dy);
			}
			if (dragging) {
				showLabel(currentMode, Math.abs(dy) >= threshold ? RELEASE
						: currentMode == Mode.PULL_FROM_START ? PULL : PULL_UP);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging && Math.abs(dy) >= threshold) {
				dragging = false;
				startRefresh(currentMode);
				return true;
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			showLabel(null, null);
			return true;
		}
		return false;
	}
}
