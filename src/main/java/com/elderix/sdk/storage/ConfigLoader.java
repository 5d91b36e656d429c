/*
 * Reads the SDK's cached JSON configuration files through FileStorage and decides which of them
 * need refreshing. Each load method parses one named file into a model and returns null when the
 * file is absent or does not parse. The staleness checks come in two kinds. Time-based checks
 * compare a file's modification time with an interval taken from the serving config. Version-based
 * checks compare a loaded model's version with the version the serving config announces. Every
 * check takes the serving config as an argument, so that config must be loaded first.
 */
package com.elderix.sdk.storage;

import com.elderix.sdk.config.AdConfig;
import com.elderix.sdk.config.SdkConfig;
import com.elderix.sdk.model.AdList;
import com.elderix.sdk.model.GeoInfo;
import com.elderix.sdk.model.TagSetting;
import com.elderix.sdk.net.Logger;

import org.json.JSONObject;

public class ConfigLoader {
    private FileStorage storage = null;

    public ConfigLoader(FileStorage storage) {
        this.storage = storage;
    }

    public AdList loadPhConfig() {
        AdList result = null;
        String text = this.storage.readText(".ph_cfg");
        if(text != null) {
            try {
                JSONObject json = new JSONObject(text);
                // Any read or parse failure is swallowed and leaves the result null.
                result = AdList.fromJson(json);
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Unlike the other checks, a missing serving config counts as stale, so it gets fetched. The
     * other checks report fresh when there is no config.
     */
    public boolean isServingStale(long now, AdConfig config) {
        boolean stale = false;
        if(config != null) {
            long lastModified = this.storage.getLastModified(".serving_cfg");
            // A missing file has modification time 0, so with a clock time as now it comes out
            // stale. The abs also counts a clock set backwards as elapsed time. For example, now
            // 10,000, modified 4,000 and interval 5,000 give 6,000 > 5,000, which is stale.
            stale = Math.abs(now - lastModified) > config.getServingConfigInterval();
        } else {
            stale = true;
        }

        return stale;
    }

    public boolean isAdListStale(long now, AdConfig config, boolean skip) {
        boolean stale = false;
        // A refresh is considered only when the check is not skipped, updates are enabled and
        // there is a URL to fetch from. Otherwise the list is reported fresh.
        if(!skip && config != null && config.isUpdateEnabled() && config.getAdListUrl() != null) {
            long lastModified = this.storage.getLastModified(".adlist");
            long interval = config.getAdListInterval();
            stale = Math.abs(now - lastModified) > interval;
        }

        return stale;
    }

    public boolean isPhConfigStale(AdConfig config, AdList phConfig) {
        boolean stale = false;
        if(config != null && config.getPhConfigUrl() != null) {
            // With no local copy the version counts as 0, so any positive announced version marks
            // it stale. For example, local 3 and announced 4 give stale, while equal versions do
            // not.
            long version = 0L;
            if(phConfig != null) {
                version = phConfig.getVersion();
            }

            stale = version < config.getPhConfigVersion();
        }

        return stale;
    }

    public boolean isTagSettingStale(AdConfig config, TagSetting tagSetting) {
        boolean stale = false;
        if(config != null && config.getTagSettingUrl() != null) {
            // The same version rule applies: a missing tag setting counts as version 0.
            long version = 0L;
            if(tagSetting != null) {
                version = tagSetting.getVersion();
            }

            stale = version < config.getTagSettingVersion();
        }

        return stale;
    }

    public GeoInfo loadGeoInfo() {
        GeoInfo result = null;
        String text = this.storage.readText(".geographic_info");
        if(text != null) {
            try {
                JSONObject json = new JSONObject(text);
                result = GeoInfo.fromJson(json);
            } catch (Exception e) {
            }
        }

        return result;
    }

    public boolean isGeoStale(long now, AdConfig config, boolean skip) {
        boolean stale = false;
        if(!skip && config != null && config.isUpdateEnabled() && config.getGeoInfoUrl() != null) {
            // This is the same file that loadGeoInfo reads, so a fresh write here also resets the
            // timer.
            long lastModified = this.storage.getLastModified(".geographic_info");
            long interval = config.getGeoInfoInterval();
            stale = Math.abs(now - lastModified) > interval;
        }

        return stale;
    }

    public TagSetting loadTagSetting() {
        TagSetting result = null;
        String text = this.storage.readText(".tag_setting");
        if(text != null) {
            try {
                JSONObject json = new JSONObject(text);
                result = TagSetting.fromJson(json);
            } catch (Exception e) {
            }
        }

        return result;
    }

    public boolean isAudienceTagsStale(long now, AdConfig config, boolean skip) {
        boolean stale = false;
        if(!skip && config != null && config.isUpdateEnabled() && config.getAudienceTagsUrl() != null) {
            // This file is only checked for age here and is never loaded by this class.
            long lastModified = this.storage.getLastModified(".audience_user_tags");
            long interval = config.getAudienceTagsInterval();
            stale = Math.abs(now - lastModified) > interval;
        }

        return stale;
    }

    public AdConfig loadServingConfig() {
        AdConfig result = null;
        String text = this.storage.readText(".serving_cfg");
        if(text != null) {
            try {
                JSONObject json = new JSONObject(text);
                // The pretty-printed JSON, indented by 2, is logged only when SdkConfig.debug is
                // set.
                if(SdkConfig.debug) {
                    Logger.debug("%s", new Object[]{"======ServingCfg======"});
                    Logger.debug("%s", new Object[]{json.toString(2)});
                    Logger.debug("%s", new Object[]{"================"});
                }

                result = AdConfig.fromJson(json);
            } catch (Exception e) {
            }
        }

        return result;
    }
}
