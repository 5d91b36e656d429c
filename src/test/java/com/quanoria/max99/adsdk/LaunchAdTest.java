package com.quanoria.max99.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.activity.GuideActivity;
import com.quanoria.max99.ui.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch ad slot: LoadingActivity's DisplayAd gets no fill from the SDK and the start goes on. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {

    @Test
    public void launchAdHasNoFillAndTheStartGoesOn() {
        AppDriver d = new AppDriver();
        Activity loading = d.launch();
        assertTrue(loading instanceof LoadingActivity);
        // The SDK answers on the main looper; no clock time passes, so the countdown has not ticked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = d.nextStarted();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }
}
