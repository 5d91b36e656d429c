/*
 * Manages one interstitial placement from loading to display. The constructor takes a request id
 * and the AdManager, starts the position at 1 and flags the placement. load either takes a cached
 * ad at once (timeout 0) or requests one through AdLoader, and then notifies the listener. show
 * registers the listener with the manager and starts InterstitialAdActivity with a Bundle holding
 * the ad, placement and cache key. release unregisters the listener and drops the context.
 */
package com.elderix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;

import com.elderix.sdk.core.AdLoader;
import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.net.AdProvider;
import com.elderix.sdk.net.StringUtils;
import com.torrobex.sdk.ActivityType;
import com.torrobex.sdk.AdError;
import com.torrobex.sdk.InterstitialAd;
import com.torrobex.sdk.InterstitialAdActivity;

public class InterstitialAdImpl extends BaseAd {
  private InterstitialAd.__InterstitialAdListener listener = null;

  private Context context = null;

  /**
   * -1 means unset; the ids are read only once setAnimations has set useAnimation.
   */
  private int enterAnimId = -1;
  private int exitAnimId = -1;
  private boolean useAnimation = false;
  private boolean autoCloseWhenEngaged = false;

  public InterstitialAdImpl(Context context, String placement) {
    this.context = context;
    this.requestId = AdProvider.getInstance(this.context).getRequestId();
    this.engine = AdManager.getInstance(this.context);
    this.placement = placement;
    this.position = 1;
    this.engine.flagPlacement(this.placement);
  }

  public void setAutoClose(boolean autoClose) {
    this.autoCloseWhenEngaged = autoClose;
  }

  /**
   * Besides storing the animations, this calls show right away, which does nothing if no ad has
   * loaded yet.
   */
  public void setAnimations(int enterAnim, int exitAnim) {
    this.enterAnimId = enterAnim;
    this.exitAnimId = exitAnim;
    this.useAnimation = true;
    this.show();
  }

  /**
   * Checks run in order: an empty placement gives INTERNAL_ERROR, a blocked placement gives
   * NO_FILL_ERROR, and otherwise the cache key is refreshed before loading.
   */
  public void load(long timeout) {
    if(StringUtils.isEmpty(this.placement)) {
      if(this.listener != null)
        this.listener.onError(AdError.INTERNAL_ERROR);
    } else if(this.engine.isPlacementBlocked(placement)) {
      if(this.listener != null)
        this.listener.onError(AdError.NO_FILL_ERROR);
    } else {
      this.updateCacheKey();
      // A timeout of 0 means a cache-only, synchronous lookup with the placement passed as both of
      // its first two arguments; a miss reports NO_FILL_ERROR at once.
      if(timeout == 0) {
        this.adData = this.engine.getAdLoader().getCachedAd(this.placement, this.placement, this.position, null);
        if(this.listener != null)
          if(this.adData != null)
            this.listener.onAdLoaded();
          else
            this.listener.onError(AdError.NO_FILL_ERROR);
      } else {
        // The callback runs later and stores or clears adData before it notifies whichever
        // listener is set at that time.
        this.engine.getAdLoader().requestAd(this.placement, this.position,
            new AdLoader.LoadCallback() {
                @Override
                public void onReady(AdData ad) {
                  adData = ad;

                  if(listener != null)
                    listener.onAdLoaded();
                }

                @Override
                public void onFailed() {
                  adData = null;

                  if(listener != null)
                    listener.onError(AdError.NO_FILL_ERROR);
                }
            }, null, timeout);
      }
    }
  }

  /**
   * Sends the active lifecycle delegate through its error path. A null ctx does nothing, and cast
   * or other exceptions are ignored.
   */
  public void clearAdView(Context ctx) {
    if(ctx != null) {
      try {
      ActivityHost.LifecycleDelegate delegate = (ActivityHost.LifecycleDelegate)AdManager.getInstance(ctx).getActiveDelegate();

      if(delegate != null) {
        delegate.onError();
      }
      } catch(Exception e) {
        ;
      }
    }
  }

  public void setBounds(Rect bounds) {
    this.bounds = bounds;
  }

  /**
   * If an ad is already loaded, the new listener is told at once, so a listener set after loading
   * still receives onAdLoaded.
   */
  public void setListener(InterstitialAd.__InterstitialAdListener listener) {
    this.listener = listener;

    if(this.adData != null && this.listener != null)
      this.listener.onAdLoaded();
  }

  /**
   * Does nothing until an ad is loaded. The listener is registered with the manager before the
   * activity starts.
   */
  public void show() {
    if(this.adData != null) {
      if(this.listener != null)
        AdManager.getInstance(this.context).addInterstitialListener(this.listener);

      Intent i = new Intent();
      i.setClass(this.context, InterstitialAdActivity.class);

      Bundle b = new Bundle();
      // The activity type travels as an ordinal, so the receiver has to map it back using the same
      // enum order.
      b.putInt("ACTIVITY_TYPE", ActivityType.SINGLE_OFFER.ordinal());
      b.putString("PROFILE", this.adData.toString());
      b.putString("PLACEMENT", this.placement);
      b.putString("TOKEN", this.cacheKey);
      b.putInt("IS_AUTO_CLOSE_WHEN_ENGAGED", this.autoCloseWhenEngaged ? 1 : 0);
      // Only the enter id goes into the Bundle; both ids are applied through
      // overridePendingTransition, and only when the context is an Activity.
      if(this.useAnimation) {
        b.putInt("ENTER_ANIM_ID", this.enterAnimId);

        i.putExtras(b);
        this.context.startActivity(i);

        if(this.context instanceof Activity) {
          ((Activity)this.context).overridePendingTransition(this.enterAnimId, this.exitAnimId);
        }
      } else {
        i.putExtras(b);
        this.context.startActivity(i);
      }
    }
  }

  /**
   * The listener is removed while context is still set, because context is needed to get the
   * manager.
   */
  public void release() {
    if(this.context != null) {
      if(this.listener != null)
        AdManager.getInstance(this.context).removeInterstitialListener(this.listener);

      this.context = null;
    }

    this.listener = null;
  }

  public boolean hasSound() {
    return this.isSoundOn();
  }

  public int getType() {
    return this.getAdId();
  }

  public String getEngageUrl() {
    return this.getClickUrl();
  }

  public Rect getBounds() {
    return this.bounds;
  }
}
