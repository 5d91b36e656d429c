/*
 * Plays a tapped cached video: starts VideoPlayLocalActivity with the record's course name and
 * local file path, then marks the record watched, writes it back through the DAO and redraws the
 * list.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.DatabaseHelper;
import com.quanoria.max99.ui.activity.VideoPlayLocalActivity;
import com.quanoria.max99.ui.model.LocalVideoCacheInfo;

import java.sql.SQLException;

class VideoHasCacheClickListener implements View.OnClickListener {
    final VideoCacheListRecyclerAdapter.VideoHasCacheViewHolder holder;
    final VideoCacheListRecyclerAdapter adapter;

    VideoHasCacheClickListener(VideoCacheListRecyclerAdapter.VideoHasCacheViewHolder holder, VideoCacheListRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LocalVideoCacheInfo data = (LocalVideoCacheInfo) adapter.cacheList.get(holder.getAdapterPosition());
        Intent intent = new Intent(adapter.context, VideoPlayLocalActivity.class);
        intent.putExtra("title", data.getCourseName());
        intent.putExtra("url", data.getPath());
        adapter.context.startActivity(intent);

        // The activity starts before the update, so a failing update still plays the video; the
        // in-memory record keeps hasWatch set while the stored row does not.
        try {
            data.setHasWatch(true);
            DatabaseHelper.getHelper(adapter.context).getObjectDao(LocalVideoCacheInfo.class).update(data);
            adapter.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
