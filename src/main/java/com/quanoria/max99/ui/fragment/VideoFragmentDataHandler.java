/*
 * Passes every message's obj, cast to NewsContentListInfo, to VideoFragment.doPost whatever its
 * what value; a null obj is passed on as null.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.NewsContentListInfo;

class VideoFragmentDataHandler extends Handler {
    final VideoFragment fragment;

    VideoFragmentDataHandler(final VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message message) {
        this.fragment.doPost((NewsContentListInfo) message.obj);
    }
}
