/*
 * Switches ZhuanfaActivity between the face panel and the soft keyboard on each click of the face
 * button.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.view.View;

import com.quanoria.max99.R;

class ZhuanfaFaceToggleListener implements View.OnClickListener
{
    final ZhuanfaActivity activity;

    ZhuanfaFaceToggleListener(ZhuanfaActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        if (activity.faceLayout.getVisibility() == View.GONE) {
            activity.hiddeKey(activity.contentEdit);
            // The keyboard is hidden first and the panel is shown 100 ms later; while the keyboard
            // is still up, the layout listener would hide the panel again.
            new Handler().postDelayed(new ZhuanfaShowPanelRunnable(this), 100);

        } else {
            activity.faceLayout.setVisibility(View.GONE);
            activity.showKey(activity.contentEdit);
            activity.faceButton.setImageResource(R.drawable.post_pic_face_btn_normal);
        }
    }
}
