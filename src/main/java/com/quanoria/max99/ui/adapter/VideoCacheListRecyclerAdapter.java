/*
 * Lists the locally cached videos stored for one course id in the ORMLite database, showing each
 * video's cover, name, watched state and file size. The list is loaded once in the constructor and
 * then changed in place by the row listeners. A tap plays the file and marks it watched in the
 * database. A long press, once confirmed, deletes matching rows and their files and removes them
 * from the list with per-item notifications.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.quanoria.max99.DatabaseHelper;
import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.VideoPlayLocalActivity;
import com.quanoria.max99.ui.model.LocalVideoCacheInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageOptions;
import com.quanoria.max99.util.OnFinishClickListener;
import com.quanoria.max99.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

public class VideoCacheListRecyclerAdapter extends RecyclerView.Adapter<VideoCacheListRecyclerAdapter.VideoHasCacheViewHolder> {
    Context context;
    List<LocalVideoCacheInfo> cacheList;

    /**
     * Loads the rows whose heroId column equals courseId. The list is held and changed directly,
     * so it stays in step with the database only through this adapter's own listeners.
     */
    public VideoCacheListRecyclerAdapter(Context context, String courseId) {
        this.context = context;
        try {
            cacheList = DatabaseHelper.getHelper(context).getObjectDao(LocalVideoCacheInfo.class)
                    .queryForEq("heroId",courseId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public VideoHasCacheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHasCacheViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_has_cache,parent,false));
    }

    @Override
    public void onBindViewHolder(VideoHasCacheViewHolder holder, int position) {
        bindCacheItem(holder, position);
    }

    /**
     * The size label divides the file's length in bytes by 1024 twice to get megabytes with one
     * decimal: 5242880 bytes gives 5.0M. A missing file has a length of 0 and shows 0.0M.
     */
    private void bindCacheItem(VideoHasCacheViewHolder holder, int position) {
        LocalVideoCacheInfo video = cacheList.get(position);
        ImageLoader.getInstance().displayImage(video.getCoverImg(),holder.img, ImageOptions.getImageOptionswithRoundedDp(0));
        holder.tvTitle.setText(video.getHeroName());
        holder.tvDetial.setText((video.isHasWatch()?"已观看":"未观看")+" | 共"+
                StringUtils.decimalsByFormat(new File(video.getPath()).length()*1.0/1024/1024, "0.0")+"M");
    }

    @Override
    public int getItemCount() {
        return cacheList.size();
    }

    class VideoHasCacheViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_detial)
        TextView tvDetial;

        public VideoHasCacheViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the tap maps to the item now at that
                    // place after earlier removals.
                    LocalVideoCacheInfo video = cacheList.get(getAdapterPosition());
                    Intent intent = new Intent(context, VideoPlayLocalActivity.class);
                    intent.putExtra("title",video.getCourseName());
                    intent.putExtra("url",video.getPath());
                    context.startActivity(intent);
                    // Playback starts before the watched flag is saved, so the video still plays
                    // if the update fails. notifyDataSetChanged then redraws the rows so the label
                    // switches to watched.
                    try {
                        video.setHasWatch(true);
                        DatabaseHelper.getHelper(context).getObjectDao(LocalVideoCacheInfo.class).update(video);
                        notifyDataSetChanged();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Returns true so the long press is consumed and the row's click listener does not
            // also fire.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CommonUtils.createDoubleButtonDialog(context, "提示", "删除该视频？", "确定",
                            "取消", new OnFinishClickListener() {
                                @Override
                                public void onFinishClick() {
                                    // The position is read when the dialog is confirmed, not when
                                    // the long press opened it.
                                    LocalVideoCacheInfo video = cacheList.get(getAdapterPosition());
                                    try {
                                        // Every row with this video's courseId is deleted, not only
                                        // this entry, so each such entry loses its file and row.
                                        DeleteBuilder builder = DatabaseHelper.getHelper(context).getObjectDao(LocalVideoCacheInfo.class).deleteBuilder();
                                        builder.where().eq("courseId",video.getCourseId());
                                        builder.delete();
                                        // Walks from the end so that removing an entry does not
                                        // shift the indexes still to be checked, and notifies each
                                        // removal at its own index.
                                        for (int i = cacheList.size() - 1; i >= 0; i--) {
                                            if (!video.getCourseId().equals(cacheList.get(i).getCourseId())) continue;
                                            File file = new File(cacheList.get(i).getPath());
                                            if(file.exists())file.delete();
                                            cacheList.remove(i);
                                            notifyItemRemoved(i);
                                        }
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new OnFinishClickListener() {
                                @Override
                                public void onFinishClick() {
                                }
                            });
                    return true;
                }
            });
        }
    }

}
