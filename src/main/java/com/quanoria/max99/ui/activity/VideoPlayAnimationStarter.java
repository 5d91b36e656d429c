/*
 * When run, starts the owning VideoPlayActivity's loadingAnimation and writes a debug log line.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.LogUtil;

class VideoPlayAnimationStarter implements Runnable {

    final VideoPlayActivity owner;

    VideoPlayAnimationStarter(VideoPlayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadingAnimation.start();
        LogUtil.debug(">>> animation start...");
    }
}
