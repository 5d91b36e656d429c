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
	protected AdPresenterOwner.AdPresenterCallbacks callback, adContext, eventListener;
	protected AdRenderer presenter = this;
	protected android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
	protected Object options;
	protected String playerKey;
	protected com.elderix.sdk.core.MediaManager player;
	protected com.elderix.sdk.storage.DimenKey dimens;
	protected com.elderix.sdk.storage.LayoutMetrics layoutMetrics;
	protected com.elderix.sdk.storage.ResourceProvider resourceProvider, assets, assetLoader, resourceLoader;
	protected com.elderix.sdk.banner.card.AdRenderer.ClickGuard clickGuard;
	protected Object clickSource;
	protected com.elderix.sdk.banner.card.AdRenderer.VisibilityChecker visibilityChecker;
	protected com.elderix.sdk.banner.card.AdRenderer.ControlBar controlBar;
	protected com.elderix.sdk.banner.card.AdRenderer.ViewFactory viewFactory;
	protected android.view.View host, rootView, webContent, closeButton, muteButton, replayButton, logoView, skipView, footerView, overlayView, titleView, iconView, coverView, progressView, backgroundView;
	protected android.view.TextureView videoView;
	protected android.widget.TextView infoText;
	protected com.elderix.sdk.ui.banner.widget.CountdownView countdownView;
	protected ProgressListener progressListener;
	protected java.util.List<ProgressListener> progressListeners = new java.util.ArrayList<ProgressListener>();
	protected boolean pendingEndCard, isMuted, showCountdown;
	protected android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(android.view.View v) {
			if (callback != null) {
				callback.onClick();
			}
		}
	}, actionClickListener = clickListener;
	public AdRenderer(android.app.Activity activity, com.elderix.sdk.model.AdType adType, com.elderix.sdk.model.AdData adData, AdPresenterOwner.AdPresenterCallbacks callback) {
		this.activity = activity;
		this.adType = adType;
		this.adData = adData;
		this.callback = this.adContext = this.eventListener = callback;
		this.dimens = com.elderix.sdk.storage.DimenKey.getInstance(activity);
		this.layoutMetrics = com.elderix.sdk.storage.LayoutMetrics.getInstance(activity);
		this.resourceProvider = this.assets = this.assetLoader = this.resourceLoader = com.elderix.sdk.storage.ResourceProvider.getInstance(activity);
	}
	public void setVolume(int a0) {
		
	}
	public void setSlot(int a0) {
		
	}
	public void setPlacement(String a0) {
		
	}
	public void setToken(String a0) {
		
	}
	public void setEngaged(boolean a0) {
		
	}
	public void attach(android.widget.RelativeLayout a0, int a1, boolean a2) {
		
	}
	public void setBackground(android.graphics.drawable.Drawable a0) {
		
	}
	public void seekTo(int a0) {
		
	}
	public void skip() {
		
	}
	public void close() {
		
	}
	public void release() {
		
	}
	public int getWidth() {
		return 0;
	}
	public int getHeight() {
		return 0;
	}
	public void recycle() {
		
	}
	public void setPlaceholder(android.graphics.drawable.Drawable a0) {
		
	}
	public void setStartPosition(int a0) {
		
	}
	public void destroy() {
		
	}
	public void stopPlayback() {
		
	}
	public void setTouchListener(android.view.View.OnTouchListener a0) {
		
	}
	public void setCacheKey(String a0) {
		
	}
	public void setAutoPlay(boolean a0) {
		
	}
	public void setOrientation(int a0) {
		
	}
	public void attachTo(android.widget.RelativeLayout a0) {
		
	}
	public void setFullScreenMode(String a0) {
		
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
	public android.view.View getView() {
		return null;
	}
	public void setPosition(int a0) {
		
	}
	public void setVisibilityListener(com.elderix.sdk.banner.card.AdRenderer.AdViewListener a0) {
	}
	public void setSlotIndex(int a0) {
		
	}
	public void play() {
		
	}
	public void buildLayout(android.widget.RelativeLayout a0) {
		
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
	public void setWidth(int a0, boolean a1) {
		
	}
	public void show(android.widget.RelativeLayout a0, int a1, boolean a2) {
		
	}
	public void setFullScreen(boolean a0) {
		
	}
	public void expandTo(int a0) {
		
	}
	protected int getContentHeight() {
		return 0;
	}
	protected int getContentWidth() {
		return 0;
	}
	public void setBackgroundColor(int a0) {
		
	}
	public void setBackgroundResource(int a0) {
		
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
	public void setIndex(int a0) {
		
	}
	public void render(android.widget.RelativeLayout a0) {
		
	}
	public void setPlacementId(String a0) {
		
	}
	public void setSlotId(String a0) {
		
	}
	public void setSettings(com.elderix.sdk.core.AdSettings a0) {
		
	}
	public void setRequestKey(String a0) {
		
	}
	public void setOwner(com.torrobex.sdk.BannerAD a0) {
		
	}
	public void configure(Object a0, boolean a1) {
		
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
	public com.elderix.sdk.ui.ScalableImageView createScalableView(int a0, int a1, android.widget.RelativeLayout.LayoutParams a2) {
		return null;
	}
	public void registerElement(com.elderix.sdk.model.AdData.AdElementType a0, com.elderix.sdk.ui.ScalableImageView a1) {
		
	}
	public void onEndCardShown() {
		
	}
	public void muteVideo() {
		
	}
	public void unmuteVideo() {
		
	}
	public void restartVideo() {
		
	}
	public void layoutViews(android.widget.RelativeLayout a0) {
		
	}
	protected void onShown() {
		
	}
	protected void onHidden() {
		
	}
	public void attachView(com.elderix.sdk.model.AdData.ViewKind a0) {
		
	}
	public void bindElement(com.elderix.sdk.model.AdData.AdElementType a0, android.widget.ImageView a1) {
		
	}
	public int getElementHeight(com.elderix.sdk.model.AdData.AdElementType a0) {
		return 0;
	}
	public void updateCountdown() {
		
	}
	public void loadElementImage(com.elderix.sdk.model.AdData.AdElementType a0, android.widget.ImageButton a1) {
		
	}
	public void showControls() {
		
	}
	public com.elderix.sdk.ui.ScalableImageView createCard(int a0, int a1, android.widget.RelativeLayout.LayoutParams a2) {
		return null;
	}
	public void bindCard(com.elderix.sdk.model.AdData.AdElementType a0, com.elderix.sdk.ui.ScalableImageView a1) {
		
	}
	public android.view.View createSkipView() {
		return null;
	}
	public void addShadows(android.widget.RelativeLayout a0) {
		
	}
	public void resetPlayback() {
		
	}
	public void resetProgress() {
		
	}
	public void notifyEnded() {
		
	}
	public com.elderix.sdk.ui.ScalableImageView createImageView(int a0, int a1, android.widget.RelativeLayout.LayoutParams a2) {
		return null;
	}
	public void bindElement(com.elderix.sdk.model.AdData.AdElementType a0, com.elderix.sdk.ui.ScalableImageView a1) {
		
	}
	protected com.elderix.sdk.model.AdData.ImageAsset endCard;
	private boolean started = false, paused = false;
	
	/** Each of these answers whether the state changed; subclasses go on only when it did. */
	public boolean start() {
		if (started) {
			return false;
		}
		started = true;
		return true;
	}
	
	public boolean stop() {
		if (!started) {
			return false;
		}
		started = false;
		return true;
	}
	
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
	
	public boolean onResume() {
		return resume();
	}
	
	public boolean onPause() {
		return pause();
	}
	
	public boolean isStopped() {
		return !started;
	}
	
	public boolean isPlaying() {
		return started && !paused;
	}

	public interface AdViewListener {
		void onVisibilityChanged(int a0);
	}
}
