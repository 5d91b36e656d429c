/*
 * Loads and presents one video ad for a placement on an Activity, using BaseAd's tracking. The
 * constructor binds the engine and a main-looper handler, and clears the placement. loadAd checks
 * the placement, refreshes the cache key and fetches ad data either on the caller's thread
 * (timeout 0) or through the AdLoader's async fetch. On success, setupAdView builds a renderer
 * whose callbacks fire BaseAd events and notify the listener. pauseAd, resumeAd, playAd and stopAd
 * drive that renderer, and release destroys it and drops the activity.
 */
package com.elderix.sdk;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.elderix.sdk.core.AdLoader;
import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.banner.card.AdPresenterOwner;
import com.elderix.sdk.banner.card.AdRenderer;
import com.elderix.sdk.banner.card.PageFactoryRegistry;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.net.AdProvider;
import com.elderix.sdk.net.Logger;
import com.elderix.sdk.net.StringUtils;
import com.torrobex.sdk.AdError;
import com.torrobex.sdk.__AdListener;

import java.lang.reflect.Method;

public class VideoAd extends BaseAd {
	
	private Activity activity = null;
	private AdRenderer adView = null;
	private __AdListener adListener = null;
	/**
	 * When true, setupAdView installs a visibility listener that pauses the ad on visibility event
	 * 0. It must be set before loading to take effect.
	 */
	private boolean pauseOnStart = false;
	/**
	 * Becomes true on any pauseAd call, including the one the visibility listener makes, so that
	 * listener pauses at most once.
	 */
	private boolean userPaused = false;
	private boolean videoStarted = false;
	private int slotIndex = -1;
	private Handler handler = null;

	public VideoAd(Activity activity, String placementId) {
		this.activity = activity;
		this.requestId = AdProvider.getInstance(activity).createRequestId();
		this.engine = AdManager.getInstance(this.activity);
		this.placement = placementId;
		this.position = 1;
		this.engine.clearPlacement(this.placement);
		// Bound to the main looper, so the async load callbacks reach the listener on the UI
		// thread.
		this.handler = new Handler(activity.getMainLooper());
	}
	
	// Video callbacks are only forwarded to listeners that expose onVideoStart.
	private void detectVideoListener() {
		if (this.adListener != null) {
			Method[] methods = this.adListener.getClass().getMethods();
			for (Method method : methods) {
				if (method.getName().equals("onVideoStart")) {
					this.videoStarted = true;
					break;
				}
			}
		}
	}
	
