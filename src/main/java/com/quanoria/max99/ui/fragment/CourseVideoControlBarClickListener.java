/*
 * Toggles the course video control bar on each click by passing the opposite of the fragment's
 * current controlBarVisible flag to updateControlBar.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

class CourseVideoControlBarClickListener implements View.OnClickListener {
    final CourseVideoPlayFragment fragment;

    CourseVideoControlBarClickListener(CourseVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateControlBar(!fragment.controlBarVisible);
    }
}
