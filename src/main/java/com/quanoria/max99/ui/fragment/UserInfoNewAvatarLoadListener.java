/*
 * Image loader callback for the user avatar: on a successful load it shows the bitmap in the
 * avatar view and a blurred copy from the fragment as the header background.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class UserInfoNewAvatarLoadListener extends SimpleImageLoadingListener {
    final UserInfoNewFragment fragment;

    UserInfoNewAvatarLoadListener(final UserInfoNewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Failures and cancellations fall back to the base class's empty callbacks, so neither view
     * changes.
     */
    @Override
    public void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
        super.onLoadingComplete(s, view, bitmap);
        this.fragment.imgUser.setImageBitmap(bitmap);
        final Bitmap blurBitmap = this.fragment.blurBitmap(bitmap);
        this.fragment.ivTopBackground.setImageBitmap(blurBitmap);
    }
}
