/*
 * Runs once per process start and sets up app-wide services before any screen opens. onCreate
 * starts the download service, configures the shared image loader, and publishes the static
 * instance. It then starts analytics when a channel is found, initializes the map SDK, sets log
 * levels from debugMode, and initializes chat and I2WAPI. Because getInstance is filled inside
 * onCreate, it returns null until that point.
 */
package com.quanoria.max99;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.torrobex.sdk.I2WAPI;
import com.quanoria.filedownloader.download.DownLoadService;
import com.quanoria.max99.storage.Constants;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class QuanoriaApplication extends MultiDexApplication {

    /**
     * Hard-coded to true, so both LogUtils debug output and the Logger level FULL are on.
     */
    private boolean debugMode = true;
    /**
     * Assigned in onCreate only after the service start and image loader setup have run.
     */
    private static QuanoriaApplication instance;


    /**
     * Tags output "demoapp", omits thread details, filters by the given level, and skips two stack
     * frames when reporting the calling method.
     */
    private void initLogger(LogLevel level) {
        Logger.init("demoapp")
                .hideThreadInfo()
                .logLevel(level)
                .methodOffset(2);

    }

    public static QuanoriaApplication getInstance(){
        return instance;
    }

    public void initImageLoader(Context context, boolean debug) {
        File cacheFile = new File(Constants.PHOTO_CACHE_PATH);

            // Memory cache is an LRU of 1024*1024*4 = 4,194,304 bytes. The disk cache is unlimited
            // under PHOTO_CACHE_PATH with MD5 file names. LIFO loads the newest request first, and
            // worker threads run at NORM_PRIORITY - 2 = 3.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new LruMemoryCache(1024 * 1024 * 4))
                    .memoryCacheSize(1024 * 1024 * 4).memoryCacheSizePercentage(13)
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .diskCache(new UnlimitedDiskCache(cacheFile))
                    .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        // Must run before any ImageLoader.getInstance() display or load call elsewhere, which rely
        // on this configuration.
        ImageLoader.getInstance().init(config);
    }
    @Override
    public void onCreate() {
        super.onCreate();

/**下载初始化**/
        startService(new Intent(this, DownLoadService.class));

        initImageLoader(getApplicationContext(),debugMode);

        // Anything called earlier in this method that uses getInstance gets null.
        instance = this;
        /**设置渠道号**/
        String zipChannel  = CommonUtils.getzipchannel(this);
        // Analytics starts only when a channel string is found, and it uses the app key from the
        // analytics config.
        if(!CommonUtils.StrIsNull(zipChannel))
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, AnalyticsConfig.getAppkey(this), zipChannel));

        //百度地图
        SDKInitializer.initialize(this);

        /**
         * 根据标识来设置日志级别
         */
        LogUtils.openDebugLog(debugMode);
        // debugMode selects FULL logging when true and NONE when false.
        initLogger(debugMode? LogLevel.FULL: LogLevel.NONE);

        ChatHelper.getInstance().init(this);

        //初始化 I2WAPI
        I2WAPI.init(this,false);

    }
}
