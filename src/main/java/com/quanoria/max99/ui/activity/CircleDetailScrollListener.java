/*
 * Fades in the CircleDetailActivity header as its RecyclerView scrolls. It keeps the total scroll
 * in activity.scrollY and swaps the publish and share icons once the header is fully shown.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;

import com.quanoria.max99.R;
import com.quanoria.max99.util.DisplayUtil;

class CircleDetailScrollListener extends RecyclerView.OnScrollListener {
    final CircleDetailActivity activity;
    final int position;

    CircleDetailScrollListener(CircleDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // scrollY is a running sum of dy, so it is right only if this listener sees every scroll
        // event from the start of the list.
        activity.scrollY += dy;
        int scroll = position - activity.scrollY;
        int minHeight = (int) DisplayUtil.dpToPix(100.0F, activity.getApplicationContext());
        // Alpha is the scroll distance divided by the 100 dp threshold in pixels. If that
        // threshold is 200 px, a scrollY of 100 gives 0.5 and a scrollY of 200 gives 1.0.
        float v = (float) (activity.scrollY * 1.0 / minHeight);
        activity.tvName.setAlpha(v);
        activity.bgTop.setAlpha(v);
        // Above 0.99 the header counts as opaque and the plain icons are used; below it the _b
        // variants are used. Both bitmaps are decoded again on every scroll event.
        if (v > 0.99) {
            activity.imgPublish.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_publish));
            activity.imgShare.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_share));
        } else {
            activity.imgPublish.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_publish_b));
            activity.imgShare.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_share_b));
        }
    }
}
