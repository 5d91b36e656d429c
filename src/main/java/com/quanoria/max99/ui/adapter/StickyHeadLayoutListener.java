/*
 * One-shot global layout listener. After the head row's placeholder view is laid out, it reports
 * that view's top and height to the adapter's stickyListener and then unregisters itself.
 */
package com.quanoria.max99.ui.adapter;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.quanoria.max99.ui.adapter.CircleDetailRecyclerAdapter.HeadViewHolder;

class StickyHeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HeadViewHolder holder;
    final CircleDetailRecyclerAdapter adapter;

    StickyHeadLayoutListener(HeadViewHolder holder, CircleDetailRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onGlobalLayout() {
        this.adapter.stickyListener.onStickyLayout(this.holder.placeHolderView.getTop(), this.holder.placeHolderView.getHeight());
        // removeOnGlobalLayoutListener exists only from API 16; older levels have only
        // removeGlobalOnLayoutListener. Without removal, the listener would fire on every later
        // layout pass.
        if(Build.VERSION.SDK_INT >= 16) {
            this.holder.placeHolderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.holder.placeHolderView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

    }
}
