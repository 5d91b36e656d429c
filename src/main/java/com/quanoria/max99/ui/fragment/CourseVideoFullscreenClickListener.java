/*
 * Toggles the course video between a landscape full-screen layout and the fragment's normal layout
 * on each click. The requested orientation serves as the state: any value other than 0 (landscape)
 * enters full screen, and 0 hands control back to the fragment's resetVideo.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.util.DisplayUtil;

class CourseVideoFullscreenClickListener implements View.OnClickListener {
    final CourseVideoPlayFragment fragment;

    CourseVideoFullscreenClickListener(final CourseVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        int height;
        if (this.fragment.getActivity().getRequestedOrientation() != 0) {
            // The screen width, read before rotating, becomes the video height so the video spans
            // the landscape screen; for example, a portrait screen 1080 wide gives a video 1080
            // high.
            height = DisplayUtil.getScreenWidth(this.fragment.getActivity());
            this.fragment.videoRoot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height));
            this.fragment.videoRoot.setSystemUiVisibility(4);
            this.fragment.getActivity().setRequestedOrientation(0);
            this.fragment.fullScreen = true;
            this.fragment.fullScreenView.setImageResource(2130838250);
            ((CourseVideoActivity) this.fragment.getActivity()).changeVisibilityForView(View.GONE);
        } else {
            this.fragment.fullScreen = false;
            this.fragment.resetVideo();
        }
    }
}
