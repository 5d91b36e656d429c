/*
 * Confirm action of the delete-video dialog: removes every cached video of the tapped row's
 * course, first their files on disk, then the database rows with that courseId, then the matching
 * list entries, each with a removal notice.
 */
package com.quanoria.max99.ui.adapter;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.quanoria.max99.DatabaseHelper;
import com.quanoria.max99.ui.model.LocalVideoCacheInfo;
import com.quanoria.max99.util.FinishClickListener;

import java.io.File;
import java.sql.SQLException;
import java.util.Objects;

class DeleteVideoConfirmListener implements FinishClickListener {
    final VideoCacheLongClickListener holder;

    DeleteVideoConfirmListener(VideoCacheLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFinishClick() {
        LocalVideoCacheInfo video = (LocalVideoCacheInfo) holder.adapter.cacheList.get(holder.holder.getAdapterPosition());
        try {
            // The files are removed first; a missing file is skipped and the rows are still deleted.
            for (Object item : holder.adapter.cacheList) {
                if (sameCourse(item, video)) {
                    File file = new File(((LocalVideoCacheInfo) item).getPath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            DeleteBuilder<LocalVideoCacheInfo, ?> deleteBuilder = DatabaseHelper.getHelper(holder.adapter.context).getObjectDao(LocalVideoCacheInfo.class).deleteBuilder();
            deleteBuilder.where().eq("courseId", video.getCourseId());
            deleteBuilder.delete();
            // Walking backwards keeps unvisited indices valid during removal; with matches at 1
            // and 2, removing 2 first leaves 1 in place.
            for (int i = holder.adapter.cacheList.size() - 1; i >= 0; i--) {
                if (sameCourse(holder.adapter.cacheList.get(i), video)) {
                    holder.adapter.cacheList.remove(i);
                    holder.adapter.notifyItemRemoved(i);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Other object types never match, and Objects.equals lets two null course IDs match each
     * other.
     */
    private static boolean sameCourse(Object item, LocalVideoCacheInfo video) {
        return item instanceof LocalVideoCacheInfo
                && Objects.equals(((LocalVideoCacheInfo) item).getCourseId(), video.getCourseId());
    }
}
