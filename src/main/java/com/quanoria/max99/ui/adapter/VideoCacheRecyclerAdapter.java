/*
 * Feeds one RecyclerView list from two sources: download tasks still running or paused, taken from
 * the DownloadManager, followed by locally cached videos read from the database. Adapter positions
 * below cachingTasks.size() map straight to cachingTasks, and later ones map to localVideos at
 * position minus that size, so any change to either list needs a notify call. Taps pause or resume
 * a task, and long presses cancel a task or delete a hero's cached files and rows. A listener
 * registered on the downloader updates progress and drops finished tasks. The cached rows share
 * one sticky header showing their count.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.quanoria.max99.DatabaseHelper;
import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.activity.VideoCacheListActivity;
import com.quanoria.max99.ui.model.LocalVideoCacheInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageOptions;
import com.quanoria.max99.util.OnFinishClickListener;
import com.quanoria.max99.util.StringUtils;
import com.quanoria.filedownloader.download.DownloadInfo;
import com.quanoria.filedownloader.download.DownloadListener;
import com.quanoria.filedownloader.download.DownloadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VideoCacheRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<VideoCacheRecyclerAdapter.StickHeaderViewHolder> {
    /**
     * These view type values also serve as header ids, and only their being distinct matters.
     */
    private final int viewTypeCaching = 111;
    private final int viewTypeHasCache = 222;
    Context context;
    List<DownloadInfo> cachingTasks;//正在下载、已暂停的任务
    List<LocalVideoCacheInfo> localVideos;
    DownloadManager downloader;

    @Override
    public long getHeaderId(int position) {
        // Caching rows get -1 while every cached row returns 222, so all cached rows sit under one
        // header.
        if (getItemViewType(position) == viewTypeCaching)
            return -1;
        else
            return getItemViewType(position);
    }

    @Override
    public VideoCacheRecyclerAdapter.StickHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stick_title, parent, false);
        return new StickHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(VideoCacheRecyclerAdapter.StickHeaderViewHolder holder, int position) {
        // The header counts localVideos, the same list that backs the cached rows, so it matches
        // the number of those rows.
        holder.title.setText("已缓存(" + localVideos.size() + ")");
    }

    public class StickHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        public StickHeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }


    public VideoCacheRecyclerAdapter(Context context, DownloadManager downloader) {
        this.context = context;
        this.downloader = downloader;
        // cachingTasks is whatever list getAllTask returns, and addItem and the listener change it
        // in place.
        cachingTasks = downloader.getAllTask();
        // The list must exist before getLocalVideoList runs, because that method clears and
        // refills it.
        localVideos = new ArrayList<>();
        getLocalVideoList();
        // The listener reads cachingTasks, so it is registered after that list is in place.
        downloader.setAllTaskListener(new DownloadTaskListener());
    }

    /**
     * A new task is appended after the existing caching rows, so every cached row shifts down by
     * one, and the full refresh redraws them all.
     */
    public void addItem(DownloadInfo info) {
        cachingTasks.add(info);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType yields only these two values, so one of the branches always builds the
        // holder.
        if (viewType == viewTypeCaching) {
            viewHolder = new VideoCacheViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_video_caching, parent, false));
        } else if (viewType == viewTypeHasCache) {
            viewHolder = new VideoHasCacheViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_video_has_cache,parent,false));

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same position test as getItemViewType picks the holder class, so the cast matches
        // what onCreateViewHolder built.
        if (getItemViewType(position) == viewTypeCaching) {
            bindCachingHolder((VideoCacheViewHolder) holder, position);
        } else {
            bindHasCacheHolder((VideoHasCacheViewHolder) holder, position);
        }
    }

    private void bindCachingHolder(VideoCacheViewHolder holder, int position) {
        DownloadInfo info = cachingTasks.get(position);
        holder.tvName.setText(info.getFileName());
        holder.progress.setProgress(info.getProgress());
        // The title numbers tasks from 1 by position, so the third caching row shows 3.
        holder.tvTitle.setText("正在缓存中(" + (position + 1) + ")");
        // Byte counts are divided by 1048576 (1024*1024) to give megabytes and formatted with the
        // pattern "0.0"; for example 5242880 of 10485760 bytes gives 5.0 over 10.0 before
        // formatting.
        holder.tvProgress.setText(StringUtils.decimalsByFormat(1.0 * info.getDownFileSize() / 1048576, "0.0")
                + "M/" + StringUtils.decimalsByFormat(1.0 * info.getFileSize() / 1048576, "0.0") + "M");
        // The status text follows the task's own onDownloading flag, which the click listener and
        // onError change.
        if (cachingTasks.get(position).isOnDownloading()) {
            holder.tvStatus.setText("缓存中...");
        } else {
            holder.tvStatus.setText("已暂停");
        }
        ImageLoader.getInstance().displayImage(info.getImUrl(), holder.img, ImageOptions.getImageOptionswithRoundedDp(0.0f));
    }

    private void bindHasCacheHolder(VideoHasCacheViewHolder holder, int position) {
        // Cached rows come after the caching rows: with 2 tasks and 3 cached heroes, position 3
        // reads localVideos index 1.
        LocalVideoCacheInfo info = localVideos.get(position - cachingTasks.size());

        ImageLoader.getInstance().displayImage(info.getCoverImg(), holder.img, ImageOptions.getImageOptionswithRoundedDp(0.0f));
        holder.tvTitle.setText(info.getHeroName());
        int localNum = 0;
        try {
            // Counts every stored row with this hero's heroId; on SQLException the count stays 0.
            localNum = DatabaseHelper.getHelper(context).getObjectDao(LocalVideoCacheInfo.class).queryForEq("heroId", info.getHeroId()).size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        holder.tvDetial.setText("共" + info.getTotalCourses() + "集 | 已缓存" + localNum + "集");
    }

    @Override
    public int getItemViewType(int position) {
        // Every position below the task count is a caching row, and all the rest are cached rows.
        if (position < cachingTasks.size()) {
            return viewTypeCaching;
        }
        return viewTypeHasCache;
    }

    @Override
    public int getItemCount() {
        // The total is tasks plus cached entries, for example 2 + 3 = 5.
        int i = cachingTasks.size();
        return i + (localVideos == null ? 0 : localVideos.size());
    }

    /**
     * Holds one caching row, whose views ButterKnife.bind fills; a tap toggles the task and a long
     * press asks to cancel it.
     */
    class VideoCacheViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_progress)
        TextView tvProgress;
        @Bind(R.id.progress)
        ProgressBar progress;

        public VideoCacheViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new CachingItemClickListener(this));
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // While the holder has no laid-out position, the long press is consumed and
                    // ignored.
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return true;
                    // Caching rows start at position 0, so the adapter position is also the index
                    // in cachingTasks.
                    final DownloadInfo task = cachingTasks.get(position);
                    CommonUtils.createDoubleButtonDialog(context, "提示", "取消此课程下载？", "确定", "取消"
                            , new OnFinishClickListener() {
                                @Override
                                public void onFinishClick() {
                                    // The task is looked up again by object when the dialog is
                                    // confirmed, because rows can move, or the task can finish and
                                    // be removed, while the dialog is open; a missing task ends
                                    // the handler.
                                    int index = cachingTasks.indexOf(task);
                                    if (index < 0)
                                        return;
                                    // The downloader task is deleted first, and then the row is
                                    // removed at the same index, which equals its adapter
                                    // position.
                                    downloader.deleteTask(task.getTaskID());
                                    cachingTasks.remove(index);
                                    notifyItemRemoved(index);
                                }
                            }, new OnFinishClickListener() {
                                @Override
                                public void onFinishClick() {

                                }
                            });

                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    /**缓存中点击事件*/
    class CachingItemClickListener implements View.OnClickListener {

        /**
         * The holder is kept instead of a fixed position, so each click reads the row's current
         * position.
         */
        VideoCacheViewHolder holder;
        public CachingItemClickListener(VideoCacheViewHolder holder){
            this.holder = holder;
        }
        @Override
        public void onClick(View view) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            DownloadInfo info = cachingTasks.get(position);
            // A paused task is flagged and started, and a running one is flagged and stopped; the
            // flag is set before the downloader call so the redraw shows the new status.
            if (!info.isOnDownloading()) {
                info.setOnDownloading(true);
                downloader.startTask(info.getTaskID());
            } else {
                info.setOnDownloading(false);
                downloader.stopTask(info.getTaskID());
            }
            notifyDataSetChanged();
        }
    }

    /**查询本地视频信息列表*/
    public void getLocalVideoList() {
        try {
            // The list is cleared first, so each call replaces the entries rather than adding to
            // them.
            localVideos.clear();
            List<LocalVideoCacheInfo> infos = DatabaseHelper.getHelper(context).getObjectDao(LocalVideoCacheInfo.class).queryForAll();
            for (LocalVideoCacheInfo info : infos) {
                // contains relies on LocalVideoCacheInfo equality, so an entry equal to one
                // already added is skipped.
                if (!localVideos.contains(info))
                    localVideos.add(info);
            }
            notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one cached-hero row: a tap opens that hero's video list, and a long press asks to
     * delete all of that hero's videos.
     */
    class VideoHasCacheViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_detial)
        TextView tvDetial;

        public VideoHasCacheViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // The same offset as in bindHasCacheHolder maps the row to its cached hero,
                    // and that hero's heroId is passed to the list screen.
                    VideoCacheListActivity.startMethod(context,localVideos.get(getAdapterPosition() - cachingTasks.size()).getHeroId());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return true;
                    // The hero is read when the dialog opens, before anything is deleted, because
                    // getLocalVideoList rebuilds localVideos afterwards.
                    final LocalVideoCacheInfo localVideoCacheInfo = localVideos.get(position - cachingTasks.size());
                    CommonUtils.createDoubleButtonDialog(context, "提示", "删除该英雄所有视频？", "确定", "取消",
                            new OnFinishClickListener() {
                        @Override
                        public void onFinishClick() {
                            try {
                        // Every stored entry for the hero is fetched, and each entry's file is
                        // removed if it exists.
                        List<LocalVideoCacheInfo> list = DatabaseHelper.
                                getHelper(context).getObjectDao(LocalVideoCacheInfo.class)
                                .queryForEq("heroId", localVideoCacheInfo.getHeroId());
                        for (LocalVideoCacheInfo info : list) {
                            File file = new File(info.getPath());
                            if (file.exists())
                                file.delete();
                            // The builder deletes every row whose heroId matches, and
                            // getLocalVideoList then reloads localVideos and refreshes the view.
                            DeleteBuilder builder =
                                    DatabaseHelper.getHelper(context).getObjectDao(LocalVideoCacheInfo.class).deleteBuilder();
                            builder.where().eq("heroId", info.getHeroId());
                            builder.delete();
                            getLocalVideoList();
                        }
                    } catch (SQLException e) {
                        // A SQLException stops the deletion at the point where it happened and is
                        // only printed.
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


    /**下载监听*/
    private class DownloadTaskListener implements DownloadListener {
        @Override
        public void onStart(com.quanoria.filedownloader.download.db.DownloadInfo info) {

        }

        @Override
        public void onProgress(com.quanoria.filedownloader.download.db.DownloadInfo info, boolean breakPointDownloadSupported) {
            // Tasks are matched by task ID, and the matching entry's sizes are updated in place;
            // the loop stops at the first match.
            for (DownloadInfo dlInfo : cachingTasks) {
                if (dlInfo.getTaskID().equals(info.getTaskID())) {
                    dlInfo.setDownFileSize(info.getDownloadSize());
                    dlInfo.setFileSize(info.getFileSize());
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        @Override
        public void onStop(com.quanoria.filedownloader.download.db.DownloadInfo info, boolean breakPointDownloadSupported) {

        }

        @Override
        public void onError(com.quanoria.filedownloader.download.db.DownloadInfo info) {
            // A task that hits an error is flagged as not downloading, so its row shows the paused
            // status and a tap starts it again.
            for (DownloadInfo dlInfo : cachingTasks) {
                if (dlInfo.getTaskID().equals(info.getTaskID())) {
                    dlInfo.setOnDownloading(false);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        @Override
        public void onSuccess(com.quanoria.filedownloader.download.db.DownloadInfo info) {
            for (DownloadInfo dlInfo : cachingTasks) {
                if (dlInfo.getTaskID().equals(info.getTaskID())) {
                    // The finished task's heroId is passed to TrainCampApiManager before the task
                    // leaves the caching list.
                    TrainCampApiManager mgr = new TrainCampApiManager();
                    mgr.myCacheHeroVideoNumber(info.getHeroId());
                    // The break right after removing inside the for-each ends the iteration,
                    // because continuing over a fail-fast list after a removal can throw
                    // ConcurrentModificationException.
                    cachingTasks.remove(dlInfo);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
