/*
 * Bounds the GIF memory cache by total bytes: each entry weighs its array length, so the size
 * passed in is a byte budget.
 */
package com.quanoria.max99.util;

import android.util.LruCache;

class ByteArrayCache extends LruCache<String,byte[]>{
    private final GifCache owner;
    ByteArrayCache(GifCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, byte[] value) {
        return entrySize(key,value);
    }
    protected int entrySize(String key, byte[] value) {
        return value.length;
    }
}
