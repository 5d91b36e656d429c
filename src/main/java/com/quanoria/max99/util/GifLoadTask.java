/*
 * Background loader for one GifImageView. doInBackground turns a URL into GIF bytes through the
 * owner's disk cache, downloading on a miss, and records them in the owner's memory cache.
 * onPostExecute then decodes them on the UI thread. Without a disk cache it downloads straight
 * into memory and uses neither cache. Each task leaves the owner's loadingTasks once it has shown,
 * or failed to show, its result.
 */
package com.quanoria.max99.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.quanoria.max99.QuanoriaApplication;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

class GifLoadTask extends AsyncTask<String, Void, byte[]>  {
    /**
     * May be null; the bytes are then cached but not shown.
     */
    private GifImageView gifView;
    private String url;
    final GifCache owner;
    public GifLoadTask(GifCache owner,GifImageView imageView){
        this.owner=owner;
        this.gifView=imageView;
    }

    /**
     * Streams the response into outputStream byte by byte through 8 KiB buffers; returns true only
     * when the whole body was copied.
     */
    private boolean copyUrlToStream(String iurl, OutputStream outputStream) {
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        try {
            final URL url = new URL(iurl);
            urlConnection = (HttpURLConnection) url.openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);

            out = new BufferedOutputStream(outputStream, 8 * 1024);
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            // Closing the buffered wrapper flushes its last bytes into outputStream before the
            // caller commits the entry or reads the array; otherwise the tail of the file would be
            // lost.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    protected void showGif(byte[] bytes){
        super.onPostExecute(bytes);
        if (gifView != null) {
            if(bytes!=null) {
                try {
                    GifDrawable drawable = new GifDrawable(bytes);
                    Bitmap bitmap = drawable.seekToFrameAndGet(0);
                    ViewUtil.setViewSizeByBitmap(QuanoriaApplication.getInstance(),gifView,bitmap);
                    drawable.reset();
                    gifView.setImageDrawable(drawable);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs on every path, even with null bytes or a decode error, so finished tasks don't stay
        // referenced.
        owner.loadingTasks.remove(this);
    }

    @Override
    protected byte[] doInBackground(String... params) {
        url = params[0];
        if (owner.diskCache == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The downloaded bytes are returned without being added to the memory cache.
            return copyUrlToStream(url, bytes) ? bytes.toByteArray() : null;
        }
        FileInputStream fileInputStream = null;
        byte[] tyt=null;
        try {
            // Disk entries are keyed by the URL's hex digest; the memory cache uses the raw URL.
            DiskLruCache.Snapshot snapshot = owner.diskCache.get(owner.hashKeyForDisk(url));
            if (snapshot == null) {
                final DiskLruCache.Editor editor = owner.diskCache.edit(owner.hashKeyForDisk(url));
                // edit returns null while another edit of the same key is open; the download is
                // then skipped and the second lookup may still miss.
                if (editor != null) {
                    final OutputStream outputStream = editor.newOutputStream(0);
                    if (copyUrlToStream(url, outputStream)) {
                        editor.commit();
                    } else {
                        // Discards the partial file, so a failed download leaves no entry.
                        editor.abort();
                    }
                }
                snapshot = owner.diskCache.get(owner.hashKeyForDisk(url));
            }
            if (snapshot != null) {
                fileInputStream =(FileInputStream) snapshot.getInputStream(0);
            }
            // A snapshot that is still missing leaves the stream null, which input2byte turns into
            // a null result.
            tyt=owner.input2byte(fileInputStream);
            if(tyt!=null) {
                owner.addBitmapToMemoryCache(params[0], tyt);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }finally {
            // input2byte leaves the stream open, so it is closed here.
            if(fileInputStream!=null){
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return tyt;
    }

    @Override
    protected void onPostExecute(byte[] b) {
        showGif(b);
    }
}
