/*
 * Supplies the cache cleanup rules: a maximum age, a random identifier, and a sweep that deletes
 * cached files belonging to ids no longer kept. Cached files are recognised by a name of the form
 * number_rest. collectStaleIds runs the sweep over the primary and secondary cache directories and
 * returns each deleted id once. In test mode the age is zero and the sweep does nothing.
 */
package com.elderix.sdk.storage.cleanup;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.elderix.sdk.config.SdkConfig;
import com.elderix.sdk.net.AdProvider;
import com.elderix.sdk.net.Logger;
import com.elderix.sdk.service.CleanupPolicy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FileCleaner implements CleanupPolicy {
    // Deletes "<id>_..." files whose id is not marked in keepIds and records the deleted ids.
    private void collectStaleFiles(String dirPath, SparseBooleanArray keepIds, List<Integer> removedIds) {
        try {
            File dir = new File(dirPath);
            if(dir.exists()) {
                File[] files = dir.listFiles();
                int count = files.length;

                for(int i = 0; i < count; ++i) {
                    File file = files[i];
                    // For example, "12_banner.png" splits into id 12. A name without an underscore
                    // is skipped, and a name whose prefix is not a number throws and is skipped by
                    // the inner catch.
                    String[] parts = file.getName().split("_");
                    if(parts.length > 1) {
                        try {
                            int id = Integer.parseInt(parts[0]);
                            // SparseBooleanArray returns false for ids it does not hold, so any
                            // file whose id is not explicitly kept is deleted.
                            if(!keepIds.get(id)) {
                                file.delete();
                                // One id can own several files, so this check records each id only
                                // once.
                                if(removedIds.indexOf(Integer.valueOf(id)) == -1) {
                                    removedIds.add(Integer.valueOf(id));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    @Override
    public long getMaxAgeMillis() {
        // 10,800,000 ms is 3 hours.
        return SdkConfig.testMode?0L:10800000L;
    }

    @Override
    public String generateUuid(Context context) {
        // Returns a random UUID without its hyphens, which is 32 hex characters. The context is
        // not used.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    @Override
    public List<Integer> collectStaleIds(Context context, SparseBooleanArray keepIds) {
        ArrayList<Integer> removedIds = new ArrayList<Integer>();
        if(!SdkConfig.testMode) {
            String cacheDir = AdProvider.getInstance(context).getCacheDir();
            String secondaryCacheDir = AdProvider.getInstance(context).getSecondaryCacheDir();
            // The primary directory is swept only when it is reported available.
            if(AdProvider.isCacheDirAvailable()) {
                this.collectStaleFiles(cacheDir, keepIds, removedIds);
            }

            // The secondary directory is swept whenever its path differs from the primary, even if
            // the primary was skipped. When both paths are the same, the directory is swept at
            // most once.
            if(!cacheDir.equals(secondaryCacheDir)) {
                this.collectStaleFiles(secondaryCacheDir, keepIds, removedIds);
            }
        }

        return removedIds;
    }
}
