/*
 * Lists cached course videos, shows storage use, and refreshes cached data from the server.
 * onCreate binds the views and calls handleBackPress, which builds the list with sticky headers
 * and sends two requests, one for hero video counts and one for course video urls. Their replies
 * come back as EventBus events to the onEvent methods, which write the counts and urls into the
 * local tables.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j256.ormlite.dao.Dao;
import com.quanoria.filedownloader.download.DownLoadService;
import com.quanoria.filedownloader.download.DownloadManager;
import com.quanoria.filedownloader.download.data.DownloadConfig;
import com.quanoria.filedownloader.download.data.DownloadInfoDao;
import com.quanoria.filedownloader.download.db.DownloadInfo;
import com.quanoria.max99.DatabaseHelper;
import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.adapter.VideoCacheRecyclerAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.LocalVideoCacheInfo;
import com.quanoria.max99.ui.model.VideoCountBean;
import com.quanoria.max99.ui.model.VideoUrlUpdataBean;
import com.quanoria.max99.util.FileUtil;
import com.quanoria.max99.util.StringUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VideoCacheActivity extends BaseActivity {


    @Bind(R.id.rv_video)
    RecyclerView rvVideo;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.tv_memory)
    TextView tvMemory;

    /**
     * Taken from DownLoadService in handleBackPress and read again when url updates arrive.
     */
    private DownloadManager downloadManager;
    private VideoCacheRecyclerAdapter adapter;

    /**
     * Must run after ButterKnife.bind, since it uses rvVideo, progress and tvMemory. It must also
     * run before any event arrives, since the onEvent methods use adapter and downloadManager.
     */
    private void handleBackPress() {
        updateMemoryInfo();
        downloadManager = DownLoadService.getDownLoadManager();
        adapter = new VideoCacheRecyclerAdapter(VideoCacheActivity.this, downloadManager);
        rvVideo.setLayoutManager(new LinearLayoutManager(this));

        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        // Headers are invalidated on each full data change, so the sticky headers match the new
        // rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {

                decoration.invalidateHeaders();
            }
        });
        rvVideo.addItemDecoration(decoration);
        rvVideo.setAdapter(adapter);

        requestHeroVideoNumbers();
        requestCourseVideos();
    }

    /**
     * Sends the course ids of all download tasks as one comma-separated list, keeping duplicates;
     * ids 5, 8 and 9 give "5,8,9". No request is sent when there are no tasks.
     */
    private void requestCourseVideos() {
        List<DownloadInfo> taskBySql = downloadManager.getAllTaskBySql();
        if (taskBySql.size() > 0) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < taskBySql.size() - 1; i++) {
                buffer.append(taskBySql.get(i).getCourseId());
                buffer.append(",");
            }

            buffer.append(taskBySql.get(taskBySql.size() - 1).getCourseId());
            new TrainCampApiManager().getCourseVideo(buffer.toString());
        }
    }

    private void requestHeroVideoNumbers() {
        List<LocalVideoCacheInfo> heroList = new ArrayList<>();
        try {
            Dao<LocalVideoCacheInfo, String> objectDao = DatabaseHelper.getHelper(VideoCacheActivity.this).getObjectDao(LocalVideoCacheInfo.class);
            List<LocalVideoCacheInfo> localVideoCacheInfos = objectDao.queryForAll();


            for (LocalVideoCacheInfo info : localVideoCacheInfos) {
                // contains compares with equals, so entries that equals treats as the same are
                // sent once.
                if (!heroList.contains(info)) {
                    heroList.add(info);
                }
            }
            if (heroList.size() > 0) {
                StringBuilder buffer = new StringBuilder();
                for (int i = 0; i < heroList.size() - 1; i++) {
                    buffer.append(heroList.get(i).getHeroId());
                    buffer.append(",");
                }

                buffer.append(heroList.get(heroList.size() - 1).getHeroId());
                new TrainCampApiManager().myCacheHeroVideoNumber(buffer.toString());
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cache);
        ButterKnife.bind(this);
        handleBackPress();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy so the view fields are cleared.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public void onEvent(CommonInfo event) {
        showToast(event.toString());
    }

    /**
     * For each hero in the reply, writes its count into all cached rows with that heroId, then
     * calls getLocalVideoList once after all writes. A SQLException stops the loop, keeping rows
     * already written and skipping the adapter call.
     */
    public void onEvent(VideoCountBean videoUrlUpdataBean) {
        try {
            Dao<LocalVideoCacheInfo, String> objectDao = DatabaseHelper.getHelper(this).getObjectDao(LocalVideoCacheInfo.class);

            for (VideoCountBean.H where : videoUrlUpdataBean.getH()) {

                List<LocalVideoCacheInfo> cacheInfoList = objectDao.queryForEq("heroId", where.getHero_id());
                for (LocalVideoCacheInfo info : cacheInfoList) {
                    info.setTotalCourses(where.getCount());
                    objectDao.update(info);
                }
            }

            adapter.getLocalVideoList();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rewrites the url of each download task whose course id matches a reply entry and whose url
     * differs; tasks whose urls already match are not saved again.
     */
    public void onEvent(VideoUrlUpdataBean bean) {
        DownloadInfoDao dao = new DownloadInfoDao(this);
        List<DownloadInfo> taskBySql = downloadManager.getAllTaskBySql();
        for (DownloadInfo info : taskBySql) {
            for (VideoUrlUpdataBean.V v : bean.getVs()) {
                if (info.getCourseId().equals(v.getId()) && !info.getUrl().equals(v.getVideo())) {
                    info.setUrl(v.getVideo());
                    dao.saveDownLoadInfo(info);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Events reach this screen only between onStart and onStop.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onStart() {
        EventBus.getDefault().register(this);
        super.onStart();
    }

    /**
     * Shows the download folder's size in megabytes and the free external space in gigabytes, with
     * the bar as the folder's share of total space. Example: 512 MB used of 64 GB total gives
     * 536870912 × 100 / 68719476736 = 0 after integer division, so the bar stays empty until use
     * reaches 1%. If sizing fails, use counts as 0, and a total of 0 also gives 0 rather than a
     * division by zero.
     */
    private void updateMemoryInfo() {
        long freeSpace = new File(Environment.getExternalStorageDirectory().toString()).getFreeSpace();
        long totalSpace = new File(Environment.getExternalStorageDirectory().toString()).getTotalSpace();
        long fileSizes = 0;
        try {
            fileSizes = FileUtil.getFileSizes(new File(DownloadConfig.downloadPath));
        } catch (Exception e) {
            e.printStackTrace();
        }

        double usedMemory = fileSizes * 1.0 / 1024 / 1024;
        int percent = totalSpace > 0 ? (int) (fileSizes * 100 / totalSpace) : 0;

        progress.setProgress(percent);
        tvMemory.setText("占用空间" + StringUtils.decimalsByFormat(usedMemory, "0.00")
                + "M，" + "可用空间" + StringUtils
                .decimalsByFormat(freeSpace * 1.0 / 1024 / 1024 / 1024, "0.00") + "G");
    }
}
