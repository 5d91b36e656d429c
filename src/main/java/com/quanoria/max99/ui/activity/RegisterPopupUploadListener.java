/*
 * Click listener for an option in RegisterActivity's popup that uploads activity.photoBitmap as
 * the registration avatar.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.quanoria.max99.http.HttpApi;

class RegisterPopupUploadListener implements View.OnClickListener {
    private final RegisterActivity activity;
    private final PopupWindow window;

    RegisterPopupUploadListener(RegisterActivity registerActivity, PopupWindow pw) {
        this.activity = registerActivity;
        this.window = pw;
    }

    @Override
    public void onClick(View v) {
        // Dismiss first, then upload activity.photoBitmap as Base64; the reply goes to
        // activity.handler.
        window.dismiss();
        HttpApi.UserApi2.RegistImg(activity.activity, activity.bitmapToBase64(activity.photoBitmap), true, activity.handler);
    }
}
