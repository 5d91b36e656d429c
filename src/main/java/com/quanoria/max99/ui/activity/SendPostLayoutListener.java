package com.quanoria.max99.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.quanoria.max99.R;
import com.quanoria.max99.thirdparty.face.DensityUtil;

class SendPostLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final SendPostActivity activity;

    SendPostLayoutListener(SendPostActivity sendPostActivity) {
        this.activity = sendPostActivity;
    }

    @Override
    public void onGlobalLayout() {
        // A gap over 100 dp is taken as the keyboard being open. For example, a 1920 root over
        // a 1100 layout gives 820.
        int heightDiff = activity.rl.getRootView().getHeight() - activity.rl.getHeight();
        if (heightDiff > DensityUtil.dip2px(activity, 100)) {  // 当前软键盘显示了
            // 表情按钮恢复原样
            activity.ll_face.setVisibility(View.GONE);
            activity.img_face.setImageResource(R.drawable.lbs_expression);
        }

    }

}
