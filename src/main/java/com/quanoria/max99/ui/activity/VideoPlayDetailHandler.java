/*
 * On message 2 with a non-null payload, parses the video detail through VideoApi into the
 * activity's videoItem and then calls loadVideo. Any other message, or a null payload, is ignored.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.VideoApi;

class VideoPlayDetailHandler extends Handler
{
    final VideoPlayActivity activity;

    VideoPlayDetailHandler(VideoPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
        case 2:
            if (msg.obj != null) {
                activity.videoItem = VideoApi.GetDetailInfo(activity.activity, msg);

                activity.loadVideo();
            }
            break;
        default:
            break;
        }
    }
}
