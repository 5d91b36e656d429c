/*
 * Drives each public ad SDK entry point under Robolectric and checks that it ends in its no-ad
 * outcome. Before every test, setUp builds a resumed Activity and initializes I2WAPI with its
 * application. A test then makes the SDK call and drains the main looper with idle(). It asserts
 * on the events list that its listeners fill, on the views or objects returned, or on whether a
 * host activity finished. Load results arrive only when the looper is drained, so each test keeps
 * the order: call, idle, then assert.
 */
package com.quanoria.max99.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elderix.sdk.AdServiceProxy;
import com.torrobex.sdk.ActivityType;
import com.torrobex.sdk.Ad;
import com.torrobex.sdk.AdError;
import com.torrobex.sdk.AdListener;
import com.torrobex.sdk.BannerAD;
import com.torrobex.sdk.BannerADHelper;
import com.torrobex.sdk.ContentADHelper;
import com.torrobex.sdk.DeferStreamAdapter;
import com.torrobex.sdk.DisplayAd;
import com.torrobex.sdk.FixPositionStreamAdapter;
import com.torrobex.sdk.FixPositionStreamConverter;
import com.torrobex.sdk.FlipADDeferHelper;
import com.torrobex.sdk.FlipADHelper;
import com.torrobex.sdk.I2WAPI;
import com.torrobex.sdk.InterstitialAd;
import com.torrobex.sdk.InterstitialAdActivity;
import com.torrobex.sdk.SplashAD;
import com.torrobex.sdk.SplashAdActivity;
import com.torrobex.sdk.StreamHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each public entry of the ad SDK runs from its call to its no-ad result: no ad network answers here. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkEntriesTest {

    /**
     * Context for every SDK object; a fresh resumed activity is built for each test in setUp.
     */
    private Activity activity;
    /**
     * Listeners append "loaded" or "error <code>" here, so toString gives e.g. "[error N]". JUnit
     * 4 makes a new instance per test, so the list starts empty each time.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume before any SDK call is made.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs in setUp so every test starts from an initialized API on the application context.
        I2WAPI.init(activity.getApplication(), false);
    }

    private void idle() {
        // Runs every task already due on the paused main looper without moving the clock, which is
        // when SDK callbacks posted from a load get delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the load outcome is recorded; the click, impression, mute and video callbacks are
     * ignored, so the list shows just success or the error code.
     */
    private AdListener recorder() {
        return new AdListener() {
            public void onAdLoaded(Ad ad) { events.add("loaded"); }
            public void onError(Ad ad, AdError error) { events.add("error " + error.getErrorCode()); }
            public void onAdClicked(Ad ad) { }
            public void onAdImpression(Ad ad) { }
            public void onAdMute(Ad ad) { }
            public void onAdUnmute(Ad ad) { }
            public void onVideoStart(Ad ad) { }
            public void onVideoEnd(Ad ad) { }
            public void onVideoProgress(Ad ad, int current, int total) { }
        };
    }

    @Test
    public void displayAdReportsNoFillLaterOnTheMainLooper() {
        // The calls LoadingActivity makes.
        I2WAPI.onActivityResume(activity);
        I2WAPI.onActivityPause(activity);
        DisplayAd ad = new DisplayAd(activity, "LAUNCH_SCREEN");
        ad.setAdListener(recorder());
        ad.setWidth(480);
        ad.loadAd();
        // Nothing is reported synchronously: the no-fill result is posted to the main looper and
        // only lands after idle().
        assertTrue(events.isEmpty());
        idle();
        // Exactly one error with the no-fill code and no "loaded" entry.
        assertEquals("[error " + AdError.NO_FILL_ERROR.getErrorCode() + "]", events.toString());
        assertNull(ad.getView());
    }

    @Test
    public void interstitialReportsNoFill() {
        InterstitialAd ad = new InterstitialAd(activity, "INTERSTITIAL");
        final Ad[] seen = new Ad[1];
        ad.setAdListener(new InterstitialAd.InterstitialAdListener() {
            public void onAdClicked(Ad a) { }
            public void onAdImpression(Ad a) { }
            public void onAdLoaded(Ad a) { events.add("loaded"); }
            public void onAdMute(Ad a) { }
            public void onAdUnmute(Ad a) { }
            // Keeps the Ad passed to onError so the test can check it is the same object that was
            // loaded.
            public void onError(Ad a, AdError error) { seen[0] = a; events.add("error " + error.getErrorCode()); }
            public void onInterstitialDismissed(Ad a) { }
            public void onInterstitialDisplayed(Ad a) { }
            public void onVideoEnd(Ad a) { }
            public void onVideoProgress(Ad a, int current, int total) { }
            public void onVideoStart(Ad a) { }
        });
        ad.loadAd(3000);
        idle();
        assertEquals("[error " + AdError.NO_FILL_ERROR.getErrorCode() + "]", events.toString());
        assertSame(ad, seen[0]);
    }

    @Test
    public void splashWithoutAdReportsLoadFailed() {
        SplashAD splash = new SplashAD(activity, ActivityType.SINGLE_OFFER);
        splash.setListener(new SplashAD.SplashAdListener() {
            public void onLoaded() { events.add("loaded"); }
            public void onLoadFailed() { events.add("failed"); }
            public void onClosed() { events.add("closed"); }
        });
        // Establishes the precondition: no splash ad is available for this slot, so the SplashAD
        // below has nothing to show.
        assertNull(AdServiceProxy.loadSplashAd(activity, "SPLASH", false, 0));
        splash.setup(null, "sid", "SPLASH", true);
        splash.show();
        idle();
        // The listener gets onLoadFailed twice and never onLoaded or onClosed; the exact list pins
        // that count.
        assertEquals("[failed, failed]", events.toString());
        // No activity was started, so show() opened no ad screen.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void adHostActivityClosesWhenNoOfferIsServed() {
        // The activity type travels as the enum's ordinal in an int extra.
        Intent intent = new Intent(activity, InterstitialAdActivity.class).putExtra("ACTIVITY_TYPE", ActivityType.SINGLE_OFFER.ordinal());
        Activity host = Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup().get();
        // Finishing right after setup means the host closed itself during its own lifecycle
        // because it had no offer.
        assertTrue(host.isFinishing());
    }

    @Test
    public void bannerContentAndFlipHelpersServeNothing() {
        // requestAD returns a banner view even with no ad; it simply stays empty, as the child
        // count checks below show.
        BannerAD banner = new BannerADHelper(activity, "BANNER").requestAD();
        assertNotNull(banner);
        FlipADHelper flip = new FlipADHelper(activity, "FLIP");
        ContentADHelper content = new ContentADHelper(activity, "CONTENT");
        idle();
        assertEquals(0, banner.getChildCount());
        assertEquals(0, flip.requestAD(1).getChildCount());
        // With nothing loaded, consume has no flip ad to hand over.
        assertNull(flip.consume());
        assertNull(content.requestAD(1));
        flip.destroy();
        content.destroy();
    }

    @Test
    public void streamHelperAndAdapterServeNoAd() {
        StreamHelper helper = new StreamHelper(activity, "STREAM");
        assertNull(helper.getAD(3));
        idle();
        // The helper may leave its added-position list null or empty; either one means no ad was
        // placed.
        assertTrue(helper.getAddedPosition() == null || helper.getAddedPosition().isEmpty());
        // A minimal adapter with ten rows and no views; onADLoaded keeps the index it is given,
        // and the minimum ad position is 1.
        DeferStreamAdapter adapter = new DeferStreamAdapter(activity, "STREAM") {
            public int getDefaultMinPosition(int viewCount) {
                return 1;
            }

            public int onADLoaded(int index, Ad ad) {
                return index;
            }

            public int getCount() {
                return 10;
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                return null;
            }
        };
        View view = adapter.getAD(5);
        idle();
        assertNull(view);
        // Position 5 was asked for an ad but none arrived, so it is not marked as an ad row.
        assertEquals(false, adapter.isAd(5));
    }
    @Test
    public void multiOfferSplashHostClosesWithoutInterstitialListener() {
        // No offers to page: the build fails into onError, the way out that close and back take too.
        Intent intent = new Intent(activity, SplashAdActivity.class).putExtra("ACTIVITY_TYPE", ActivityType.MULTI_OFFER.ordinal());
        // MULTI_OFFER with no offers to page ends in onError during setup; back is pressed as
        // well, and the host must finish in either case.
        SplashAdActivity host = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void splashHostFixedStreamAndDeferredFlipServeNoAd() {
        Intent intent = new Intent(activity, SplashAdActivity.class).putExtra("ACTIVITY_TYPE", ActivityType.SINGLE_OFFER.ordinal());
        // A SINGLE_OFFER splash host with nothing to show finishes itself, as the interstitial
        // host does.
        assertTrue(Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get().isFinishing());

        FixPositionStreamConverter converter = new FixPositionStreamConverter(activity, "STREAM");
        // Request info is built for position 3 even though no ad will come.
        assertNotNull(converter.getRequestInfo(3));
        FixPositionStreamAdapter adapter = new FixPositionStreamAdapter(activity, "STREAM") {
            public int onADLoaded(int index, Ad ad) {
                return index;
            }

            public int getCount() {
                return 10;
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                return null;
            }
        };
        // Asked before and again after the looper drains: the fixed-position adapter has no ad at
        // either time.
        assertNull(adapter.getAD(3));
        FlipADDeferHelper flip = new FlipADDeferHelper(activity, "FLIP");
        assertNull(flip.getAD(1));
        idle();
        assertNull(adapter.getAD(3));
        assertNull(flip.getAD(1));
        // Since getAD returned nothing, position 1 is not treated as a flip ad.
        assertTrue(!flip.isFlipAd(1));
        flip.destroy();
    }
}
