/*
 * Wraps an InterstitialAdImpl behind the public interstitial API. Most methods forward straight to
 * the impl, while setAdListener bridges the impl's argument-less callbacks to
 * InterstitialAdListener calls that pass this ad. The example flow is setAdListener, then loadAd,
 * then show from onAdLoaded. The timeout given to loadAd is stored in the inherited loadTimeout
 * field and also picks how callbacks are delivered: with zero on the main thread they run inline,
 * otherwise they are posted to a Handler on the context's main looper. Exceptions thrown by
 * listener methods are caught and passed to ErrorHandler.
 */
package com.torrobex.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.elderix.sdk.InterstitialAdImpl;
import com.torrobex.sdk.util.ErrorHandler;

/**
 * The Interstitial Ad.
 * <p>
 * Example: <i> <br> // Create an InterstitialAd instance
 * <br> interstitialAd = new InterstitialAd(activity, "[placement]"); 
 * <br> <br> // Load and then show InterstitialAd
 * <br> interstitialAd.setAdListener(new InterstitialAd.InterstitialAdListener() {
 * <br>     
 * <br>     public void onAdLoaded(Ad ad) {
 * <br>         interstitialAd.show();
 * <br>     }
 * <br> 
 * <br>     public void onAdClicked(Ad ad) {
 * <br>     }
 * <br> 
 * <br>     public void onError(Ad ad, AdError error) {
 * <br>     }
 * <br> 
 * <br>     public void onInterstitialDismissed(Ad ad) {
 * <br>     }
 * <br> 
 * <br>     public void onInterstitialDisplayed(Ad ad) {
 * <br>     }
 * <br> 
 * <br>     public void onVideoEnd(Ad ad) {
 * <br>     }
 * <br> 
 * <br>     public void onVideoStart(Ad ad) {
 * <br>     }
 * <br> 
 * <br>     public void onVideoProgress(Ad ad, int seconds, int total) {
 * <br>     }
 * <br> 
 * <br>     public void onAdMute(Ad ad) {
 * <br>     }
 * <br> 
 * <br>     public void onAdUnmute(Ad ad) {
 * <br>     }
 * <br> 
 * <br>     public void onAdImpression(Ad ad) {
 * <br>     }
 * <br> });
 * <br> 
 * <br> interstitialAd.loadAd(); </i>
 * </p>
 * 
 * @see AdError
 * @see InterstitialAd.InterstitialAdListener
 *
 */
public class InterstitialAd extends Ad {

    /**
     * The Ad listener.
     *
     * @see onAdClicked()
     * @see onAdImpression()
     * @see onAdLoaded()
     * @see onAdMute()
     * @see onAdUnmute()
     * @see onError()
     * @see onInterstitialDismissed()
     * @see onInterstitialDisplayed()
     * @see onVideoEnd()
     * @see onVideoProgress()
     * @see onVideoStart()
     */
    public interface InterstitialAdListener {
        void onAdClicked(Ad ad);
        void onAdImpression(Ad ad);
        void onAdLoaded(Ad ad);
        void onAdMute(Ad ad);
        void onAdUnmute(Ad ad);
        void onError(Ad ad, AdError error);
        void onInterstitialDismissed(Ad ad);
        void onInterstitialDisplayed(Ad ad);
        void onVideoEnd(Ad ad);
        void onVideoProgress(Ad ad, int current, int total);
        void onVideoStart(Ad ad);
    }
    
    /**
     * The callback shape the impl calls: the same eleven events without the Ad argument, which
     * setAdListener adds back as this.
     */
    public interface __InterstitialAdListener {
        void onAdClicked();
        void onAdImpression();
        void onAdLoaded();
        void onAdMute();
        void onAdUnmute();
        void onError(AdError error);
        void onInterstitialDismissed();
        void onInterstitialDisplayed();
        void onVideoEnd();
        void onVideoProgress(int current, int total);
        void onVideoStart();
    }
        
    /**
     * Bound to the main looper, so posted callbacks run on the main thread whatever thread raised
     * them.
     */
    private Handler handler = null;
    private InterstitialAdImpl adService = null;
    /**
     * Kept only for close(); destroy clears it, after which close passes null to the impl.
     */
    private Context context = null;
    
    /**
     * Constructor.
     *
     * @param context A context.
     * @param id     Placement key.
     */
    public InterstitialAd(Context context, String id) {
        super();
        // Taking the context's main looper instead of the current thread's lets the ad be built on
        // a worker thread and still post to the UI thread.
        handler = new Handler(context.getMainLooper());
        adService = new InterstitialAdImpl(context, id);
        this.context = context;
    }
    
    /**
     * Close interstitial ad.
     * 
     */
    public void close() {
        adService.clearAdView(this.context);
    }

