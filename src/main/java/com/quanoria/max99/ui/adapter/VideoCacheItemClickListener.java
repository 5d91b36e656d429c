/*
 * Toggles a caching task on tap: an unflagged task is flagged and started in the downloader, a
 * flagged one is unflagged and stopped, then the whole list is redrawn.
 */
package com.quanoria.max99.ui.adapter;

import com.quanoria.filedownloader.download.DownloadInfo;
import android.view.View;


class VideoCacheItemClickListener implements View.OnClickListener {
    final VideoCacheRecyclerAdapter adapter;
    VideoCacheRecyclerAdapter.VideoCacheViewHolder holder;

    public VideoCacheItemClickListener(VideoCacheRecyclerAdapter adapter, VideoCacheRecyclerAdapter.VideoCacheViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The row index goes straight into cachingTasks, so caching rows take the first positions.
        DownloadInfo task = (DownloadInfo) adapter.cachingTasks.get(holder.getAdapterPosition());
        if (!task.isOnDownloading()) {
            task.setOnDownloading(true);
            adapter.downloader.startTask(task.getTaskID());
        } else {
            task.setOnDownloading(false);
            adapter.downloader.stopTask(task.getTaskID());
        }

        adapter.notifyDataSetChanged();

    }
}
