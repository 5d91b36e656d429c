/*
 * When the guide video's media player reports an error, the video is restarted through the
 * activity's playVideo.
 */
package com.quanoria.max99.ui.activity;

import android.media.MediaPlayer;

/**
 * 视频播放错误回调
 */
class GuideErrorListener implements MediaPlayer.OnErrorListener {
    final GuideActivity activity;

    GuideErrorListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.playVideo();
        // Returning false tells MediaPlayer the error was not handled, so it also calls the
        // completion listener.
        return false;
    }
}
