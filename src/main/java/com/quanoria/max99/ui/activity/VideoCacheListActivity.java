/*
 * Shows the cached videos for the hero id carried in the launch intent, together with a progress
 * bar and a label giving the cache's share of storage. onCreate inflates the layout and binds
 * views with ButterKnife, then fills in the storage figures and attaches the adapter. startMethod
 * is the launcher that puts the id into the intent.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.filedownloader.download.data.DownloadConfig;
import com.quanoria.max99.R;
import com.quanoria.max99.ui.adapter.VideoCacheListRecyclerAdapter;
import com.quanoria.max99.util.FileUtil;
import com.quanoria.max99.util.StringUtils;

import java.io.File;

public class VideoCacheListActivity extends BaseActivity{

    @Bind(R.id.rv_video)
    RecyclerView rvVideo;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.tv_memory)
    TextView tvMemory;

    private VideoCacheListRecyclerAdapter cacheAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cache);
        ButterKnife.bind(this);

        // Runs only after ButterKnife.bind, because it uses rvVideo, progress and tvMemory, which
        // are null until binding.
        handleBackPress();
    }

    private void handleBackPress() {
        updateStorageInfo();
        // getStringExtra gives null if the activity was started without a "heroId" extra, and that
        // null is passed to the adapter.
        cacheAdapter = new VideoCacheListRecyclerAdapter(this, getIntent().getStringExtra("heroId"));
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        rvVideo.setAdapter(cacheAdapter);
    }

    private void updateStorageInfo(){

        long residueByte = new File(DownloadConfig.storagePath).getFreeSpace();
        long totalByte = new File(DownloadConfig.storagePath).getTotalSpace();
        double cacheSize = FileUtil.getFileOrFilesSize(DownloadConfig.cachePath, 3);

        // cache size is in MB; convert back to bytes for a percentage of the total space
        double percent = cacheSize * 1024 * 1024 * 100 / totalByte;

        // The cast truncates: a 512 MB cache on 34359738368 total bytes gives
        // 512*1048576*100/34359738368 = 1.5625, so the bar shows 1.
        progress.setProgress((int) percent);

        // Dividing free bytes by 1.0 forces floating-point division, and the three divisions by
        // 1024 give gigabytes, so 5368709120 bytes shows as 5.00G.
        String totalMemory = "占用空间"+StringUtils.decimalsByFormat(cacheSize, "0.00")
                                +"M，可用空间"+StringUtils.decimalsByFormat(residueByte/1.0/1024/1024/1024, "0.00")+"G";
        tvMemory.setText(totalMemory);

    }

    /**
     * Only this launcher puts the hero id into the intent under the "heroId" key that onCreate's
     * setup reads.
     */
    public static void startMethod(Context context, String heroId){
        context.startActivity(new Intent(context, VideoCacheListActivity.class).putExtra("heroId", heroId));
    }
}
