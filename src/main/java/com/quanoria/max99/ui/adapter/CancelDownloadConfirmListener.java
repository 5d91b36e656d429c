/*
 * Confirm action of the cancel-download dialog: deletes the long-pressed row's task from the
 * downloader, removes it from the adapter's caching tasks and animates the row away.
 */
package com.quanoria.max99.ui.adapter;

import com.quanoria.filedownloader.download.DownloadInfo;
import com.quanoria.max99.util.FinishClickListener;

class CancelDownloadConfirmListener implements FinishClickListener {
    final VideoCacheItemLongClickListener holder;

    CancelDownloadConfirmListener(VideoCacheItemLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFinishClick() {
        // The task ID has to be read here, before the list entry holding it is removed.
        holder.adapter.downloader.deleteTask(((DownloadInfo) holder.adapter.cachingTasks.get(holder.holder.getAdapterPosition())).getTaskID());
        holder.adapter.cachingTasks.remove(holder.holder.getAdapterPosition());
        holder.adapter.notifyItemRemoved(holder.holder.getAdapterPosition());

    }
}
