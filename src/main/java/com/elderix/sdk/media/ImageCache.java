/*
 * Keeps decoded bitmaps in a byte-bounded LRU cache keyed by string, loading misses from files on
 * a background thread. load() answers a cached hit at once; otherwise it calls onPrepare, queues
 * the request and submits a LoadTask to a single-thread executor. Each LoadTask drains the whole
 * queue, decoding each file, caching it and calling onLoaded. When a file is absent, onMissing
 * fires once per numeric id, tracked in a static set shared by every instance until
 * clearRequested().
 */
package com.elderix.sdk.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCache {
    /**
     * Ids already reported as missing; the id is the number before the first underscore of a key.
     */
    private static Set<Integer> requestedIds = new HashSet();
    private ConcurrentLinkedQueue<ImageRequest> pending = new ConcurrentLinkedQueue();
    private LruCache<String, Bitmap> cache = null;
    private ExecutorService executor = null;

    public interface ImageRequest {
        String key();

        void onLoaded(Bitmap bitmap);

        void onMissing(int id, String fileName);

        void onPrepare();

        String path();
    }

    /**
     * Because each task drains the queue, a later task often finds it empty and returns at once;
     * all callbacks here run on the executor thread.
     */
    class LoadTask implements Runnable {
        @Override
        public void run() {
            while (true) {
                try {
                    ImageRequest req = ImageCache.this.pending.poll();
                    if (req == null) {
                        return;
                    }
                    String key = req.key();
                    Bitmap bitmap = ImageCache.this.getCached(key);
                    if (bitmap == null) {
                        // A decode that yields null is not cached.
                        bitmap = BitmapFactory.decodeFile(req.path());
                        if (bitmap != null) {
                            ImageCache.this.cache.put(key, bitmap);
                        }
                    }
                    if (bitmap != null) {
                        req.onLoaded(bitmap);
                    } else {
                        // If the file exists but cannot be decoded, neither callback is made.
                        File file = new File(req.path());
                        if (!file.exists() || !file.isFile()) {
                            // a missing file is reported only once per id
                            int id = Integer.parseInt(key.split("_")[0]);
                            // A key such as "42_large" gives id 42; a key without a leading number
                            // makes parseInt throw, and that request is skipped.
                            if (!ImageCache.requestedIds.contains(id)) {
                                ImageCache.requestedIds.add(id);
                                req.onMissing(id, file.getName());
                            }
                        }
                    }
                } catch (OutOfMemoryError e) {
                    // skip this request and go on with the queue
                } catch (Exception e2) {
                    // skip this request and go on with the queue
                }
            }
        }
    }

    /**
     * Example: with a 256 MiB maximum heap, MIN_VALUE gives 33554432 bytes; larger results are
     * capped at Integer.MAX_VALUE.
     */
    public ImageCache(int cacheSize) {
        // MIN_VALUE selects an eighth of the maximum heap
        if (cacheSize == Integer.MIN_VALUE) {
            long largeSize = Runtime.getRuntime().maxMemory() / 8;
            if (largeSize > 2147483647L) {
                cacheSize = Integer.MAX_VALUE;
            } else {
                cacheSize = (int) largeSize;
            }
        }
        this.cache = new LruCache<String, Bitmap>(cacheSize) {
            // Entry size is bytes per row times rows, e.g. 400 * 100 = 40000 for a 100x100
            // ARGB_8888 bitmap, so the limit is in bytes.
            protected int bytesOf(String k, Bitmap v) {
                return v.getRowBytes() * v.getHeight();
            }

            @Override
            protected int sizeOf(String k, Bitmap v) {
                return bytesOf(k, v);
            }
        };
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * A recycled bitmap counts as a miss, so load() decodes the file again and the new bitmap
     * replaces the entry.
     */
    private Bitmap getCached(String key) {
        Bitmap bm = this.cache.get(key);
        return (bm == null || bm.isRecycled()) ? null : bm;
    }

    public static void clearRequested() {
        requestedIds.clear();
    }

    /**
     * Empties the old cache before swapping in a new one, so every cached bitmap is dropped, not
     * only those over the new limit.
     */
    public synchronized void resize(int cacheSize) {
        if (cacheSize == Integer.MIN_VALUE) {
            long largeSize = Runtime.getRuntime().maxMemory() / 8;
            if (largeSize > 2147483647L) {
                cacheSize = Integer.MAX_VALUE;
            } else {
                cacheSize = (int) largeSize;
            }
        }
        this.cache.trimToSize(0);
        this.cache.evictAll();
        this.cache = new LruCache<String, Bitmap>(cacheSize) {
            protected int bytesOf(String k, Bitmap v) {
                return v.getRowBytes() * v.getHeight();
            }

            @Override
            protected int sizeOf(String k, Bitmap v) {
                return bytesOf(k, v);
            }
        };
    }

    /**
     * Holds the instance lock, so it never runs alongside resize(); a hit calls onLoaded on the
     * caller's thread.
     */
    public void load(ImageRequest req) {
        synchronized (this) {
            Bitmap bm = getCached(req.key());
            if (bm != null) {
                req.onLoaded(bm);
            } else {
                req.onPrepare();
                this.pending.add(req);
                this.executor.execute(new LoadTask());
            }
        }
    }

    /**
     * With this sizeOf, LruCache.size() is the total bytes held, not the entry count.
     */
    public int count() {
        return this.cache.size();
    }

    /**
     * The byte limit set at construction or by the last resize().
     */
    public long maxBytes() {
        return this.cache.maxSize();
    }
}
