package com.quanoria.max99.ui.adapter;

import com.quanoria.filedownloader.download.DownloadTaskListener;
import com.quanoria.filedownloader.download.TaskInfo;
import com.quanoria.filedownloader.download.data.entity.DownloadMessage;
import com.quanoria.max99.http.QuanoriaApiRequests;

/**
 * Matches callbacks to downloadTasks by task id; ids not in the list are ignored.
 */
class DownloadStatusListener implements DownloadTaskListener {
    final VideoCacheRecyclerAdapter adapter;

    DownloadStatusListener(VideoCacheRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart(DownloadMessage msg) {
    }

    @Override
    public void onProgress(DownloadMessage msg, boolean fullprogress) {
        for (TaskInfo task : adapter.downloadTasks) {
            if (task.getTaskID().equals(msg.getTaskID())) {
                task.setDownFileSize(msg.getDownloadSize());
                task.setFileSize(msg.getFileSize());
                // Redraws the whole list on each progress callback.
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSuccess(DownloadMessage msg) {
        for (TaskInfo task : adapter.downloadTasks) {
            if (task.getTaskID().equals(msg.getTaskID())) {
                new QuanoriaApiRequests().myCacheHeroVideoNumber(msg.getHeroId());
                // The break right after remove is required, because continuing the for-each over
                // the changed list throws ConcurrentModificationException.
                adapter.downloadTasks.remove(task);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onStop(DownloadMessage msg, boolean b) {
    }

    @Override
    public void onError(DownloadMessage msg) {
        for (TaskInfo task : adapter.downloadTasks) {
            if (task.getTaskID().equals(msg.getTaskID())) {
                // Clearing the flag lets the next tap restart the task.
                task.setOnDownloading(false);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
