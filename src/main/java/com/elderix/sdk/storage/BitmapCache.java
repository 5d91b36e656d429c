/*
 * Keeps images decoded from the SDK image directory in a memory-bounded LRU cache and hands them
 * out as drawables, rebuilding a nine-patch drawable when the image carries nine-patch data.
 * loadDrawable decodes on a miss or on a recycled entry and stores the result. evict drops an
 * entry and, on old platform levels, recycles its bitmap first. One process-wide instance is
 * created on first use.
 */
package com.elderix.sdk.storage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.support.v4.util.LruCache;

import com.elderix.sdk.net.AdProvider;

public class BitmapCache {
    private static BitmapCache instance = null;
    private String basePath = null;
    private LruCache<String, BitmapCache.CacheEntry> cache = null;

    private BitmapCache(Activity activity) {
        this.basePath = AdProvider.getInstance(activity).getImageDir();
        // The budget is one eighth of the heap limit, in bytes, the same unit entrySize uses. For
        // example, a 64 MB limit gives 8,388,608.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        this.cache = new LruCache<String, BitmapCache.CacheEntry>(maxSize) {
            protected int entrySize(String key, BitmapCache.CacheEntry entry) {
                // Pixel bytes plus 4. For example, a 100x100 ARGB_8888 bitmap has 400 row bytes,
                // so its size is 400 * 100 + 4 = 40,004.
                return entry.bitmap.getRowBytes() * entry.bitmap.getHeight() + 4;
            }

            @Override
            protected int sizeOf(String key, BitmapCache.CacheEntry entry) {
                return this.entrySize(key, entry);
            }
        };
    }

    /**
     * The activity matters only on the first call, where it supplies the image directory. Later
     * calls return the existing instance.
     */
    public static BitmapCache getInstance(Activity activity) {
        if(instance == null) {
            instance = new BitmapCache(activity);
        }

        return instance;
    }

    public void evict(String key) {
        // Only on API level 10 and below is the bitmap recycled before removal. On newer levels
        // the entry is simply dropped.
        if(Build.VERSION.SDK_INT <= 10 && this.cache.get(key) != null) {
            ((BitmapCache.CacheEntry)this.cache.get(key)).bitmap.recycle();
        }

        this.cache.remove(key);
    }

    public Drawable loadDrawable(String key) {
        Drawable drawable = null;
        BitmapCache.CacheEntry entry = (BitmapCache.CacheEntry)this.cache.get(key);
        // A recycled bitmap can no longer be drawn, so it is treated like a miss and decoded
        // again.
        if(entry == null || entry.bitmap.isRecycled()) {
            this.evict(key);

            try {
                // The key is appended directly to the image directory path, so it acts as a file
                // name inside that directory. A missing or undecodable file, or running out of
                // memory, is swallowed here: nothing is cached and null is returned.
                Bitmap bitmap = BitmapFactory.decodeFile(this.basePath + key);
                byte[] chunk = bitmap.getNinePatchChunk();
                boolean isNinePatch = NinePatch.isNinePatchChunk(chunk);
                if(isNinePatch) {
                    drawable = new NinePatchDrawable(bitmap, chunk, new Rect(), (String)null);
                } else {
                    drawable = new BitmapDrawable(bitmap);
                }

                // The nine-patch flag is stored so that a later hit can build the right drawable
                // type without checking the chunk again.
                this.cache.put(key, new BitmapCache.CacheEntry(isNinePatch, bitmap));
            } catch (Exception e) {
            } catch (OutOfMemoryError e) {
            }
        } else if(entry.ninePatch) {
            // Each call wraps the shared cached bitmap in a new drawable.
            drawable = new NinePatchDrawable(entry.bitmap, entry.bitmap.getNinePatchChunk(), new Rect(), (String)null);
        } else {
            drawable = new BitmapDrawable(entry.bitmap);
        }

        return drawable;
    }

    class CacheEntry {
        public boolean ninePatch;
        public Bitmap bitmap;

        public CacheEntry(boolean ninePatch, Bitmap bitmap) {
            this.ninePatch = ninePatch;
            this.bitmap = bitmap;
        }
    }

    public int getSize() {
        return this.cache.size();
    }

    public int getMaxSize() {
        return this.cache.maxSize();
    }
}
