/*
 * Builds a fixed-size framed ad panel inside a black LinearLayout and reports playback and click
 * events for the ad. The constructor casts its Context to an Activity and loads the shared
 * dimension settings, the bitmap cache and the user id. show() builds content only once per view:
 * with no ad it shows a bundled cover image under a mask, and with an ad it creates a renderer
 * from the factory registered for the ad's format, wires its callbacks to trackEvent, and layers
 * the mask above it. start, pause, resume and release only forward to that renderer, so they do
 * nothing until an ad has been shown.
 */
package com.elderix.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.event.AdEventType;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.net.AdProvider;
import com.elderix.sdk.storage.BitmapCache;
import com.elderix.sdk.storage.DimenKey;
import com.elderix.sdk.storage.DisplayProfile;
import com.elderix.sdk.banner.card.AdPresenterOwner;
import com.elderix.sdk.banner.card.AdRenderer;
import com.elderix.sdk.banner.card.PageFactoryRegistry;

public class FlipAdView extends LinearLayout
{
    /**
     * Set from the constructor's Context, so that Context must be an Activity or the cast throws
     * ClassCastException.
     */
    protected Activity activity = null;

    /**
     * Stays null when show() gets no ad; trackEvent and the lifecycle methods check it and then do
     * nothing.
     */
    protected AdData ad = null;
    /**
     * Millisecond timestamp taken when an ad is shown, sent with every tracked event for that ad.
     */
    protected String requestId = null;
    protected String placementId = null;
    protected String userId = null;
    protected String slotId = null;

    protected Handler handler = null;
    protected BitmapCache resourceLoader = null;
    protected DimenKey settings = null;
    protected DisplayProfile.AspectRatio ratio = DisplayProfile.AspectRatio.RATIO_178;

    /**
     * Created only in setupVideo, so it stays null on the placeholder path.
     */
    protected AdRenderer controller = null;
    
    private int position = 0;
    /**
     * Set by the first show() call and never cleared, so later calls are refused.
     */
    private boolean started = false;

    public FlipAdView(Context context, String slotId) {
        super(context);

        // Init
        this.activity = (Activity)context;
        this.slotId = slotId;

        this.init();
    }

    protected void init() {
        this.handler = new Handler();
        this.settings = DimenKey.getInstance(this.activity);
        this.resourceLoader = BitmapCache.getInstance(this.activity);
        this.userId = AdProvider.getInstance( this.activity ).getUserId();
        this.ratio = this.settings.getAspectRatio();

        this.setBackgroundColor(Color.BLACK);
    }

    /**
     * Stretches the nine-patch mask over the whole parent; callers add it after the content, so
     * RelativeLayout draws it on top.
     */
    private void addMaskView(RelativeLayout parent) {

        RelativeLayout.LayoutParams maskLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        maskLP.addRule( RelativeLayout.CENTER_IN_PARENT );

        ImageView mask = new ImageView(this.activity);
        mask.setImageDrawable(this.resourceLoader.loadDrawable("bg_mask.9.png"));
        mask.setScaleType( ImageView.ScaleType.FIT_XY );
        mask.setLayoutParams( maskLP );

        parent.addView(mask);
    }

    /**
     * Sends the event with the ad id, position, ids and the ad object to AdManager; nothing is
     * sent while no ad is set.
     */
    private void trackEvent(final AdEventType event) {

        if (this.ad != null) {
            AdManager.getInstance(this.activity).track(this.ad.getId(), this.position, this.placementId, this.requestId, "*", this.slotId, event, this.ad);
        }
    }

