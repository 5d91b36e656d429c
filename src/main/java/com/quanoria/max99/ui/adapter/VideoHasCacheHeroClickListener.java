/*
 * Opens VideoCacheListActivity for the hero of a tapped downloaded-hero row; the row position
 * minus the caching task count indexes localVideos, so with 2 tasks row 2 is localVideos entry 0.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.ui.activity.VideoCacheListActivity;
import com.quanoria.max99.ui.model.LocalVideoCacheInfo;

class VideoHasCacheHeroClickListener implements View.OnClickListener {
    final VideoCacheRecyclerAdapter.VideoHasCacheViewHolder holder;
    final VideoCacheRecyclerAdapter adapter;

    VideoHasCacheHeroClickListener(VideoCacheRecyclerAdapter.VideoHasCacheViewHolder holder, VideoCacheRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        VideoCacheListActivity.startMethod(adapter.context, ((LocalVideoCacheInfo) adapter.localVideos.get(holder.getAdapterPosition() - adapter.cachingTasks.size())).getHeroId());
    }
}
