/*
 * Plays a single in-stream ad inside a RelativeLayout container that the caller supplies. start
 * records the slot, placements, ad data and properties, builds a renderer from the factory that
 * matches the ad's format, configures it and attaches it to the container. The renderer's
 * callbacks in adListener become AdManager.reportEvent calls through fireEvent. The playback
 * controls forward to the renderer only after start has created it. matchesPlacement and
 * matchesPositionRange read props, so start must run before them. destroy releases the renderer,
 * empties the container and drops the activity, after which start returns without doing anything.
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

public class InstreamAdController {
  /**
   * placement is what gets reported in events and given to the renderer, while placementId is what
   * the match methods compare against.
   */
  private String placement = null;
  private String placementId = null;
  /**
   * Set by start and resetStartTime in wall-clock milliseconds; 0 until start runs.
   */
  private long startTime = 0;
  private int slot = 0;
  private AdData adData = null;
  private StreamHelper.TransientProperties props = null;

  private Activity activity = null;
  private RelativeLayout container = null;
  private AdRenderer adView = null;
  private boolean closed = false;

  private boolean overlayEnabled = false;
  private StreamAdController.ProfileAd overlayAd = null;

  /**
   * ctx must be an Activity, because the cast throws otherwise.
   */
  public InstreamAdController(Context ctx, RelativeLayout container) {
    this.activity = (Activity)ctx;
    this.container = container;
  }

  private void applyProperties(StreamHelper.TransientProperties props) {

  }

  // Completion tracking is not implemented; always reports not completed
  private boolean checkCompletion() {
    return false;
  }

  /**
   * Does nothing before start, because adData is still null then. It needs props to be set, and it
   * sends the ad id, slot, placement, props key and token together with a fixed "*" argument.
   */
  private void fireEvent (AdEventType eventType) {
    if(this.adData != null)
      AdManager.getInstance(this.activity).reportEvent(this.adData.getAdId(), this.slot, this.placement, this.props.getKey(),
          "*", this.props.getToken(), eventType, this.adData);
  }

  /**
   * Maps renderer callbacks to reported events: the VAST video stages become START, quartile,
   * MIDPOINT and COMPLETE events, onStart becomes IMPRESSION, and the mute toggles become MUTE and
   * UNMUTE.
   */
  private AdPresenterOwner.Callbacks adListener = new AdPresenterOwner.Callbacks() {
    @Override
    public void onVideoProgress(int current, int total) {
      checkCompletion();
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onStop() {
      if(checkCompletion()) {
        overlayAd.hasVideoContent();
      }
    }

    @Override
    public void onVastVideoStart() {
      fireEvent(AdEventType.START);
    }

    @Override
    public void onVastVideoFirstQuartile() {
      fireEvent(AdEventType.FIRST_QUARTILE);
    }

    @Override
    public void onVastVideoMidpoint() {
      fireEvent(AdEventType.MIDPOINT);
    }

    @Override
    public void onVastVideoThirdQuartile() {
      fireEvent(AdEventType.THIRD_QUARTILE);
    }

    @Override
    public void onVastVideoComplete() {
      fireEvent(AdEventType.COMPLETE);
    }

    @Override
    public void onReplay() {
    }

    @Override
    public void onStart() {
      fireEvent(AdEventType.IMPRESSION);
      checkCompletion();
    }

    @Override
    public void onVideoEnd() {
      checkCompletion();
    }

    @Override
    public void onClick() {
      // CLICK_TRACKING is reported before CLICK for each click.
      fireEvent(AdEventType.CLICK_TRACKING);
      fireEvent(AdEventType.CLICK);
      checkCompletion();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onVideoStart() {
      checkCompletion();
    }

    @Override
    public void onMute() {
      fireEvent(AdEventType.MUTE);
      checkCompletion();
    }

    @Override
    public void onUnmute() {
      fireEvent(AdEventType.UNMUTE);
      checkCompletion();
    }
  };

  public void pause() {
    if(this.adView != null) {
      this.adView.pause();
    }
  }

  public void setVolume(int percentage) {
    if(this.adView != null) {
      this.adView.setVolume(percentage);
    }
  }

  /**
   * Returns early once destroy has cleared the activity. ad must be an AdData, because the cast
   * throws otherwise, and props must be non-null. The renderer gets its slot, placement, token and
   * engaged flag before attach places it in the container with the given volume and mute state.
   */
  public void start(int slot, String placement, String placementId, Object ad, StreamHelper.TransientProperties props, int volume, boolean muted) {
    if(this.activity == null)
      return;

    this.slot = slot;
    this.placement = placement;
    this.placementId = placementId;
    this.adData = (AdData)ad;
    this.props = props;
    this.startTime = System.currentTimeMillis();

    this.adView = PageFactoryRegistry.getFactory(this.adData.getFormat()).create(this.activity, AdType.STREAM, this.adData, this.adListener);
    this.adView.setSlot(this.slot);
    this.adView.setPlacement(placement);
    this.adView.setToken(this.props.getToken());
    this.adView.setEngaged(this.props.isEngaged());
    this.adView.attach(this.container, volume, muted);
    this.applyProperties(props);

    if(this.overlayEnabled) {
      this.overlayAd = StreamAdController.ProfileAd.create(this.adData, this.adView);
    }
  }

  public void setBackground(Drawable background) {
    if(this.adView != null)
    adView.setBackground(background);
  }

  /**
   * placementId must not be null, since equals is called on it. For example, with props at
   * position 3 the result is true only for that placementId and position 3.
   */
  public boolean matchesPlacement(String placementId, int position) {
    return placementId.equals(this.placementId) && position == this.props.getPosition();
  }

  /**
   * Both bounds are inclusive: position 5 matches min 5, max 10, and position 11 does not.
   */
  public boolean matchesPositionRange(String placementId, int min, int max) {
    int position = this.props.getPosition();
    return placementId.equals(this.placementId) && position >= min && position <= max;
  }

  public void resume() {
    if(this.adView != null) {
      this.adView.resume();
    }
  }

  public void seek(int time) {
    if(this.adView != null) {
      this.adView.seekTo(time);
    }
  }

  public void skip() {
    if(this.adView != null) {
      this.adView.skip();
    }
  }

  public void close() {
    if(this.adView != null) {
      this.adView.close();
    }
  }

  /**
   * Returns false and 0 respectively until start has stored ad data.
   */
  public boolean isSkippable() {
    return this.adData != null ? AdData.AdSettings.isSkippable(this.adData.getFormat()) : false;
  }

  public int getAdId() {
    return this.adData != null ? this.adData.getAdId() : 0;
  }

  public StreamHelper.TransientProperties getProperties() {
    return this.props;
  }

  public long getStartTime() {
    return this.startTime;
  }

  public void resetStartTime() {
    this.startTime = System.currentTimeMillis();
  }

  public String getPlacementId() {
    return this.placementId;
  }

  /**
   * Behaves the same as pause; both only pause the renderer.
   */
  public void suspend() {
    if(this.adView != null) {
      this.adView.pause();
    }
  }

  /**
   * The renderer is paused before it is released. The container is emptied and dropped only while
   * the activity is still set, so a second destroy skips that step, and any exception from
   * removeAllViews is ignored.
   */
  public void destroy() {
    if(this.adView != null) {
      this.adView.pause();
      this.adView.release();
    }
    if(this.activity != null) {
      try {
        if(this.container != null) {
          this.container.removeAllViews();
          this.container = null;
        }
      } catch(Exception e) {
        ;
      }

      this.activity = null;
    }
    if(this.overlayEnabled) {
      this.overlayAd = null;
    }
  }
}
