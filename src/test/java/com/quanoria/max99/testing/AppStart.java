package com.quanoria.max99.testing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app as Android would start it - the manifest's application, then the
 * launcher activity, then each screen that it opens in turn - against the backend stand-in, prints each activity
 * that opens, and saves a picture of the last screen as target/last-screen.png. Not a test: surefire runs it
 * only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        Activity last = driver.launch();
        driver.run(500);
        Activity next;
        while ((next = driver.openNext(Long.getLong("start.wait", 6000L))) != null) {
            last = next;
            driver.run(1500);
        }
        driver.run(1500);
        View root = last.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/last-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen: " + last.getClass().getName() + " -> target/last-screen.png");
    }
}
