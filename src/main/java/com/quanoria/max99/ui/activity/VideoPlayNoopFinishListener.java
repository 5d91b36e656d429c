/*
 * Answers the finish click callback by doing nothing, which leaves the video activity as it is.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class VideoPlayNoopFinishListener implements FinishClickListener
{
    final VideoPlayActivity activity;

    VideoPlayNoopFinishListener(VideoPlayActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onFinishClick() {

    }
}
