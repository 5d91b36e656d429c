/*
 * An activity shell that forwards its lifecycle and back presses to an ActivityHost, which holds
 * the splash behaviour. The host is created in the constructor, before onCreate. onPause and
 * onResume report to I2WAPI before the host hears of them. onDestroy destroys the host and nulls
 * it, after which most callbacks skip it and back presses reach FragmentActivity.
 */
package com.torrobex.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elderix.sdk.ActivityHost;

public class SplashAdActivity extends FragmentActivity {
    private ActivityHost delegate = null;

    public SplashAdActivity() {
        delegate = new ActivityHost(this);
    }

    /**
     * Returns the host's event delegate, or null when the host is gone or the lookup throws.
     */
    public I2WAdEventDelegate getMultiOfferDelegate() {
        try {
            if (delegate != null) {
                return delegate.getEventDelegate();
            }
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        // While the delegate exists, back presses go to its onBackPressed and the default back
        // handling never runs. Only after onDestroy clears the delegate does super handle them.
        if (delegate != null) {
            delegate.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        delegate.onConfigurationChanged(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (delegate != null) {
            delegate.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        if (delegate != null) {
            // The host is destroyed before super.onDestroy, then nulled so any later callback
            // skips it.
            delegate.onDestroy();
            delegate = null;
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent i) {
        super.onNewIntent(i);
        if (delegate != null) {
            delegate.onNewIntent(i);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // I2WAPI is told of the pause after the framework's onPause but before the host's.
        I2WAPI.onActivityPause(this);
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        I2WAPI.onActivityResume(this);
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (delegate != null) {
            // The host writes its state into outState before super saves the bundle.
            delegate.onSaveState(outState);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop();
        }
    }
}
