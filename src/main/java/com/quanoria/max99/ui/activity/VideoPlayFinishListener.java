/*
 * Finishes the video activity when the finish click callback fires, with no confirmation or
 * cleanup of its own.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class VideoPlayFinishListener implements FinishClickListener
{
    final VideoPlayActivity activity;

    VideoPlayFinishListener(VideoPlayActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onFinishClick() {
        activity.finish();
    }
}
