/*
 * Completion callback for the guide video with an empty body, so reaching the end of playback
 * triggers no action here.
 */
package com.quanoria.max99.ui.activity;

import android.media.MediaPlayer;

/**
 * 视频播放完成回调
 */
class GuideCompletionListener implements MediaPlayer.OnCompletionListener {
    final GuideActivity activity;

    GuideCompletionListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