    /**
     * Destroy interstitial ad.
     * 
     */
    public void destroy() {
        // Frees the impl first, then drops the context; the handler and impl fields stay set.
        adService.release();
        context = null;
    }

    /**
     * Get interstitial ad id.
     * 
     * @return The id of the interstitial ad.
     */
    @Override
    public int getAdId() {
        // The id comes from the impl's getType.
        return adService.getType();
    }

    @Override
    public String getEngageUrl() {
        return adService.getEngageUrl();
    }

    /**
     * Get interstitial ad size.
     * 
     * @return The size of the interstitial ad.
     */
    @Override
    public Rect getSize() {
        return adService.getBounds();
    }

    @Override
    public boolean hasVideoContent() {
        // Reports whether the impl's ad has sound.
        return adService.hasSound();
    }

    /**
     * Async load interstitial ad.
     * 
     * @see InterstitialAdListener#onAdLoaded(Ad)
     * @see InterstitialAdListener#onError(Ad, AdError)
     */
    public void loadAd() {
        // A zero timeout also makes callbacks fire inline when the impl raises them on the main
        // thread.
        this.loadAd(0);
    }
    
    /**
     * Async load interstitial ad.
     * 
     * @param timeout The duration to prepare interstitial ad.
     * 
     * @see InterstitialAdListener#onAdLoaded(Ad)
     * @see InterstitialAdListener#onError(Ad, AdError)
     */
    public void loadAd(long timeout) {
        // Stored before load starts, so callbacks the impl fires during load already see the new
        // value.
        this.loadTimeout = timeout;
        adService.load(timeout);
    }

