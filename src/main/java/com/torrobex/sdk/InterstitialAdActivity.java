/* Stand-in for the ad SDK's interstitial screen: the same host as SplashAdActivity, which runs the page named by ACTIVITY_TYPE. */
package com.torrobex.sdk;

public class InterstitialAdActivity extends SplashAdActivity {
}