	private boolean setupAdView() {
		boolean ret = true;
		try {

			if (this.adView != null) {
				View view = this.adView.getView();
				if (view != null) {
					((RelativeLayout)this.adView.getView()).removeAllViews();
				}
			}
	    	this.adView = PageFactoryRegistry.getFactory(adData.getFormat()).create(this.activity, AdType.STREAM, this.adData, new AdPresenterOwner.AdPresenterCallbacks() {
				
				@Override
				public void onVideoStart() {
					if (videoStarted) {
						try {
							if (adListener != null) {
								adListener.onVideoStart();
							}
						} catch (Exception e) {
						}
					}
				}
				
				@Override
				public void onVideoProgress(int currentPosition, int duration) {
					if (videoStarted) {
						try {
							if (adListener != null) {
								adListener.onVideoProgress(currentPosition, duration);
							}
						} catch (Exception e) {
						}
					}
				}
				
				@Override
				public void onVideoEnd() {
					if (videoStarted) {
						try {
							if (adListener != null) {
								adListener.onVideoEnd();
							}
						} catch (Exception e) {
						}
					}
				}
				
				@Override
				public void onVastVideoThirdQuartile() {
					try {
						fireThirdQuartile();
					} catch (Exception e) {
					}
				}
				
				@Override
				public void onVastVideoStart() {
					try {
						fireStart();
					} catch (Exception e) {
					}
				}
				
				@Override
				public void onVastVideoMidpoint() {
					try {
						fireMidpoint();
					} catch (Exception e) {
					}
				}
				
				@Override
				public void onVastVideoFirstQuartile() {
					try {
						fireFirstQuartile();
					} catch (Exception e) {
					}
				}
				
				@Override
				public void onVastVideoComplete() {
					try {
						fireComplete();
					} catch (Exception e) {
					}
				}
				
				@Override
				public void onUnmute() {
					try {
						fireUnmute();
						if (adListener != null) {
							adListener.onAdUnmute();
						}
					} catch (Exception e) {
					}
				}
				
				@Override
				public void onStop() {
					try {
						// A renderer stop is reported to the listener as a mute, but only for
						// formats with audio. onPause in BaseAd is empty, so no tracking event
						// fires.
						onPause();
						if (adListener != null && AdData.AdSettings.hasAudio(adData.getFormat())) {
							adListener.onAdMute();
						}
					} catch (Exception e) {
					}
				}
				
				@Override
				public void onStart() {
					try {
						fireImpression();
						if (adListener != null) {
							adListener.onAdImpression();
						}
					} catch (Exception e) {
						// This is the only callback that logs its exception. The others swallow
						// theirs, so failures in tracking or the listener do not propagate into
						// the renderer.
						Logger.error(e);
					}
				}
				
				@Override
				public void onShow() {
				}
				
				@Override
				public void onReplay() {
				}
				
				@Override
				public void onMute() {
					try {
						fireMute();
						if (adListener != null) {
							adListener.onAdMute();
						}
					} catch (Exception e) {
					}
				}
				
				@Override
				public void onHide() {
				}
				
				@Override
				public void onDismiss() {
				}
				
				@Override
				public void onClick() {
					try {
						fireClick();
						if (adListener != null) {
							adListener.onAdClicked();
						}
					} catch (Exception e) {
						
					}
				}
			});
	    	this.adView.setPlacement(placement);
	    	// The token is the cache key that loadAd refreshes through updateCacheKey before any
	    	// path reaches setupAdView.
	    	this.adView.setToken(this.cacheKey);
	    	this.adView.setPosition(this.position);
	    	
	    	if (this.pauseOnStart) {
	    		this.adView.setVisibilityListener(new AdRenderer.AdViewListener() {
	    			@Override
	    			public void onVisibilityChanged(int event) {
	    				if (event == 0 && !userPaused) {
		    				pauseAd();
		    			}
	    			}    			
	    		});
	    	}
	    	this.adView.setSlotIndex(this.slotIndex);
	    	
	    	if (this.getView() != null) {
	    		// For example, a 320x180 renderer gives Rect(0, 0, 320, 180). Bounds are set only
	    		// when the renderer has a view.
	    		this.setBounds(new Rect(0, 0, this.adView.getWidth(), this.adView.getHeight()));
	    	}
		} catch (Exception e) {
			Logger.error(e);
			ret = false;
		}
		
		// False from any exception during setup becomes NO_FILL_ERROR on the synchronous path and
		// INTERNAL_ERROR on the async path.
		return ret;
	}
	
	public void setPosition(int position){
		this.position = position;
	}
	
