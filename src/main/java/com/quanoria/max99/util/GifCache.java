/*
 * Loads GIF bytes into GifImageView widgets through a two-level cache, shared as one lazily
 * created instance. loadGif checks the in-memory LRU, keyed by URL, and decodes a hit at once. On
 * a miss it starts a GifLoadTask, which looks in the disk LRU under a hex-digest key, downloads
 * when the disk misses, and puts the bytes back into memory. If init cannot open the disk cache,
 * diskCache stays null and tasks download directly.
 */
package com.quanoria.max99.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.LruCache;

import com.quanoria.max99.QuanoriaApplication;
import com.jakewharton.disklrucache.DiskLruCache;
import com.quanoria.max99.config.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifCache {
    private LruCache<String,byte[]> memoryCache;
    private static GifCache instance;
    DiskLruCache diskCache;
    /**
     * Tasks started by loadGif; each removes itself in showGif after delivering its result.
     */
    Set<GifLoadTask> loadingTasks;

    private GifCache(){
        init();
    }

    /**
     * Lower-case hex, two characters per byte: 0x0A gives "a", padded to "0a", and -1 masks to
     * 255, giving "ff".
     */
    private String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    private void init(){
        loadingTasks = new HashSet<>();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // With a 256 MiB heap limit, the memory cache may hold 32 MiB of GIF bytes.
        int cacheSize = maxMemory / 8;
        memoryCache = new ByteArrayCache(this,cacheSize);
        try {
            getDiskCacheDir(QuanoriaApplication.getInstance(), "wangzhenfei");
            File f = new File(AppConstants.CACHE_PATH);
            if (!f.exists()) {
                f.mkdirs();
            }
            // Each entry holds one value, within 100 MiB in total; because the versionCode is
            // passed, DiskLruCache discards stored entries after an app update.
            diskCache = DiskLruCache.open(f, getAppVersion(QuanoriaApplication.getInstance()), 1, 100 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static GifCache getInstance(){
        if(instance==null){
            instance = new GifCache();
        }
        return instance;
    }
    public void addBitmapToMemoryCache(String key, byte[] bytes) {
        // Keeps the first bytes stored for a key; the lookup also marks an existing entry as
        // recently used.
        if (getBitmapFromMemoryCache(key) == null) {
            memoryCache.put(key, bytes);
        }
    }

    public int getAppVersion(Context context) {
        try {
            PackageInfo info = QuanoriaApplication.getInstance().getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    public byte[] getBitmapFromMemoryCache(String key) {
        return memoryCache.get(key);
    }

    public File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // The external cache dir is used when storage is mounted or built in and the platform
        // returns one; otherwise the internal cache dir is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() == null)
                cachePath = context.getCacheDir().getPath();
            else
                cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }
    public String hashKeyForDisk(String key) {
        String chacheKey;
        try {
            // The digest becomes the disk key via bytesToHex; if the algorithm is unavailable, the
            // key is the string's hashCode in decimal.
            final MessageDigest mDigest = MessageDigest.getInstance("");
            mDigest.update(key.getBytes());
            chacheKey = bytesToHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            chacheKey = String.valueOf(key.hashCode());
        }
        return chacheKey;
    }

    /**
     * Reads to the end in 100-byte chunks, stopping when read returns 0 or -1; returns null for a
     * null stream or a read error, and leaves the stream for the caller to close.
     */
    public final byte[] input2byte(InputStream inStream) {
        if(inStream==null) {
            return null;
        }
        ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
        byte[] buff = new byte[100];
        int rc = 0;
        try {
            while ((rc = inStream.read(buff, 0, 100)) > 0) {
                swapStream.write(buff, 0, rc);
            }
        }catch (IOException e){
            e.printStackTrace();
            return null;
        }
        return swapStream.toByteArray();
    }

    public void loadGif(GifImageView gifView, String url){
        try {
            byte[] bytes = getBitmapFromMemoryCache(url);
            // On a miss the task fetches in the background and fills the view later, on the UI
            // thread.
            if (bytes == null) {
                GifLoadTask task = new GifLoadTask(this,gifView);
                loadingTasks.add(task);
                task.execute(url);
            }else{
                if(gifView!=null){
                    if(bytes!=null) {
                        // A hit decodes on the calling thread; the first frame sizes the view,
                        // then reset rewinds the animation to its start.
                        GifDrawable drawable = new GifDrawable(bytes);
                        Bitmap bitmap = drawable.seekToFrameAndGet(0);
                        ViewUtil.setViewSizeByBitmap(QuanoriaApplication.getInstance(),gifView,bitmap);
                        drawable.reset();
                        gifView.setImageDrawable(drawable);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
