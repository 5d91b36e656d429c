package com.torrobex.sdk;

import android.content.Context;

import com.elderix.sdk.SplashAdController;

import java.util.ArrayList;

/**
 * Wraps SplashAdController. engine is assigned once in the constructor and never cleared in this
 * class, so the null checks only guard against an unfinished construction.
 */
public class SplashAD {
    private SplashAdController engine = null;

    /**
     * the callback interface
     */
    public interface SplashAdListener {
        /**
         * Splash Ad loaded
         */
        public void onLoaded();

        /**
         * Splash Ad load failed
         */
        public void onLoadFailed();

        /**
         * Splash Ad closed
         */
        public void onClosed();
    }

    /**
     * create Splash Ad
     * @param context Context
     * @param dismissStyle Activity type of the splash
     */
    public SplashAD(Context context, ActivityType dismissStyle) {
        super();

        engine = new SplashAdController(context, dismissStyle);
    }

    /**
     * close splash ad
     * @param context Context displaying the splash
     */
    public void close(Context context) {
        if (engine != null) {
            engine.close(context);
        }
    }

    /**
     * release resources
     */
    public synchronized void release() {
        // release, setListener, setLoadFailed and both setup overloads synchronize on this object.
        // close and show do not, so they can overlap with a setup or release running on another
        // thread.
        if (engine != null) {
            engine.release();
        }
    }

    /**
     * setup listener
     * @param listener Callback listener
     */
    public synchronized void setListener(SplashAdListener listener) {
        if (engine != null) {
            engine.setListener(listener);
        }
    }

    /**
     * notify load ad failed
     */
    public synchronized void setLoadFailed() {
        if (engine != null) {
            engine.setLoadFailed();
        }
    }

    /**
     * Set the SplashAD object with ad data
     * @param ad Ad Data
     * @param placementId Placement Key
     */
    public synchronized void setup(Object ad, String sid, String placementId, boolean showAdMark) {
        // ad is passed as Object; its type is checked, if at all, by the controller.
        if (engine != null) {
            engine.setup(ad, sid, placementId, showAdMark);
        }
    }

    /**
     * Set the SplashAD object with ad array
     * @param ads Ad List
     * @param placementIds Placement List
     */
    public synchronized void setup(ArrayList<Object> ads, String cid, String[] placementIds) {
        if (engine != null) {
            engine.setup(ads, cid, placementIds);
        }
    }

    /**
     * Show Splash Ad
     */
    public void show() {
        if (engine != null) {
            engine.show();
        }
    }

    /**
     * Show Splash Ad
     */
    public void show(int resId, int theme) {
        if (engine != null) {
            engine.show(resId, theme);
        }
    }
}
