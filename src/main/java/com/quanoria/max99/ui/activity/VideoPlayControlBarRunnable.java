/*
 * When run, calls updateControlBar with false on the owning VideoPlayActivity.
 */
package com.quanoria.max99.ui.activity;

class VideoPlayControlBarRunnable implements Runnable {

    final VideoPlayActivity owner;

    VideoPlayControlBarRunnable(VideoPlayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updateControlBar(false);
    }
}
