package com.quanoria.max99.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.quanoria.max99.R;
import com.quanoria.max99.thirdparty.face.DensityUtil;

class ZhuanfaKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final ZhuanfaActivity activity;

    ZhuanfaKeyboardListener(ZhuanfaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Root view height minus content height; a gap over 100 dp is read as the soft
        // keyboard, e.g. 1920 - 1100 = 820.
        int heightDiff = activity.rootLayout.getRootView().getHeight() -
                activity.rootLayout.getHeight();

        // soft keyboard shown: hide the face panel
        if (heightDiff > DensityUtil.dip2px(activity, 100)) {
            activity.faceLayout.setVisibility(View.GONE);

            activity.faceButton.setImageResource(R.drawable.post_pic_face_btn_normal);
        }
    }
}
