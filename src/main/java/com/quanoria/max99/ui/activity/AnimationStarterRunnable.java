/*
 * Runnable holding a MatchDetailActivity and an AnimationDrawable; run() starts the drawable's
 * animation on whichever thread executes it.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarterRunnable implements Runnable {
	final MatchDetailActivity activity;
	final AnimationDrawable drawable;

	AnimationStarterRunnable(MatchDetailActivity matchdetailactivity,
			AnimationDrawable animationdrawable) {
		activity = matchdetailactivity;
		drawable = animationdrawable;
	}

	public void run() {
		drawable.start();
	}
}
