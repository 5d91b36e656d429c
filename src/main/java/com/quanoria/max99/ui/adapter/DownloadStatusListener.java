/*
 * Mirrors downloader callbacks into the cache adapter's caching task list: each handled callback
 * finds the task with the message's task ID, updates or removes it, redraws the whole list and
 * stops searching; start and stop callbacks do nothing.
 */
package com.quanoria.max99.ui.adapter;

import com.quanoria.filedownloader.download.DownloadInfo;
import com.quanoria.filedownloader.download.DownloadListener;
import com.quanoria.max99.http.QuanoriaApiRequests;

class DownloadStatusListener implements DownloadListener {
    final VideoCacheRecyclerAdapter adapter;

    DownloadStatusListener(VideoCacheRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart(com.quanoria.filedownloader.download.db.DownloadInfo msg) {
    }

    @Override
    public void onProgress(com.quanoria.filedownloader.download.db.DownloadInfo msg, boolean fullprogress) {
        for (DownloadInfo task : adapter.cachingTasks) {
            if (task.getTaskID().equals(msg.getTaskID())) {
                task.setDownFileSize(msg.getDownloadSize());
                task.setFileSize(msg.getFileSize());
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSuccess(com.quanoria.filedownloader.download.db.DownloadInfo msg) {
        for (DownloadInfo task : adapter.cachingTasks) {
            if (task.getTaskID().equals(msg.getTaskID())) {
                // The hero ID from the message is passed to myCacheHeroVideoNumber before the task
                // leaves the list.
                new QuanoriaApiRequests().myCacheHeroVideoNumber(msg.getHeroId());
                // break follows the removal at once, so the for-each iterator is never advanced
                // over the changed list.
                adapter.cachingTasks.remove(task);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onStop(com.quanoria.filedownloader.download.db.DownloadInfo msg, boolean b) {
    }

    @Override
    public void onError(com.quanoria.filedownloader.download.db.DownloadInfo msg) {
        for (DownloadInfo task : adapter.cachingTasks) {
            if (task.getTaskID().equals(msg.getTaskID())) {
                // The task stays listed with its flag cleared, so a later tap on the row calls
                // startTask again.
                task.setOnDownloading(false);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
