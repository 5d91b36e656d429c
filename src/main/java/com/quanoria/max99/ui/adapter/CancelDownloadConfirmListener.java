package com.quanoria.max99.ui.adapter;

import com.quanoria.filedownloader.download.TaskInfo;
import com.quanoria.max99.util.FinishClickListener;

class CancelDownloadConfirmListener implements FinishClickListener {
    final VideoCacheItemLongClickListener holder;

    CancelDownloadConfirmListener(VideoCacheItemLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFinishClick() {
        // The task id is read from the list before the entry is removed, since removal shifts
        // positions.
        holder.holder.adapter.downloader.deleteTask(((TaskInfo) holder.holder.adapter.downloadTasks.get(holder.holder.getAdapterPosition())).getTaskID());
        holder.holder.adapter.downloadTasks.remove(holder.holder.getAdapterPosition());
        holder.holder.adapter.notifyItemRemoved(holder.holder.getAdapterPosition());

    }
}