    /**
     * Set interstitial ad listener.
     * 
     * @param listener The {@link InterstitialAdListener} to be invoked.
     * 
     * @see InterstitialAdListener#onAdLoaded(Ad)
     * @see InterstitialAdListener#onError(Ad, AdError)
     */
    public void setAdListener(final InterstitialAdListener listener) {
        if( listener==null ) {
            // The cast selects the impl's __InterstitialAdListener overload; passing null removes
            // any earlier bridge.
            adService.setListener((__InterstitialAdListener) null);
        } else {
            // Each bridge method reads loadTimeout when the event arrives, not when the listener
            // is set, so a later loadAd with another timeout changes delivery.
            __InterstitialAdListener ialistener = new __InterstitialAdListener() {
                @Override
                public void onAdClicked() {
                    // Inline only when both hold: loadTimeout 0 on the main thread runs now;
                    // loadTimeout 3000 on the main thread, or 0 on a worker thread, is posted to
                    // the handler.
                    if ( loadTimeout==0 && isMainThread() ) {
                        try {
                            listener.onAdClicked(InterstitialAd.this);
                        } catch (Exception e) {
                            // Catching here keeps a listener exception from unwinding into the
                            // impl code that raised the click.
                            ErrorHandler.handle(e);
                        }
                    } else {
                        // Posting makes the call asynchronous, so it runs after the impl's current
                        // callback returns.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onAdClicked(InterstitialAd.this);
                                } catch (Exception e) {
                                    ErrorHandler.handle(e);
                                }
                            }
                        });
                    }
                }
                
                @Override
                public void onAdImpression() {
                    // Impressions follow the same inline-or-post rule as clicks.
                    if ( loadTimeout==0 && isMainThread() ) {
                        try {
                            listener.onAdImpression(InterstitialAd.this);
                        } catch (Exception e) {
                            ErrorHandler.handle(e);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onAdImpression(InterstitialAd.this);
                                } catch (Exception e) {
                                    ErrorHandler.handle(e);
                                }
                            }
                        });
                    }
                }
    
                @Override
                public void onAdLoaded() {
                    // With a nonzero timeout, onAdLoaded is always posted, even if the impl
                    // reports it on the main thread.
                    if ( loadTimeout==0 && isMainThread() ) {
                        try {
                            listener.onAdLoaded(InterstitialAd.this);
                        } catch (Exception e) {
                            // A listener that throws from onAdLoaded, for example while calling
                            // show, is logged through ErrorHandler instead of failing the load.
                            ErrorHandler.handle(e);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onAdLoaded(InterstitialAd.this);
                                } catch (Exception e) {
                                    ErrorHandler.handle(e);
                                }
                            }
                        });
                    }
                }
    
                @Override
                public void onAdMute() {
                    // Mute and unmute go through the same delivery choice, so their order matches
                    // the order the impl raised them only among posted or only among inline calls.
                    if ( loadTimeout==0 && isMainThread() ) {
                        try {
                            listener.onAdMute(InterstitialAd.this);
                        } catch (Exception e) {
                            ErrorHandler.handle(e);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onAdMute(InterstitialAd.this);
                                } catch (Exception e) {
                                    ErrorHandler.handle(e);
                                }
                            }
                        });
                    }
                }
                
                @Override
                public void onAdUnmute() {
                    // Unmute uses the same delivery rule and exception handling as mute.
                    if ( loadTimeout==0 && isMainThread() ) {
                        try {
                            listener.onAdUnmute(InterstitialAd.this);
                        } catch (Exception e) {
                            ErrorHandler.handle(e);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onAdUnmute(InterstitialAd.this);
                                } catch (Exception e) {
                                    ErrorHandler.handle(e);
                                }
                            }
                        });
                    }
                }
    
                @Override
                public void onError(final AdError error) {
                    // error is final so the posted Runnable can read it after this method returns.
                    if ( loadTimeout==0 && isMainThread() ) {
                        try {
                            listener.onError(InterstitialAd.this, error);
                        } catch (Exception e) {
                            ErrorHandler.handle(e);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onError(InterstitialAd.this, error);
                                } catch (Exception e) {
                                    ErrorHandler.handle(e);
                                }
                            }
                        });
                    }
                }
    
                @Override
                public void onInterstitialDismissed() {
                    // Dismissal uses the same delivery rule; the impl's state is not touched here.
                    if ( loadTimeout==0 && isMainThread() ) {
                        try {
                            listener.onInterstitialDismissed(InterstitialAd.this);
                        } catch (Exception e) {
                            ErrorHandler.handle(e);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onInterstitialDismissed(InterstitialAd.this);
                                } catch (Exception e) {
                                    ErrorHandler.handle(e);
                                }
                            }
                        });
                    }
                }
    
                @Override
                public void onInterstitialDisplayed() {
                    // Display notifications follow the same inline-or-post rule as dismissal.
                    if ( loadTimeout==0 && isMainThread() ) {
                        try {
                            listener.onInterstitialDisplayed(InterstitialAd.this);
                        } catch (Exception e) {
                            ErrorHandler.handle(e);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onInterstitialDisplayed(InterstitialAd.this);
                                } catch (Exception e) {
                                    ErrorHandler.handle(e);
                                }
                            }
                        });
                    }
                }
    
                @Override
                public void onVideoEnd() {
                    // Video end is delivered by the same rule as video start.
                    if ( loadTimeout==0 && isMainThread() ) {
                        try {
                            listener.onVideoEnd(InterstitialAd.this);
                        } catch (Exception e) {
                            ErrorHandler.handle(e);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onVideoEnd(InterstitialAd.this);
                                } catch (Exception e) {
                                    ErrorHandler.handle(e);
                                }
                            }
                        });
                    }
                }
    
                @Override
                public void onVideoProgress(final int current, final int total) {
                    // current and total are captured as final so the posted Runnable reports the
                    // values from this event, not later ones.
                    if ( loadTimeout==0 && isMainThread() ) {
                        try {
                            listener.onVideoProgress(InterstitialAd.this, current, total);
                        } catch (Exception e) {
                            ErrorHandler.handle(e);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onVideoProgress(InterstitialAd.this, current, total);
                                } catch (Exception e) {
                                    ErrorHandler.handle(e);
                                }
                            }
                        });
                    }
                }
    
                @Override
                public void onVideoStart() {
                    // Video start follows the same rule as every other event in this bridge.
                    if ( loadTimeout==0 && isMainThread() ) {
                        try {
                            listener.onVideoStart(InterstitialAd.this);
                        } catch (Exception e) {
                            ErrorHandler.handle(e);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onVideoStart(InterstitialAd.this);
                                } catch (Exception e) {
                                    ErrorHandler.handle(e);
                                }
                            }
                        });
                    }
                }
            };
            
            // Replaces whatever listener the impl held before.
            adService.setListener(ialistener);
        }
    }

    /**
     * Decide whether interstitial ad should auto close when engaged.
     *
     * @param close True to close the interstitial ad when it is engaged.
     */
    public void setAutoCloseWhenEngaged(boolean close) {
        // The flag is passed to the impl's setAutoClose.
        adService.setAutoClose(close);
    }

    @Override
    public void setSize(Rect rect) {
        // Bounds go to the impl, and getSize reads them back from it.
        adService.setBounds(rect);
    }

    /**
     * Show interstitial ad.
     */
    public void show() {
        adService.show();
    }

    /**
     * Set the transition animation for showing interstitial ad.
     * @param enter The enter animation resource.
     * @param exit The exit animation resource.
     */
    public void show(int enter, int exit) {
        // Hands the two animation resources to setAnimations only; this overload does not call
        // adService.show().
        adService.setAnimations(enter, exit);
    }
}
