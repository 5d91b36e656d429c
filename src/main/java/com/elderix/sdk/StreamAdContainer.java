/*
 * Hosts one stream ad inside a caller-supplied RelativeLayout and reports its playback and click
 * callbacks as tracking events. initAdView stores the placement, slot key, ad data and transient
 * properties. It builds the renderer and attaches it to the container only on the first call. The
 * callback object maps renderer events to AdEventType values and sends them through fireEvent,
 * which takes key and token from the stored properties. Playback controls forward to the renderer
 * only once it exists. destroy tears the renderer down and empties the container.
 */
package com.elderix.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.banner.card.AdPresenterOwner;
import com.elderix.sdk.banner.card.AdRenderer;
import com.elderix.sdk.banner.card.PageFactoryRegistry;
import com.elderix.sdk.event.AdEventType;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.torrobex.sdk.StreamHelper;

public class StreamAdContainer {

	private RelativeLayout container = null;
	private String placement = null;
	private String slotKey = null;
	private long lastUpdated = 0;
	private AdData adData = null;
	private StreamHelper.TransientProperties properties = null;
	private Activity activity = null;
	private AdRenderer adView = null;
	/**
	 * Only the VAST progress points, mute changes, renderer start and click produce events. The
	 * renderer's start counts as the impression, and the other callbacks are left empty.
	 */
	private AdPresenterOwner.AdPresenterCallbacks viewListener = new AdPresenterOwner.AdPresenterCallbacks() {
		
		@Override
		public void onVideoStart() {
			
		}
		
		@Override
		public void onVideoProgress(int currentPosition, int duration) {
			
		}
		
		@Override
		public void onVideoEnd() {
			
		}
		
		@Override
		public void onVastVideoThirdQuartile() {
			fireEvent(AdEventType.THIRD_QUARTILE);
		}
		
		@Override
		public void onVastVideoStart() {
			fireEvent(AdEventType.START);
		}
		
		@Override
		public void onVastVideoMidpoint() {
			fireEvent(AdEventType.MIDPOINT);
		}
		
		@Override
		public void onVastVideoFirstQuartile() {
			fireEvent(AdEventType.FIRST_QUARTILE);
		}
		
		@Override
		public void onVastVideoComplete() {
			fireEvent(AdEventType.COMPLETE);
		}
		
		@Override
		public void onUnmute() {
			fireEvent(AdEventType.UNMUTE);
		}
		
		@Override
		public void onStop() {
			
		}
		
		@Override
		public void onStart() {
			fireEvent(AdEventType.IMPRESSION);
		}
		
		@Override
		public void onShow() {
			
		}
		
		@Override
		public void onReplay() {
			
		}
		
		@Override
		public void onMute() {
			fireEvent(AdEventType.MUTE);
		}
		
		@Override
		public void onHide() {
			
		}
		
		@Override
		public void onDismiss() {
			
		}
		
		@Override
		public void onClick() {
			// Click tracking is sent before the click, as in BaseAd.fireClick.
			fireEvent(AdEventType.CLICK_TRACKING);
			fireEvent(AdEventType.CLICK);
		}
	};
	
	public StreamAdContainer(Context context, RelativeLayout container) {
		// The context is cast to Activity, so any other Context type throws ClassCastException
		// here.
		this.activity = (Activity) context;
		this.container = container;
	}
	
	private void fireEvent(AdEventType et) {
		if (activity != null && adData != null) {
			// Position is fixed at 1. Key and token come from the properties that initAdView
			// stores together with adData, so they are present once the adData check passes.
			int position = 1;
			AdManager engine = AdManager.getInstance(activity);
			engine.trackEvent(adData.getAdId(), position, placement, properties.getKey(), "*", properties.getToken(), et, adData);
		}
	}
	
	public void pause() {
		if (this.adView != null) {
			this.adView.pause();
		}
	}
	
	public void seekTo(int time) {
		if (this.adView != null) {
			this.adView.seekTo(time);
		}
	}

	public void setPlaceholder(Drawable drawable) {
		if (this.adView != null) {
			this.adView.setPlaceholder(drawable);
		}
	}
	
    public void initAdView(String placement, String slotKey, Object ad, StreamHelper.TransientProperties properties, int slotIndex, boolean onTop) {
    	if (this.activity != null) {
    		this.placement = placement;
    		this.slotKey = slotKey;
    		this.adData = (AdData)ad;
    		this.properties = properties;
    		this.lastUpdated = System.currentTimeMillis();
    		
	    	// Because the renderer is built once, a second initAdView updates the stored data and
	    	// properties, and with them the tracked events, while the first renderer stays
	    	// attached.
	    	if (this.adView == null) {
	    		this.adView = PageFactoryRegistry.getFactory(adData.getFormat()).create(this.activity, AdType.STREAM, this.adData, this.viewListener);
	    		this.adView.setPlacement(this.placement);
	    		this.adView.setToken(this.properties.getToken());
	    		this.adView.setEngaged(this.properties.isEngaged());
	    		this.adView.attach(container, slotIndex, onTop);
	    	}
    	}
    }
    
    public boolean isSamePosition(String prefix, int position) {
    	return prefix.equals(this.slotKey) && position == this.properties.getPosition();
    }
    
    /**
     * Both checks need stored properties and match the slot key exactly. The range bounds are
     * inclusive, so position 5 with first 3 and last 5 is in range.
     */
    public boolean isInRange(String prefix, int first, int last) {
    	int position = this.properties.getPosition();
    	return prefix.equals(this.slotKey) && (position >= first && position <= last);
    }
    
    public void resume() {
		if (this.adView != null) {
			this.adView.resume();
		}
	}
	
	public void setStartPosition(int time) {
		if (this.adView != null) {
			this.adView.setStartPosition(time);
		}
	}
	
	public void start() {
		if (this.adView != null) {
			this.adView.start();
		}
	}
	
	public void stop() {
		if (this.adView != null) {
			this.adView.stop();
		}
	}

	public int getAdId() {
		return this.adData != null ? this.adData.getAdId() : 0;
	}

	public StreamHelper.TransientProperties getProperties() {
		return this.properties;
	}
	
	public long getLastUpdated() {
		return this.lastUpdated;
	}
	
	public void updateTimestamp() {
		this.lastUpdated = System.currentTimeMillis();
	}
	
	public String getSlotKey() {
		return this.slotKey;
	}
	
	public void destroy() {
		if (this.adView != null) {
			this.adView.pause();
			this.adView.destroy();
		}
		if (this.activity != null) {
			// Removal is wrapped in a try block, so activity is still cleared afterwards, and
			// fireEvent and initAdView then do nothing.
			try {
				if (this.container != null) {
					this.container.removeAllViews();
				}
			} catch (Exception e) {}
			this.activity = null;
		}
	}

	public boolean isAudioOn() {
		return this.adData != null ? AdData.AdSettings.hasAudio(this.adData.getFormat()) : false;
	}
	
}
