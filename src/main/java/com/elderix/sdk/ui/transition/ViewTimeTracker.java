/*
 * Measures how long something stays shown across nested show and hide calls, counting overlapping
 * shows. The listener hears onViewStarted when the first show begins a session. onViewTime fires
 * once the count drops to zero and no show arrives within 2 seconds.
 */
package com.elderix.sdk.ui.transition;

import android.os.Handler;

public class ViewTimeTracker {
	private Handler handler = null;
	private int visibleCount = 0;
	private long visibleSince = 0;

	public interface ViewTimeListener {
		void onViewStarted();

		void onViewTime(int ms);
	}

	private ViewTimeListener listener = null;

	private Runnable reportRunnable = new Runnable() {
		@Override
		public void run() {
			if (visibleCount == 0) {
				if (listener != null) {
					// Measured when the delayed report runs, so it includes the 2000 ms wait.
					// Example: shown at 0 and hidden at 5000 gives a report of 7000.
					listener.onViewTime((int) (System.currentTimeMillis() - visibleSince));
				}
				visibleSince = 0;
			}
		}
	};

	public ViewTimeTracker(ViewTimeListener listener) {
		this.handler = new Handler();
		this.listener = listener;
	}

	public void onShown() {
		if (visibleCount++ == 0) {
			// A re-show within the 2-second window keeps the running session, so no new start is
			// reported and the pending report later finds a non-zero count and does nothing.
			if (visibleSince == 0) {
				if (listener != null) {
					listener.onViewStarted();
				}
				handler.removeCallbacks(reportRunnable);
				visibleSince = System.currentTimeMillis();
			}
		}
	}

	public void onHidden() {
		// the view time is reported only if nothing is shown again within 2 seconds
		if (--visibleCount == 0) {
			handler.removeCallbacks(reportRunnable);
			handler.postDelayed(reportRunnable, 2000l);
		}
	}
}
