/*
 * Loads one native ad for a placement through AdManager's loader, exposes its text and image
 * assets, attaches click and touch listeners to the app's views, and relays events to the app's
 * __AdListener. loadAd either takes a ready ad synchronously (diffTimeStamp 0) or requests one and
 * posts the result to the main looper. setAdListener wraps the app listener so that callback
 * exceptions are logged, and it reports onAdLoaded at once if data is already present. The nested
 * NativeAdRenderer takes a loaded controller, builds a format-specific AdRenderer inside a
 * RelativeLayout, and maps its playback callbacks to the inherited tracking calls and the
 * listener.
 */
package com.elderix.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.core.AdLoader;
import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.banner.card.AdPresenterOwner;
import com.elderix.sdk.banner.card.AdRenderer;
import com.elderix.sdk.banner.card.PageFactoryRegistry;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdData.AdElement;
import com.elderix.sdk.model.AdData.AdElementType;
import com.elderix.sdk.model.AdData.AdSettings;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.model.AdData.ImageAsset;
import com.elderix.sdk.model.AdData.TextAsset;
import com.elderix.sdk.net.AdProvider;
import com.elderix.sdk.net.ImageLoader;
import com.elderix.sdk.net.Logger;
import com.elderix.sdk.net.StringUtils;
import com.torrobex.sdk.AdError;
import com.torrobex.sdk.NativeAd;
import com.torrobex.sdk.__AdListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NativeAdController extends BaseAd {

	/**
	 * The ImageView's context must be an Activity, or the cast throws ClassCastException.
	 */
	public static void loadImage(NativeAd.Image icon, ImageView imageView) {
		ImageLoader.load((Activity)imageView.getContext(), icon.getUrl(), imageView, icon.getUrl(), false);
	}

	/**
	 * A single instance serves as both click and touch listener on every registered view, so all
	 * of them share the touched flag.
	 */
	private class ClickTouchListener implements View.OnClickListener, View.OnTouchListener {

		private boolean touched = false;

		@Override
		public void onClick(View v) {
			if ( adListener != null ) {
				adListener.onAdClicked();
			}

			// The app hears about the click before the inherited click tracking runs.
			fireClick();
		}

		@Override
		public boolean onTouch(View view, MotionEvent ev) {
			// The touched flag is set on ACTION_DOWN only while a root view is being tracked.
			if ( ev.getAction() == MotionEvent.ACTION_DOWN) {
				if ( viewRef != null && viewRef.get() != null ) {
					touched = true;
				}
			}

			// Returning false lets the view's own touch handling run and produce the click. If the
			// app's listener returns true, the event is consumed and onClick never fires.
			if ( touchListener != null && touchListener.get() != null ) {
				return touchListener.get().onTouch(view, ev);
			}

			return false;
		}
	}

	/**
	 * The controller and renderer raise events through this internal listener; setAdListener
	 * implements it as a wrapper around the app's listener.
	 */
	interface AdEventListener {
		void onAdLoaded();
		void onError(AdError error);
		void onVideoProgress2(int progress, int duration);
		void onAdClicked();
		void onAdImpression();
		void onAdMute();
		void onAdUnmute();
		void onVideoStart2();
		void onVideoEnd2();
	}

	private ClickTouchListener clickListener = null;
	private AdEventListener adListener = null;

	/**
	 * Held weakly so the controller does not keep the app's listener alive; once it is collected,
	 * touches are no longer forwarded.
	 */
	private WeakReference<View.OnTouchListener> touchListener = null;

	private boolean autoPlay = true;

	public NativeAdController(Context context, String placementId) {
		super();

		// The asset root stored here later prefixes icon paths in getIcon.
		this.requestId = AdProvider.getInstance(context).getAssetRoot();
		this.engine = AdManager.getInstance(context);
		this.placement = placementId;
		this.clickListener = new ClickTouchListener();
		// The position is fixed at 1 and passed to every load.
		this.position = 1;

		this.engine.registerPlacement(this.placement);

		// Asynchronous load results are posted through this handler so that listeners run on the
		// main thread.
		this.mainHandler = new Handler(context.getMainLooper());
	}

	/**
	 * Although declared after the constructor, its null initializer runs before the constructor
	 * body, so the handler assigned there is kept.
	 */
	private Handler mainHandler = null;

	// Video callbacks are only forwarded when the listener implements onVideoStart
	private boolean videoEventsEnabled = false;

	/**
	 * Pre-order walk with the root first. A MediaView is added, but its children are not visited.
	 * Example: a root with children TextView and MediaView(child X) yields [root, TextView,
	 * MediaView].
	 */
	private void collectViews(List<View> views, View view) {
		views.add(view);

		if ( view instanceof ViewGroup && !(view instanceof NativeAd.MediaView) ) {
			ViewGroup viewGroup = (ViewGroup)view;
			for ( int i=0; i<viewGroup.getChildCount(); ++i ) {
				collectViews(views, viewGroup.getChildAt(i));
			}
		}
	}

	private void attachListeners(View v) {
		v.setOnClickListener(this.clickListener);
		v.setOnTouchListener(this.clickListener);
	}

	public String getCoverUrl(Context context) {
		if ( this.adData == null ) {
			return null;
		} else {
			ImageAsset asset = (ImageAsset)this.adData.getElement(AdElementType.COVER);
			if ( asset == null ) {
				return null;
			}
			String url = asset.getPath();
			// The asset root is prepended to the element's relative path, e.g. root "/cache/" and
			// path "c.png" give "/cache/c.png".
			url = String.valueOf(AdProvider.getInstance(context).getAssetRoot()) + url;
			return url;
		}
	}

	public void loadAd(long diffTimeStamp) {
		try {
			// Checks run in order: an empty placement reports INTERNAL_ERROR, and a blocked
			// placement reports NO_FILL_ERROR; both return before the cache key is updated.
			if ( StringUtils.isEmpty(this.placement) ) {
				if ( this.adListener != null ) {
					this.adListener.onError(AdError.INTERNAL_ERROR);
				}

				return;
			}

			if (this.engine.isPlacementBlocked(this.placement)) {
				if ( this.adListener != null ) {
					this.adListener.onError(AdError.NO_FILL_ERROR);
				}

				return;
			}

			this.updateCacheKey();

			// With 0, the ready ad is looked up now and the listener runs on the caller's thread.
			// Any other value is handed to requestAd, and the result arrives later on the main
			// thread.
			if ( diffTimeStamp == 0 ) {
				this.adData = this.engine.getAdLoader().getReadyAd(this.placement, this.placement, this.position, null);
				if ( this.adListener != null ) {
					if ( this.adData != null ) {
						this.adListener.onAdLoaded();
					} else {
						this.adListener.onError(AdError.NO_FILL_ERROR);
					}
				}
			} else {
				this.engine.getAdLoader().requestAd(this.placement, position, new AdLoader.AdLoadCallback() {

					@Override
					public void onReady(AdData ad) {
						// adData is written on the loader's callback thread before posting. The
						// listener is captured at this moment, so a later setAdListener does not
						// receive this result.
						adData = ad;
						final AdEventListener listener = adListener;
						if ( listener != null && mainHandler != null ) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									listener.onAdLoaded();
								}
							});
						}
					}

					@Override
					public void onFailed() {
						adData = null;
						final AdEventListener listener = adListener;
						if ( listener != null && mainHandler != null ) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									listener.onError(AdError.NO_FILL_ERROR);
								}
							});
						}
					}
				}, null, diffTimeStamp);
			}
		} catch (Exception e) {
		}
	}

	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	public void setTouchListener(View.OnTouchListener listener) {
		this.touchListener = new WeakReference<View.OnTouchListener>(listener);
	}

	public void registerClickableViews(View rootView) {
		// Does nothing until an ad is loaded; otherwise every view in the tree becomes clickable.
		if ( rootView == null || this.adData == null ) {
			return;
		}

		ArrayList<View> views = new ArrayList<View>();
		collectViews(views, rootView);
		setClickableViews(rootView, views);
	}

	public void setClickableViews(View rootView, List clickableViews) {
		if ( rootView == null || this.adData == null || clickableViews == null || clickableViews.size() == 0 ) {
			return;
		}

		// Only the reference is dropped; views registered earlier keep their listeners unless
		// clearTrackedView runs before rebinding.
		if ( viewRef != null && viewRef.get() != null ) {
			viewRef = null;
		}
		viewRef = new WeakReference<View>(rootView);

		Object o = null;
		for ( Iterator iter = clickableViews.iterator(); iter.hasNext(); ) {
			o = iter.next();
			// Entries of the raw list that are not Views are skipped.
			if ( o instanceof View ) {
				attachListeners((View)o);
			}
		}
	}

	public void setAdListener(final __AdListener listener) {
		if ( listener == null ) {
			this.adListener = null;
		} else {
			if ( listener != null ) {
				// Video callbacks are switched on when any public method of the listener's class
				// is named onVideoStart. Neither a null listener nor a later listener switches
				// them back off.
				Method[] methods = listener.getClass().getMethods();
				for ( Method m: methods ) {
					String methodName = m.getName();
					if ( methodName.equals("onVideoStart") ) {
						this.videoEventsEnabled = true;
						break;
					}
				}
			}

			// Every forwarded callback catches and logs the app listener's exceptions, so app code
			// cannot break the controller or renderer.
			this.adListener = new AdEventListener() {
				@Override
				public void onAdLoaded() {
					try {
						listener.onAdLoaded();
					} catch (Exception e) {
						Logger.error(e);
					}
				}
				@Override
				public void onVideoProgress2(int progress, int duration) {
					if ( videoEventsEnabled ) {
						try {
							listener.onVideoProgress(progress, duration);
						} catch (Exception e) {
							Logger.error(e);
						}
					}
				}
				@Override
				public void onError(AdError adError) {
					try {
						listener.onError(adError);
					} catch (Exception e) {
						Logger.error(e);
					}
				}
				@Override
				public void onAdClicked() {
					try {
						listener.onAdClicked();
					} catch (Exception e) {
						Logger.error(e);
					}
				}
				@Override
				public void onAdImpression() {
					try {
						listener.onAdImpression();
					} catch (Exception e) {
						Logger.error(e);
					}
				}
				@Override
				public void onAdMute() {
					try {
						listener.onAdMute();
					} catch (Exception e) {
						Logger.error(e);
					}
				}
				@Override
				public void onAdUnmute() {
					try {
						listener.onAdUnmute();
					} catch (Exception e) {
						Logger.error(e);
					}
				}
				@Override
				public void onVideoStart2() {
					if ( videoEventsEnabled ) {
						try {
							listener.onVideoStart();
						} catch (Exception e) {
							Logger.error(e);
						}
					}
				}
				@Override
				public void onVideoEnd2() {
					if ( videoEventsEnabled ) {
						try {
							listener.onVideoEnd();
						} catch (Exception e) {
							Logger.error(e);
						}
					}
				}
			};

			// Replays onAdLoaded on the caller's thread when an ad already loaded, so a listener
			// set after loadAd is still notified.
			if ( this.adData != null && this.adListener != null ) {
				this.adListener.onAdLoaded();
			}
		}
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	protected AdEventListener getAdListener() {
		return this.adListener;
	}

	/**
	 * Walks the tree under the tracked root again rather than the list given to setClickableViews.
	 * Like collectViews, it skips children of a MediaView.
	 */
	public void clearTrackedView() {
		if ( viewRef != null && viewRef.get() != null ) {
			// The root and its descendants lose the click and touch listeners, so reused views no
			// longer report ad clicks.
			ArrayList<View> views = new ArrayList<View>();
			collectViews(views, viewRef.get());
			for ( View v : views ) {
				v.setOnClickListener(null);
				v.setOnTouchListener(null);
			}
			viewRef = null;
		}
	}

	public String getTitle() {
		if ( this.adData == null ) {
			return null;
		}
		// Each text getter assumes its element is a TextAsset; a missing element yields null.
		AdElement element = this.adData.getElement(AdElementType.TITLE1);
		return element == null ? null : ((TextAsset)element).getText();
	}

	public NativeAd.Image getIcon() {
		if ( this.adData == null ) {
			return null;
		} else {
			AdElement ad = this.adData.getElement(AdElementType.ICON1);
			if ( ad != null ) {
				ImageAsset asset = (ImageAsset)ad;
				// The same asset-root prefix as getCoverUrl, taken from requestId, is joined to
				// the path, and the asset's own size is kept.
				return new NativeAd.Image(String.valueOf(this.requestId) + asset.getPath(), asset.getWidth(), asset.getHeight());
			} else {
				return null;
			}
		}
	}

	public String getCallToAction() {
		if ( this.adData == null ) {
			return null;
		}
		AdElement element = this.adData.getElement(AdElementType.CALL_TO_ACTION);
		return element == null ? null : ((TextAsset)element).getText();
	}

	public String getDescription() {
		if ( this.adData == null ) {
			return null;
		}
		AdElement element = this.adData.getElement(AdElementType.DESC1);
		return element == null ? null : ((TextAsset)element).getText();
	}

	protected boolean isAutoPlay() {
		return this.autoPlay;
	}

	/**
	 * These three return inherited values under other names: getAdType gives getAdId(), and
	 * getAdId2 gives getClickUrl().
	 */
	public boolean hasSound() {
		return this.isSoundOn();
	}

	public int getAdType() {
		return this.getAdId();
	}

	public String getAdId2() {
		return this.getClickUrl();
	}

	public Rect getBounds() {
		return this.bounds;
	}

	/**
	 * Holds at most one presenter at a time inside the container; render replaces it, and release
	 * tears it down.
	 */
	public static class NativeAdRenderer {

		private NativeAdController adController = null;
		private AdRenderer presenter = null;
		private Boolean autoReplay = false;
		private RelativeLayout container = null;
		private View.OnTouchListener touchListener = null;
		/**
		 * Captured from the controller at render time, so a listener set on the controller
		 * afterwards does not reach this renderer's callbacks.
		 */
		private AdEventListener listener = null;
		/**
		 * -1 until setOrientation is called; it is passed only when a presenter is created, so
		 * later changes do not affect the current one.
		 */
		private int orientation = -1;

		public NativeAdRenderer(RelativeLayout container) {
			this.container = container;
		}

		public void release() {
			try {
				if ( this.presenter != null ) {
					this.presenter.stopPlayback();
					this.presenter.destroy();
				}

				this.container.removeAllViews();
			} catch (Exception e) {}
		}

		public void setOrientation(int screenOrientation) {
			this.orientation = screenOrientation;
		}

		public void setTouchListener(View.OnTouchListener listener) {
			// Kept for future renders and also applied to the current presenter, if there is one.
			this.touchListener = listener;
			if ( this.presenter != null ) {
				this.presenter.setTouchListener(listener);
			}
		}

		public void render(final NativeAdController controller) {
			// Without a loaded controller it returns early and leaves any existing presenter in
			// place.
			if( controller == null || controller.adData == null ) {
				return;
			} else {
				this.adController = controller;
			}

			this.listener = this.adController.getAdListener();

			try {
				// The old presenter is stopped and destroyed and the container is emptied before
				// the new one is built, so only one is attached at a time.
				if ( this.presenter != null ) {
					this.presenter.stopPlayback();
					this.presenter.destroy();
					this.presenter = null;
				}
				container.removeAllViews();

				// The factory is chosen by the ad's format, and the callbacks below feed both the
				// controller's tracking calls and the captured listener.
				this.presenter = PageFactoryRegistry.getFactory(this.adController.adData.getFormat()).createRenderer((Activity)container.getContext(), AdType.NATIVE, this.adController.adData, new AdPresenterOwner.AdPresenterCallbacks() {
					@Override
					public void onShow() {
					}

					@Override
					public void onClick() {
						try {
							if ( controller != null ) {
								controller.fireClick();
							}
						} catch (Exception e) {}
					}

					@Override
					public void onDismiss() {
					}

					@Override
					public void onStart() {
						// The start of presentation counts as the impression, both for tracking
						// and for the app.
						try {
							if ( controller != null ) {
								controller.fireImpression();
							}

							if ( listener != null ) {
								listener.onAdImpression();
							}
						} catch (Exception e) {
							Logger.error(e);
						}
					}

					@Override
					public void onMute() {
						try {
							if ( controller != null ) {
								controller.fireMute();
							}

							if ( listener != null ) {
								listener.onAdMute();
							}
						} catch (Exception e) {}
					}

					@Override
					public void onUnmute() {
						try {
							if ( controller != null ) {
								controller.fireUnmute();
							}

							if ( listener != null ) {
								listener.onAdUnmute();
							}
						} catch (Exception e) {}
					}

					@Override
					public void onVideoStart() {
						try {
							if ( listener != null ) {
								listener.onVideoStart2();
							}
						} catch (Exception e) {}
					}

					@Override
					public void onVideoEnd() {
						try {
							if ( listener != null ) {
								listener.onVideoEnd2();
							}
						} catch (Exception e) {}
					}

					@Override
					public void onStop() {
						try {
							if ( controller != null ) {
								// For video formats the app is told the ad was muted, but no mute
								// tracking call is made here.
								controller.onPause();

								if ( listener != null && AdSettings.isVideoFormat(controller.adData.getFormat()) ) {
									listener.onAdMute();
								}
							}
						} catch (Exception e) {}
					}

					@Override
					public void onReplay() {
					}

					@Override
					public void onHide() {
					}

					@Override
					public void onVastVideoStart() {
						// The VAST progress callbacks map one-to-one onto tracking calls and are
						// not passed to the app.
						try {
							if ( controller != null )
								controller.fireStart();
						} catch (Exception e) {}
					}

					@Override
					public void onVastVideoFirstQuartile() {
						try {
							if ( controller != null )
								controller.fireFirstQuartile();
						} catch (Exception e) {}
					}

					@Override
					public void onVastVideoMidpoint() {
						try {
							if ( controller != null )
								controller.fireMidpoint();
						} catch (Exception e) {}
					}

					@Override
					public void onVastVideoThirdQuartile() {
						try {
							if ( controller != null )
								controller.fireThirdQuartile();
						} catch (Exception e) {}
					}

					@Override
					public void onVastVideoComplete() {
						try {
							if ( controller != null )
								controller.fireComplete();
						} catch (Exception e) {}
					}

					@Override
					public void onVideoProgress(int progress, int duration) {
						try {
							if ( listener != null )
								listener.onVideoProgress2(progress, duration);
						} catch (Exception e) {}
					}
				});

				if ( this.presenter != null ) {
					// Configuration is applied before attachTo; the bounds come from the
					// presenter's size after attaching, e.g. 320 by 250 gives Rect(0, 0, 320,
					// 250).
					this.presenter.setPlacement(adController.placement);
					this.presenter.setCacheKey(adController.cacheKey);
					this.presenter.setTouchListener(touchListener);
					this.presenter.setAutoPlay(this.adController.isAutoPlay());
					this.presenter.setOrientation(this.orientation);
					this.presenter.attachTo(container);

					this.adController.setBounds(new Rect(0, 0, presenter.getWidth(), presenter.getHeight()));
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}

		public void setFullScreenMode(NativeAd.FullScreenMode fullScreenMode) {
			if ( this.presenter != null && fullScreenMode != null ) {
				// The enum constant's string form is upper-cased before it is passed on.
				this.presenter.setFullScreenMode(fullScreenMode.toString().toUpperCase());
			}
		}

		public void setAutoReplay(boolean autoReplay) {
			this.autoReplay = autoReplay;
		}

		public void play() {
			if ( this.presenter != null ) {
				this.presenter.startPlayback();
				this.presenter.resumePlayback();
			}
		}

		public void onVisibilityChanged(int visibility) {
			// Only becoming VISIBLE with autoReplay set restarts playback; other visibility
			// changes do nothing.
			if ( visibility == View.VISIBLE && this.autoReplay ) {
				this.play();
			}
		}

		public void pause() {
			if ( this.presenter != null ) {
				this.presenter.stopPlayback();
				this.presenter.pausePlayback();
			}
		}

		/**
		 * Mutes rather than stopping playback. Mute tracking fires only when the state actually
		 * changes, so repeated calls report once.
		 */
		public void stop() {
			if ( this.presenter != null ) {
				if ( !this.presenter.isMuted() ) {
					this.presenter.mute();

					if ( this.adController != null ) {
						this.adController.fireMute();
					}
				}
			}
		}

		/**
		 * Unmutes, and reports unmute tracking only on an actual change from muted.
		 */
		public void resume() {
			if ( this.presenter != null ) {
				if ( this.presenter.isMuted() ) {
					this.presenter.unmute();

					if ( this.adController != null ) {
						this.adController.fireUnmute();
					}
				}
			}
		}

		public boolean isStopped() {
			// Reports true when the presenter is muted or when none exists.
			return this.presenter != null ? this.presenter.isMuted() : true;
		}

		public boolean isPlaying() {
			return this.presenter != null ? this.presenter.isPlaying() : false;
		}
	}
}
