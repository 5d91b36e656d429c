/*
 * A RelativeLayout that hands its calls to an InstreamAdController created with this view as host.
 * Each method except setBackground forwards to one controller method and returns 0, null or false
 * when the controller field is null; that field is set only in the constructor. Several View
 * background overrides drive controller commands instead of drawing a background.
 */
package com.torrobex.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.elderix.sdk.model.AdData;
import com.elderix.sdk.InstreamAdController;

public class InstreamADView extends RelativeLayout {
    private InstreamAdController engine = null;

    public InstreamADView(Context context) {
        super(context);
        engine = new InstreamAdController(context, this);
    }

    public void destroy() {
        if (engine != null) {
            engine.destroy();
        }
    }

    public int getADID() {
        if (engine != null) {
            return engine.getAdId();
        }

        return 0;
    }

    public String getKey() {
        if (engine != null) {
            return engine.getPlacementId();
        }

        return null;
    }

    /**
     * Returns the controller's start time, which touch() resets.
     */
    public long getLeastUsedTime() {
        if (engine != null) {
            return engine.getStartTime();
        }

        return 0;
    }

    public StreamHelper.TransientProperties getProps() {
        if (engine != null) {
            return engine.getProperties();
        }

        return null;
    }

    /**
     * The answer comes from the controller's isSkippable.
     */
    public boolean hasVideoContent() {
        if (engine != null) {
            return engine.isSkippable();
        }

        return false;
    }

    /**
     * ad is cast to AdData, so any other object type throws ClassCastException here.
     */
    public void initProperties(int audience, String placement, String cid, Object ad, StreamHelper.TransientProperties proeprty, int adIndex,
            boolean removable) {
        if (engine != null) {
            engine.start(audience, placement, cid, (AdData) ad, proeprty, adIndex, removable);
        }
    }

    public boolean isMatchPageKey(String key, int instreamIndex) {
        if (engine != null) {
            return engine.matchesPlacement(key, instreamIndex);
        }

        return false;
    }

    public boolean isVisible(String key, int startIndex, int endIndex) {
        if (engine != null) {
            return engine.matchesPositionRange(key, startIndex, endIndex);
        }

        return false;
    }

    public void onHide() {
        if (engine != null) {
            engine.close();
        }
    }

    /**
     * Showing triggers the controller's skip, while onHide maps to close.
     */
    public void onShow() {
        if (engine != null) {
            engine.skip();
        }
    }

    public void reset() {
        if (engine != null) {
            engine.suspend();
        }
    }

    /**
     * Left empty, so background drawables set through this method have no effect on the view.
     */
    @Override
    public void setBackground(Drawable drawable) {
    }

    /**
     * The int is passed on to the controller's setVolume; no background colour is applied by this
     * view.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (engine != null) {
            engine.setVolume(color);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable arg0) {
        if (engine != null) {
            engine.setBackground(arg0);
        }
    }

    /**
     * The resource id is passed to the controller's seek rather than loaded as a drawable.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundResource(int resource) {
        if (engine != null) {
            engine.seek(resource);
        }
    }

    public void start() {
        if (engine != null) {
            engine.resume();
        }
    }

    public void stop() {
        if (engine != null) {
            engine.pause();
        }
    }

    /**
     * Restarts the controller's start time, which getLeastUsedTime reports.
     */
    public void touch() {
        if (engine != null) {
            engine.resetStartTime();
        }
    }
}
