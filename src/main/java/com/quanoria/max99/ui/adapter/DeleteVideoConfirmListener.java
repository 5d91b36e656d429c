package com.quanoria.max99.ui.adapter;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.quanoria.max99.DatabaseHelper;
import com.quanoria.max99.ui.model.LocalVideoCacheInfo;
import com.quanoria.max99.util.FinishClickListener;

import java.io.File;
import java.sql.SQLException;

class DeleteVideoConfirmListener implements FinishClickListener {
    final VideoCacheLongClickListener holder;

    DeleteVideoConfirmListener(VideoCacheLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFinishClick() {
        // The position is read when the dialog is confirmed, not when it opened.
        LocalVideoCacheInfo video = (LocalVideoCacheInfo) holder.adapter.cacheList.get(holder.holder.getAdapterPosition());
        try {
            // The file is removed first; a missing file is skipped and the row is still deleted.
            File file = new File(video.getPath());
            if (file.exists()) {
                file.delete();
            }
            DeleteBuilder<LocalVideoCacheInfo, ?> deleteBuilder = DatabaseHelper.getHelper(holder.adapter.context).getObjectDao(LocalVideoCacheInfo.class).deleteBuilder();
            // Deletes every row sharing this courseId, not just this one.
            deleteBuilder.where().eq("courseId", video.getCourseId());
            deleteBuilder.delete();
            holder.adapter.cacheList.remove(holder.holder.getAdapterPosition());
            holder.adapter.notifyItemRemoved(holder.holder.getAdapterPosition());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