    /**
     * Requires this.ad to be non-null with a format the registry resolves. Empty callbacks send
     * nothing; each other callback maps to one event type, except onClick, which sends
     * CLICK_TRACKING and then CLICK.
     */
    private void setupVideo(RelativeLayout parent) {
        this.controller = PageFactoryRegistry.getFactory(this.ad.getFormat()).createRenderer(this.activity, AdType.VIEW, this.ad, new AdPresenterOwner.AdPresenterCallbacks() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onStart() {
                FlipAdView.this.trackEvent( AdEventType.IMPRESSION );
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onMute() {
                FlipAdView.this.trackEvent( AdEventType.MUTE );
            }

            @Override
            public void onUnmute() {
                FlipAdView.this.trackEvent( AdEventType.UNMUTE );
            }

            @Override
            public void onReplay() {
                FlipAdView.this.trackEvent( AdEventType.REPLAY );
            }

            @Override
            public void onClick() {
                FlipAdView.this.trackEvent( AdEventType.CLICK_TRACKING );
                FlipAdView.this.trackEvent( AdEventType.CLICK );

            }

            @Override
            public void onVideoStart() {
                // do nothing.
            }

            @Override
            public void onVideoProgress(int current, int total) {

            }

            @Override
            public void onVideoEnd() {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onVastVideoStart()
            {
                FlipAdView.this.trackEvent( AdEventType.START );
            };

            @Override
            public void onVastVideoFirstQuartile()
            {
                FlipAdView.this.trackEvent( AdEventType.FIRST_QUARTILE );
            };

            @Override
            public void onVastVideoMidpoint()
            {
                FlipAdView.this.trackEvent( AdEventType.MIDPOINT );
            };

            @Override
            public void onVastVideoThirdQuartile()
            {
                FlipAdView.this.trackEvent( AdEventType.THIRD_QUARTILE );
            };

            @Override
            public void onVastVideoComplete()
            {
                FlipAdView.this.trackEvent( AdEventType.COMPLETE );
            };
        });

        // Position and ids are handed over before render() draws into the parent.
        this.controller.setPosition(this.position);
        this.controller.setPlacementId(this.placementId);
        this.controller.setSlotId(this.slotId);
        this.controller.render(parent);
    }

    /**
     * Returns false and changes nothing on every call after the first, even when the first call
     * had a null ad. The started flag is set before any layout work, and the method is
     * synchronized, so two callers cannot both build a panel. placementId and requestId are stored
     * only when an ad is given.
     */
    public synchronized boolean show(AdData ad, int position, String placementId) {
        if (this.started) return false;
        this.started = true;

        this.position = position;
        if (ad == null) {
            // Panel size and margins come from the same DimenKey entries as the ad branch, so the
            // placeholder and the ad fill the same frame.
            LinearLayout.LayoutParams apdbdLP = new LinearLayout.LayoutParams(this.settings.getDimen( DimenKey.DimenName.FLIP_BD_W ), this.settings.getDimen( DimenKey.DimenName.FLIP_BD_H ));
            apdbdLP.topMargin = apdbdLP.bottomMargin = this.settings.getDimen( DimenKey.DimenName.FLIP_VERTICAL_MG );
            apdbdLP.leftMargin = apdbdLP.rightMargin = this.settings.getDimen( DimenKey.DimenName.FLIP_SIDE_MG );

            RelativeLayout apd = new RelativeLayout(this.activity);
            apd.setLayoutParams( apdbdLP );

            LayoutParams containerLP = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            ImageView container = new ImageView(this.activity);
            container.setLayoutParams( containerLP );
            // No renderer is created here, so tracking and the lifecycle methods stay inert for
            // this view.
            container.setBackgroundDrawable( this.resourceLoader.loadDrawable("apple_daily_cover.jpg") );
            apd.addView( container );

            this.addMaskView( apd );

            this.addView( apd );
        }
        else {
            // Ad Model
            this.ad = ad;

            this.placementId = placementId;
            this.requestId = String.valueOf( System.currentTimeMillis() );

            LinearLayout.LayoutParams apdbdLP = new LinearLayout.LayoutParams(this.settings.getDimen( DimenKey.DimenName.FLIP_BD_W ), this.settings.getDimen( DimenKey.DimenName.FLIP_BD_H ));
            apdbdLP.topMargin = apdbdLP.bottomMargin = this.settings.getDimen( DimenKey.DimenName.FLIP_VERTICAL_MG );
            apdbdLP.leftMargin = apdbdLP.rightMargin = this.settings.getDimen( DimenKey.DimenName.FLIP_SIDE_MG );

            RelativeLayout apd = new RelativeLayout(this.activity);
            apd.setLayoutParams(apdbdLP);

            // The renderer is added first and the mask second, so the mask sits above the ad
            // content.
            this.setupVideo(apd);
            this.addMaskView(apd);

            this.addView(apd);
        }
        this.invalidate();

        return true;
    }

    public synchronized boolean isStarted() {
        return this.started;
    }

    public void start() {
        // The ad and the renderer must both be set, so after a null-ad show() this call is
        // ignored.
        if (this.activity != null && this.ad != null && this.controller != null) {
            this.controller.start();
        }
    }

    public void pause() {
        if (this.activity != null && this.ad != null && this.controller != null) {
            this.controller.pause();
        }
    }

    public void resume() {
        if (this.activity != null && this.ad != null && this.controller != null) {
            this.controller.resume();
        }
    }

    /**
     * Forwards to the renderer only; the view keeps its children and started stays true.
     */
    public void release() {
        if (this.activity != null && this.ad != null && this.controller != null) {
            this.controller.release();
        }
    }
}
