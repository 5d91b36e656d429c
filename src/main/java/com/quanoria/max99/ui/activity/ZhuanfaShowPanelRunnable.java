/*
 * Shows ZhuanfaActivity's face panel and switches the face button to its selected image; the face
 * toggle listener posts it with a delay.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.R;

class ZhuanfaShowPanelRunnable implements Runnable
{
    final ZhuanfaFaceToggleListener owner;
    ZhuanfaShowPanelRunnable(ZhuanfaFaceToggleListener owner)
    {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.activity.faceLayout.setVisibility(View.VISIBLE);
        owner.activity.faceButton.setImageResource(R.drawable.post_pic_face_btn_selected);
    }
}