	public void loadAd(long timeout) {
		try {
			// An empty placement reports INTERNAL_ERROR and a stopped placement reports
			// NO_FILL_ERROR, in both cases only when a listener is set. Exceptions anywhere in
			// loading are swallowed.
			if (StringUtils.isEmpty(this.placement)) {
				if (this.adListener != null) {
					this.adListener.onError(AdError.INTERNAL_ERROR);
				}
			} else {
				boolean stopPlacement = this.engine.isPlacementStopped(this.placement);
				if (stopPlacement) {
					if (this.adListener != null) {
						this.adListener.onError(AdError.NO_FILL_ERROR);
					}
				} else {
					updateCacheKey();
					
					if (timeout == 0) {
						this.adData = (AdData) this.engine.requestAd(this.placement, this.placement, this.position);
						// The renderer is built only inside this listener check. Without a
						// listener, adData is stored but setupAdView does not run.
						if (this.adListener != null) {
							if (activity == null) {
								this.adData = null;
								this.adListener.onError(AdError.INTERNAL_ERROR);
							} else if (this.adData != null && setupAdView()) {
								this.adListener.onAdLoaded();
							} else {
								this.adListener.onError(AdError.NO_FILL_ERROR);
							}
						}
					} else {
						this.engine.getAdLoader().fetchAdAsync(this.placement, this.position,
							new AdLoader.AdLoadCallback() {

								@Override
								public void onFailed() {
									adData = null;
									// The listener is copied into a final local, so the posted
									// runnable uses the listener present when the callback
									// arrived.
									final __AdListener listener = adListener;
									if (listener != null && handler != null) {
										handler.post(new Runnable() {
											@Override
											public void run() {
												listener.onError(AdError.NO_FILL_ERROR);
											}
										});
									}
								}

								@Override
								public void onReady(AdData data) {
									adData = data;
									final __AdListener listener = adListener;
									if (listener != null && handler != null) {
										// If release has already dropped the activity, the data is
										// discarded and INTERNAL_ERROR is posted instead of
										// building a view.
										if (activity != null) {
											handler.post(new Runnable() {
												@Override
												public void run() {
													if (setupAdView()) {
														listener.onAdLoaded();
													} else {
														listener.onError(AdError.INTERNAL_ERROR);
													}
												}
											});
										} else {
											adData = null;
											handler.post(new Runnable() {
												@Override
												public void run() {
													listener.onError(AdError.INTERNAL_ERROR);
												}
											});
										}
									}
								}
							}, null, timeout);
					}
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	public void setBounds(Rect rect) {
		this.bounds = rect;
	}

	public void setAdListener(__AdListener adListener) {
		try {
			this.adListener = adListener;
			detectVideoListener();
			// A listener set after data arrived gets onAdLoaded at once. detectVideoListener runs
			// first, so video callbacks are gated by the new listener.
			if (this.adData != null && this.adListener != null) {
				this.adListener.onAdLoaded();
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	public void setPauseOnStart(boolean pause) {
		this.pauseOnStart = pause;
	}

	public void setSlotIndex(int index) {
		this.slotIndex = index;
	}
	
	public View getView() {
		return this.adView != null ? this.adView.getView() : null;
	}
	
	public void pauseAd() {
		if (this.adView != null) {
			this.userPaused = true;
			this.adView.pause();
			this.adView.stop();
		}
	}
	
	public void resumeAd() {
		if (this.adView != null) {
			this.adView.resume();
			this.adView.start();
		}
	}
	
	public void playAd() {
		if (this.adView != null) {
			// Does nothing once the renderer is stopped. After pauseAd, resumeAd is the call that
			// restarts it.
			if (!this.adView.isStopped()) {
				this.adView.play();
			}
		}
	}
	
	public void stopAd() {
		if (this.adView != null) {
			// A playing ad is stopped first, so its playback ends too, as after pauseAd.
			if (!this.adView.isStopped()) {
				this.adView.stop();
			}
			if (this.adView.isStopped()) {
				this.adView.stopPlayback();
			}
		}
	}

	public boolean isStopped() {
		return this.adView != null ? this.adView.isStopped() : true;
	}
	
	public void release() {
		try {
			if (this.adView != null) {
				this.adView.pause();
	
				if (this.adView.getView() != null) {
					((RelativeLayout)this.adView.getView()).removeAllViews();
				}
	
				this.adView.destroy();
			}
		} catch (Exception e) {
			
		}

		// Cleared even when teardown throws, so a later async load reports INTERNAL_ERROR.
		this.activity = null;
	}
	
	public boolean hasSound() {
		return isSoundOn();
	}
	
	public int getAdNumber() {
		return getAdId();
	}
	
	public String getClickUrlValue() {
		return getClickUrl();
	}
	
	public Rect getBounds() {
		return bounds;
	}
	
}
