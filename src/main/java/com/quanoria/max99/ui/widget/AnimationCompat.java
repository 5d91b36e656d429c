package com.quanoria.max99.ui.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a runnable at the next animation frame (about 16 ms later) on the main thread.
 */
final class AnimationCompat {

	private static final Handler handler = new Handler(Looper.getMainLooper());

	private AnimationCompat() {
	}

	static void requestAnimationFrame(Runnable runnable) {
		handler.postDelayed(runnable, 16);
	}
}
