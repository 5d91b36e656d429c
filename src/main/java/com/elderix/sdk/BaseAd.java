/*
 * Holds the state one ad shares with its subclasses (engine, ad data, placement, cache key and
 * slot position) and turns playback and click callbacks into tracking calls. Each protected fire
 * method goes through fireEvent, which adds the current position, and then through
 * fireEventWithKey, which passes the ad id, placement and cache key to the engine's trackEvent.
 * Subclasses must set engine and adData before any event fires, because this path dereferences
 * both. The public getters fall back to false, 0 or null when no ad data is loaded.
 */
package com.elderix.sdk;

import android.graphics.Rect;
import android.view.View;

import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.event.AdEventType;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.triggerresponse.TriggerResponse;

import java.lang.ref.WeakReference;

public abstract class BaseAd {

	protected AdManager engine = null;
	protected AdData adData = null;
	protected String placement = null;
	protected String cacheKey = null;
	protected String requestId = null;
	/**
	 * Starts at 1. The same value builds the cache key in updateCacheKey and goes out with every
	 * tracked event.
	 */
	protected int position = 1;
	protected Rect bounds = new Rect();
	protected WeakReference<View> viewRef = null;
	
   private void fireEvent(AdEventType et) {
       fireEventAt(et, this.position);
   }
           
   private void fireEventAt(AdEventType et, int position) {
       fireEventWithKey("", et, position);
   }

   private void fireEventWithKey(String key, AdEventType et, int position) {
       engine.trackEvent(adData.getAdId(), position, placement, cacheKey, key, cacheKey, et, adData);
   }

   protected void fireImpression() {
       fireEvent(AdEventType.IMPRESSION);
   }
   
   /**
    * Click tracking is reported before the click itself, and both events carry the same position
    * and key.
    */
   protected void fireClick() {
       fireEvent(AdEventType.CLICK_TRACKING);
       fireEvent(AdEventType.CLICK);
   }
   
   protected void fireMute() {
       fireEvent(AdEventType.MUTE);
   }
   
   protected void fireUnmute() {
       fireEvent(AdEventType.UNMUTE);
   }
   
   protected void fireStart() {
       fireEvent(AdEventType.START);
   }
   
   protected void fireFirstQuartile() {
       fireEvent(AdEventType.FIRST_QUARTILE);
   }
   
   protected void fireMidpoint() {
       fireEvent(AdEventType.MIDPOINT);
   }
   
   protected void fireThirdQuartile() {
       fireEvent(AdEventType.THIRD_QUARTILE);
   }
   
   protected void fireComplete() {
       fireEvent(AdEventType.COMPLETE);
   }
   
   protected void updateCacheKey() {
	   this.cacheKey = engine.getCacheKey(this.placement, this.position);
   }
   
   protected void onPause() {
	   
   }

	public boolean isSoundOn() {
		if (adData == null) {
			return false;
		} else {
			return AdData.AdSettings.hasAudio(adData.getFormat());
		}
	}

	public int getAdId() {
		return adData != null ? adData.getAdId() : 0;
	}

	public String getClickUrl() {
		String strClickUrl = null;
		if (adData != null) {
			// The URL comes from the CLICK trigger registered under the "*" key. With no ad data
			// or no such trigger, the result stays null.
			TriggerResponse tr = adData.getTriggerResponse("*", AdEventType.CLICK);
			strClickUrl = tr != null ? tr.getUrl() : null;
		}
		return strClickUrl;
	}
	
}
