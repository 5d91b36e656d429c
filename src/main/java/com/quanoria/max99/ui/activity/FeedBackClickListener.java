/*
 * Click listener created by MyFeedBackActivity's view binder. Through butterknife's
 * DebouncingOnClickListener base, it forwards each click that gets past the debounce to
 * MyFeedBackActivity.onClick.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackClickListener extends DebouncingOnClickListener {
    final MyFeedBackActivity$$ViewBinder binder;
    final MyFeedBackActivity activity;
    FeedBackClickListener(MyFeedBackActivity$$ViewBinder binder, MyFeedBackActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
