/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.banner.card;

public abstract class AdRenderer {
	public interface ClickGuard {
		boolean isAllowed(Object source);
	}
	public interface VisibilityChecker {
		boolean check(android.view.View host);
	}
	public static class ControlBar extends android.widget.LinearLayout {
		public ControlBar(android.content.Context context) {
			super(context);
		}
	
		public void onReplay() {
		}
	
		public void updateMuteState() {
		}
	}
	public interface ViewFactory {
		android.view.View createView(com.elderix.sdk.model.AdData.ViewKind kind);
	}
	protected android.app.Activity activity;
	protected com.elderix.sdk.model.AdType adType;
	protected com.elderix.sdk.model.AdData adData;
	/**
	 * All three names point to the one callbacks object set in the constructor. Reassigning one of
	 * them later does not change the other two.
	 */
	protected AdPresenterOwner.AdPresenterCallbacks callback, adContext, eventListener;
	/**
	 * Starts as this renderer itself.
	 */
	protected AdRenderer presenter = this;
	/**
	 * Main-looper handler, so work posted through it runs on the UI thread.
	 */
	protected android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
	protected Object options;
	protected String playerKey;
	protected com.elderix.sdk.core.MediaManager player;
	protected com.elderix.sdk.storage.DimenKey dimens;
	protected com.elderix.sdk.storage.LayoutMetrics layoutMetrics;
	/**
	 * All four names hold the single ResourceProvider instance fetched in the constructor.
	 */
	protected com.elderix.sdk.storage.ResourceProvider resourceProvider, assets, assetLoader, resourceLoader;
	protected com.elderix.sdk.banner.card.AdRenderer.ClickGuard clickGuard;
	protected Object clickSource;
	protected com.elderix.sdk.banner.card.AdRenderer.VisibilityChecker visibilityChecker;
	protected com.elderix.sdk.banner.card.AdRenderer.ControlBar controlBar;
	protected com.elderix.sdk.banner.card.AdRenderer.ViewFactory viewFactory;
	/**
	 * Null in this class until a subclass assigns them, so code reading any of them must allow for
	 * null.
	 */
	protected android.view.View host, rootView, webContent, closeButton, muteButton, replayButton, logoView, skipView, footerView, overlayView, titleView, iconView, coverView, progressView, backgroundView;
	protected android.view.TextureView videoView;
	protected android.widget.TextView infoText;
	protected com.elderix.sdk.ui.banner.widget.CountdownView countdownView;
	/**
	 * A single listener slot kept apart from the progressListeners list below. Setting one does
	 * not add it to the other.
	 */
	protected ProgressListener progressListener;
	/**
	 * Each renderer gets its own empty list, so listeners added to one renderer are not seen by
	 * another.
	 */
	protected java.util.List<ProgressListener> progressListeners = new java.util.ArrayList<ProgressListener>();
	/**
	 * All three start false.
	 */
	protected boolean pendingEndCard, isMuted, showCountdown;
	/**
	 * Reads callback at click time, not when the listener is built, so a later change to callback
	 * takes effect. With callback null, a click is ignored. actionClickListener is the same
	 * object, so both names fire callback.onClick.
	 */
	protected android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(android.view.View v) {
			if (callback != null) {
				callback.onClick();
			}
		}
	}, actionClickListener = clickListener;
	/**
	 * The activity is stored as given. The three storage helpers come from getInstance(activity)
	 * on their classes.
	 */
	public AdRenderer(android.app.Activity activity, com.elderix.sdk.model.AdType adType, com.elderix.sdk.model.AdData adData, AdPresenterOwner.AdPresenterCallbacks callback) {
		this.activity = activity;
		this.adType = adType;
		this.adData = adData;
		// A chained assignment: it stores the one argument in callback, adContext and
		// eventListener together.
		this.callback = this.adContext = this.eventListener = callback;
		this.dimens = com.elderix.sdk.storage.DimenKey.getInstance(activity);
		this.layoutMetrics = com.elderix.sdk.storage.LayoutMetrics.getInstance(activity);
		this.resourceProvider = this.assets = this.assetLoader = this.resourceLoader = com.elderix.sdk.storage.ResourceProvider.getInstance(activity);
	}
	public void setVolume(int percentage) {
		
	}
	public void setSlot(int slot) {
		
	}
	public void setPlacement(String placement) {
		
	}
	public void setToken(String token) {
		
	}
	public void setEngaged(boolean engaged) {
		
	}
	public void attach(android.widget.RelativeLayout container, int slotIndex, boolean onTop) {
		
	}
	public void setBackground(android.graphics.drawable.Drawable background) {
		
	}
	public void seekTo(int time) {
		
	}
	public void skip() {
		
	}
	public void close() {
		
	}
	public void release() {
		
	}
	/**
	 * In this class a renderer reports a size of 0 by 0.
	 */
	public int getWidth() {
		return 0;
	}
	public int getHeight() {
		return 0;
	}
	public void recycle() {
		
	}
	public void setPlaceholder(android.graphics.drawable.Drawable drawable) {
		
	}
	public void setStartPosition(int time) {
		
	}
	public void destroy() {
		
	}
	public void stopPlayback() {
		
	}
	public void setTouchListener(android.view.View.OnTouchListener listener) {
		
	}
	public void setCacheKey(String cacheKey) {
		
	}
	public void setAutoPlay(boolean autoPlay) {
		
	}
	public void setOrientation(int orientation) {
		
	}
	public void attachTo(android.widget.RelativeLayout container) {
		
	}
	public void setFullScreenMode(String mode) {
		
	}
	public void startPlayback() {
		
	}
	public void resumePlayback() {
		
	}
	public void pausePlayback() {
		
	}
	public boolean isMuted() {
		return false;
	}
	public void mute() {
		
	}
	public void unmute() {
		
	}
	/**
	 * Returns null in this class, so callers that add the view to a layout must check it first.
	 */
	public android.view.View getView() {
		return null;
	}
	public void setPosition(int position) {
		
	}
	/**
	 * The listener argument is not stored here.
	 */
	public void setVisibilityListener(com.elderix.sdk.banner.card.AdRenderer.AdViewListener listener) {
	}
	public void setSlotIndex(int slotIndex) {
		
	}
	public void play() {
		
	}
	public void buildLayout(android.widget.RelativeLayout container) {
		
	}
	protected android.widget.RelativeLayout.LayoutParams createLayoutParams() {
		return null;
	}
	protected boolean hasBackground() {
		return false;
	}
	protected int bodyHeight() {
		return 0;
	}
	protected boolean usesCardLayout() {
		return false;
	}
	protected void onShow() {
		
	}
	protected void onHide() {
		
	}
	public void setWidth(int width, boolean autoSize) {
		
	}
	public void show(android.widget.RelativeLayout container, int width, boolean autoSize) {
		
	}
	public void setFullScreen(boolean fullScreen) {
		
	}
	public void expandTo(int size) {
		
	}
	protected int getContentHeight() {
		return 0;
	}
	protected int getContentWidth() {
		return 0;
	}
	public void setBackgroundColor(int color) {
		
	}
	public void setBackgroundResource(int resid) {
		
	}
	protected android.view.View.OnClickListener createMuteListener() {
		return null;
	}
	protected android.view.View.OnClickListener createReplayListener() {
		return null;
	}
	protected android.widget.RelativeLayout.LayoutParams createReplayLayoutParams() {
		return null;
	}
	public void onDestroy() {
		
	}
	protected boolean isFullscreen() {
		return false;
	}
	protected boolean supportsCardAnimation() {
		return false;
	}
	protected void onRewind() {
		
	}
	protected void onEnded() {
		
	}
	public void pauseAd() {
		
	}
	public void stopAd() {
		
	}
	public void resumeAd() {
		
	}
	public void startAd() {
		
	}
	public void setIndex(int index) {
		
	}
	public void render(android.widget.RelativeLayout container) {
		
	}
	public void setPlacementId(String placementId) {
		
	}
	public void setSlotId(String slotId) {
		
	}
	public void setSettings(com.elderix.sdk.core.AdSettings settings) {
		
	}
	public void setRequestKey(String requestKey) {
		
	}
	public void setOwner(com.torrobex.sdk.BannerAD owner) {
		
	}
	public void configure(Object width, boolean hasBackground) {
		
	}
	public android.view.View createCloseButton() {
		return null;
	}
	public void finishLayout() {
		
	}
	public int getHorizontalMargin() {
		return 0;
	}
	public void startTimers() {
		
	}
	public void updateControls() {
		
	}
	public void stopTimers() {
		
	}
	public void showEndCard() {
		
	}
	public void finishOverlay() {
		
	}
	/**
	 * Returns null in this class, as do createCard and createImageView below. A caller must check
	 * before passing the result to registerElement, bindCard or bindElement.
	 */
	public com.elderix.sdk.ui.ScalableImageView createScalableView(int width, int height, android.widget.RelativeLayout.LayoutParams params) {
		return null;
	}
	public void registerElement(com.elderix.sdk.model.AdData.AdElementType type, com.elderix.sdk.ui.ScalableImageView view) {
		
	}
	public void onEndCardShown() {
		
	}
	public void muteVideo() {
		
	}
	public void unmuteVideo() {
		
	}
	public void restartVideo() {
		
	}
	public void layoutViews(android.widget.RelativeLayout layoutRoot) {
		
	}
	protected void onShown() {
		
	}
	protected void onHidden() {
		
	}
	public void attachView(com.elderix.sdk.model.AdData.ViewKind kind) {
		
	}
	public void bindElement(com.elderix.sdk.model.AdData.AdElementType type, android.widget.ImageView imageView) {
		
	}
	public int getElementHeight(com.elderix.sdk.model.AdData.AdElementType type) {
		return 0;
	}
	public void updateCountdown() {
		
	}
	public void loadElementImage(com.elderix.sdk.model.AdData.AdElementType type, android.widget.ImageButton button) {
		
	}
	public void showControls() {
		
	}
	public com.elderix.sdk.ui.ScalableImageView createCard(int width, int height, android.widget.RelativeLayout.LayoutParams params) {
		return null;
	}
	public void bindCard(com.elderix.sdk.model.AdData.AdElementType type, com.elderix.sdk.ui.ScalableImageView card) {
		
	}
	public android.view.View createSkipView() {
		return null;
	}
	public void addShadows(android.widget.RelativeLayout container) {
		
	}
	public void resetPlayback() {
		
	}
	public void resetProgress() {
		
	}
	public void notifyEnded() {
		
	}
	public com.elderix.sdk.ui.ScalableImageView createImageView(int width, int height, android.widget.RelativeLayout.LayoutParams params) {
		return null;
	}
	public void bindElement(com.elderix.sdk.model.AdData.AdElementType type, com.elderix.sdk.ui.ScalableImageView view) {
		
	}
	/**
	 * Null until a subclass assigns it.
	 */
	protected com.elderix.sdk.model.AdData.ImageAsset endCard;
	/**
	 * Two independent flags. start and stop touch only started, and pause and resume touch only
	 * paused.
	 */
	private boolean started = false, paused = false;
	
	/** Each of these answers whether the state changed; subclasses go on only when it did. */
	public boolean start() {
		// A second start without a stop in between returns false and changes nothing.
		if (started) {
			return false;
		}
		started = true;
		return true;
	}
	
	/**
	 * Clears started but leaves paused alone. Trace: start, pause, stop, start each return true,
	 * yet isPlaying is then false (started true, paused true) until resume is called.
	 */
	public boolean stop() {
		if (!started) {
			return false;
		}
		started = false;
		return true;
	}
	
	/**
	 * Does not require the renderer to be started. Pausing a stopped renderer sets paused and
	 * returns true.
	 */
	public boolean pause() {
		if (paused) {
			return false;
		}
		paused = true;
		return true;
	}
	
	public boolean resume() {
		if (!paused) {
			return false;
		}
		paused = false;
		return true;
	}
	
	/**
	 * Alias of resume; it passes on whether the flag changed.
	 */
	public boolean onResume() {
		return resume();
	}
	
	/**
	 * Alias of pause; it passes on whether the flag changed.
	 */
	public boolean onPause() {
		return pause();
	}
	
	/**
	 * Reads only started. A started but paused renderer reports neither stopped nor playing.
	 */
	public boolean isStopped() {
		return !started;
	}
	
	/**
	 * True only when started is true and paused is false. For example, start then pause gives
	 * false, and a following resume gives true.
	 */
	public boolean isPlaying() {
		return started && !paused;
	}

	/**
	 * The type accepted by setVisibilityListener.
	 */
	public interface AdViewListener {
		void onVisibilityChanged(int visibility);
	}
}
