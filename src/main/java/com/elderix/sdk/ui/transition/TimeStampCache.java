/*
 * Decides for an ad placement whether its last recorded time is still inside a configured period.
 * Timestamps are read through Session, which persists them, and cached per key in memory. Two keys
 * are kept: the item key joined with the placement, which uses the placement period, and the plain
 * item key, which uses the plain period. updateTime writes each key only when its period is
 * non-zero. isExpired prefers the placement key and falls back to the plain one.
 */
package com.elderix.sdk.ui.transition;

import android.content.Context;

import com.elderix.sdk.config.AdConfig;
import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.model.AdItem;
import com.elderix.sdk.net.StringUtils;
import com.elderix.sdk.storage.Session;

import java.util.HashMap;
import java.util.Map;

public class TimeStampCache {
    private Session config = null;
    private Map<String, Long> timestamps = null;
    private Context context = null;

    public TimeStampCache(Context context, Session config) {
        this.context = context;
        this.timestamps = new HashMap<String, Long>();
        this.config = config;
    }

    private AdItem findInfo(String placement) {
        return this.config.findItem(placement);
    }

    private long lookupTime(String key, String placement) {
        long result = 0;
        if (this.config != null) {
            AdConfig ac = AdManager.getInstance(this.context).getConfig();
            if (ac != null) {
                // The placement period is used when it is set; a zero falls back to the period
                // configured for the plain key.
                result = ac.getCompositeTime(placement);
                if (result == 0) {
                    result = ac.getPlainTime(key);
                }
            }
        }
        return result;
    }

    private String buildKey(String key, String placement) {
        String result = key;
        if (placement != null) {
            // Example: key "a" with placement "p" gives "a-p"; a null placement leaves "a"
            // unchanged.
            result = new StringBuilder(String.valueOf(key)).append("-").append(placement).toString();
        }
        return result;
    }

    private String plainKey(String key) {
        return buildKey(key, null);
    }

    private synchronized long loadTime(String key) {
        long result = 0;
        // The first read of a key loads it from Session, or 0 when there is no config, and caches
        // the result, so later changes made outside this class are not seen.
        if (!this.timestamps.containsKey(key)) {
            if (this.config != null) {
                result = this.config.getTimestamp(key);
            }
            this.timestamps.put(key, result);
        } else {
            result = this.timestamps.get(key);
        }
        return result;
    }

    private void storeTime(String key, long timestamp) {
        this.timestamps.put(key, timestamp);
        this.config.putTimestamp(key, timestamp);
    }

    public boolean isExpired(String placement) {
        // A paused session always gives false; an empty placement or a placement without an item
        // key gives true.
        if (this.config != null && this.config.isPaused()) {
            return false;
        }
        if (StringUtils.isEmpty(placement)) {
            return true;
        }
        AdItem profile = findInfo(placement);
        String key = null;
        if (profile != null) {
            key = profile.getKey();
        }
        if (StringUtils.isEmpty(key)) {
            return true;
        }

        long period = lookupTime(key, placement);
        if (period != 0) {
            // the placement-specific timestamp wins over the plain one
            String category_key = buildKey(key, placement);
            long recordedTime = loadTime(category_key);
            if (recordedTime <= 0) {
                category_key = plainKey(key);
                recordedTime = loadTime(category_key);
                if (recordedTime <= 0) {
                    // With no positive timestamp under either key the result is false.
                    return false;
                }
            }
            long now = System.currentTimeMillis();
            // The absolute difference is used, so a timestamp in the future also counts by its
            // distance. Example: period 60000 ms with a record 30000 ms old gives true; with a
            // record 90000 ms old it gives false.
            long deltaTime = Math.abs(now - recordedTime);
            return (deltaTime < period);
        } else {
            return false;
        }
    }

    public void updateTime(String placement, long timestamp) {
        AdItem profile = findInfo(placement);
        String key = null;
        if (profile != null) {
            key = profile.getKey();
        }
        if (this.config != null && !StringUtils.isEmpty(key) && !StringUtils.isEmpty(placement)) {
            AdConfig ac = AdManager.getInstance(this.context).getConfig();
            // Nothing is stored unless the config has a database, even though storeTime itself
            // writes through Session.
            if (ac != null && ac.getDatabase() != null) {
                if (ac.getCompositeTime(placement) != 0) {
                    String category_key = buildKey(key, placement);
                    storeTime(category_key, timestamp);
                }
                if (ac.getPlainTime(key) != 0) {
                    String category_key = buildKey(key, null);
                    storeTime(category_key, timestamp);
                }
            }
        }
    }
}
