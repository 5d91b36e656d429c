/*
 * Confirm action of the delete-all-hero-videos dialog: loads every cached record with the tapped
 * row's heroId, deletes each record's file if present, deletes the hero's rows from the database
 * and asks the adapter to reload its local list.
 */
package com.quanoria.max99.ui.adapter;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.quanoria.max99.DatabaseHelper;
import com.quanoria.max99.ui.model.LocalVideoCacheInfo;
import com.quanoria.max99.util.FinishClickListener;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

class DeleteHeroVideosConfirmListener implements FinishClickListener {
    final VideoHasCacheHeroLongClickListener holder;

    DeleteHeroVideosConfirmListener(VideoHasCacheHeroLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFinishClick() {
        // Positions cover the caching tasks first and local videos after, so subtracting the task
        // count indexes localVideos; with 3 tasks, row 5 maps to localVideos index 2.
        LocalVideoCacheInfo video = (LocalVideoCacheInfo) holder.adapter.localVideos.get(holder.holder.getAdapterPosition() - holder.adapter.cachingTasks.size());

        try {
            List<LocalVideoCacheInfo> videos = DatabaseHelper.getHelper(holder.adapter.context).getObjectDao(LocalVideoCacheInfo.class).queryForEq("heroId", video.getHeroId());
            for (LocalVideoCacheInfo localVideo : videos) {
                File file = new File(localVideo.getPath());
                if (file.exists()) {
                    file.delete();
                }
                DeleteBuilder<LocalVideoCacheInfo, ?> deleteBuilder = DatabaseHelper.getHelper(holder.adapter.context).getObjectDao(LocalVideoCacheInfo.class).deleteBuilder();
                deleteBuilder.where().eq("heroId", localVideo.getHeroId());
                deleteBuilder.delete();
                holder.adapter.getLocalVideoList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
