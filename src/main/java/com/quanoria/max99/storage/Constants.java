/*
 * Storage paths under an external-storage "demoapp" root, built by string concatenation when the
 * class is first loaded. SHARE_NAME is the only value that is not final.
 */
package com.quanoria.max99.storage;

import android.os.Environment;

public class Constants {
    /**
     * Evaluated once at class load, so every path is fixed to the storage directory reported at
     * that moment.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory() + "/demoapp";
    public static final String TMP_PATH = ROOT_PATH + "/tmp/";
    /**
     * A .nomedia file tells Android's media scanner to skip the tmp folder.
     */
    public static final String NOMEDIA_FILE = TMP_PATH +".nomedia";
    public static final String ANDROID_DATA_PATH = ROOT_PATH + "/Android/data/";
    public static final String VIDEO_PATH = ROOT_PATH + "/video/";
    public static final String PHOTO_THUMB_CACHE_PATH = ROOT_PATH + "/photoThumbCache/";
    public static final String PHOTO_CACHE_PATH = ROOT_PATH + "/photoCache/";
    public static final String GIF_PATH = ROOT_PATH + "/gif/";
    /**
     * Not final, so any code can reassign it at runtime.
     */
    public static String SHARE_NAME = "app_share";
}
