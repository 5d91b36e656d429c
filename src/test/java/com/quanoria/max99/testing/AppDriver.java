package com.quanoria.max99.testing;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.stub.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as Android would: the backend stand-in is started and the proxy set,
 * activities that the app starts are created in turn, and the main looper and background work run.
 */
public class AppDriver {

    /** Waits for a condition last this many times the time a test gives, so a slow or busy machine still passes. */
    static final long SLACK = Long.getLong("driver.slack", 3L);

    public final BackendServer backend;
    public final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    public final java.util.Map<Class<? extends Service>, Service> services = new java.util.HashMap<>();

    public AppDriver() {
        try {
            // A new process for each test: no subscriber of an earlier test's screens stays on the event bus.
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ButterKnife's click debounce re-enables itself through a posted runnable that an earlier test's end drops.
            java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
            // A fresh install: the API client is built anew, so no earlier test's open HTTP cache answers this one.
            java.lang.reflect.Field api = com.quanoria.max99.http.QuanoriaApiClient.class.getDeclaredField("instance");
            api.setAccessible(true);
            api.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            backend = BackendServer.startWithProxy();
            settlePreviousTest();
            backend.reset();
            // ... and holds no reply that an earlier test's first loads cached (QuanoriaApiClient's 12-hour cache).
            java.io.File[] cached = new java.io.File(com.quanoria.max99.storage.Constants.ROOT_PATH, "service_api").listFiles();
            for (java.io.File f : cached == null ? new java.io.File[0] : cached) {
                f.delete();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The device: it has a phone id, and its media player opens every source, which lasts a second. The app's own
        // media, opened by file descriptor or as a raw resource (the guide loops both), lasts an hour: Robolectric's
        // player queues a looping source's next event twice on each loop, which fills the looper within seconds.
        shadowOf((android.telephony.TelephonyManager) app().getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        DataSource.setFileDescriptorTransform((fd, offset) -> "descriptor");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("descriptor"), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/"
                + com.quanoria.max99.R.raw.bgm), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // Native graphics looks up its classes on the first decode from a file: done here, on the test thread, a later
        // decode on a background thread (the image loaders, BitmapTask) can't abort the JVM.
        java.io.File png = new java.io.File(app().getCacheDir(), "warm-up.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        android.graphics.BitmapFactory.decodeFile(png.getPath());
        startServices();
    }

    /**
     * Lets replies to an earlier test's requests arrive and be handled before this test starts, so that they don't
     * reach this test's screens (one JVM runs the tests one after another; a device would have ended that process).
     */
    private void settlePreviousTest() {
        long end = System.currentTimeMillis() + 3000;
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        while ((backend.inFlight.get() > 0 || pool.getActiveCount() > 0) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        try {
            ShadowLooper.idleMainLooper();
        } catch (RuntimeException staleWindow) {
            // a reply of the earlier test touched a window that test had left
        }
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launcher);
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            ComponentName c = intent.getComponent();
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(c.getClassName());
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity(type, intent).setup();
            createSurfaces(ctl.get().getWindow().getDecorView());
            opened.add(ctl);
            System.out.println("opened: " + type.getName());
            return ctl.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and lets background requests finish, for about the given time. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            startServices();
            destroyFinished();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (System.currentTimeMillis() < end);
    }

    /** Tells each SurfaceView's callbacks that its surface exists, as the window system does when it lays out. */
    static void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
                c.surfaceCreated(holder);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Creates and starts each service that the app asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    public void startServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                if (!services.containsKey(type)) {
                    services.put(type, Robolectric.buildService(type, intent).create().get());
                }
                services.get(type).onStartCommand(intent, 0, services.size());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Takes each activity that called finish() through pause, stop and destroy, as Android would. */
    public void destroyFinished() {
        for (ActivityController<? extends Activity> ctl : opened) {
            Activity a = ctl.get();
            if (a.isFinishing() && !a.isDestroyed()) {
                ctl.pause().stop().destroy();
            }
        }
    }

    /** The controller of an activity that this driver opened, to re-create it or hand it an intent as Android would. */
    public ActivityController<? extends Activity> controller(Activity a) {
        for (ActivityController<? extends Activity> ctl : opened) {
            if (ctl.get() == a) {
                return ctl;
            }
        }
        throw new AssertionError("not opened here: " + a);
    }

    /** Runs until `until` returns true or the time is up; returns its last answer. */
    public boolean runUntil(java.util.function.BooleanSupplier until, long millis) {
        long end = System.currentTimeMillis() + millis * SLACK;
        while (!until.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            run(50);
        }
        return true;
    }

    /** The next activity that the app asked to start, or null. */
    public Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Opens the next activity that the app asked to start (waiting up to the given time), or returns null. */
    public Activity openNext(long millis) {
        long end = System.currentTimeMillis() + millis * SLACK;
        Intent next;
        while ((next = nextStarted()) == null && System.currentTimeMillis() < end) {
            run(50);
        }
        return next == null ? null : start(next);
    }

    /** Saves a picture of the activity's window as target/screens/NAME.png, for a person to look at. */
    public static void shot(Activity a, String name) {
        View root = a.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(root.getWidth(), 1),
                Math.max(root.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File dir = new java.io.File("target/screens");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows a pull-to-refresh list shows, without its header and footer rows. */
    public static int rows(PullToRefreshListView list) {
        ListView l = list.getRefreshableView();
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** Scrolls to the last row, then drags upwards past the threshold: the "load more" gesture. */
    public static void pullUp(PullToRefreshListView list) {
        ListView l = list.getRefreshableView();
        for (int i = 0; i < 50 && l.canScrollVertically(1); i++) {
            l.scrollListBy(l.getHeight());
        }
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 700, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    /** Taps the view as a person would: a frame passes first (the screen as a person sees it), then it must be tappable. */
    public static void tap(View v) {
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTappable(v);
        v.performClick();
    }

    /** The text a person reads there: the view must be shown and have a height. */
    public static String seen(android.widget.TextView t) {
        if (!t.isShown() || t.getHeight() <= 0) {
            throw new AssertionError("not shown: " + t.getText());
        }
        return t.getText().toString();
    }

    /** Fails unless a person could see and tap the view: shown, inside its window, and at least a finger's size. */
    public static void assertTappable(View v) {
        android.graphics.Rect seen = new android.graphics.Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(seen) || seen.width() < 20 || seen.height() < 20) {
            throw new AssertionError((v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId())) + " can't be tapped: shown "
                    + v.isShown() + ", visible part " + seen.toShortString());
        }
    }
}
