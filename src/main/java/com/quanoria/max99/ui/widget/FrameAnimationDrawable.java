/*
 * Builds a frame-by-frame drawable from decoded GIF frames and steps through them with its own
 * frame cursor rather than the base class's playback. Each constructor turns every decoded bitmap
 * into a BitmapDrawable with square bounds of side AppConfig.emojiSize and adds it with that
 * frame's delay. Callers read the current frame with getDrawable and its delay with
 * getFrameDuration, then call nextFrame to move on, which also notifies the listener so the owner
 * can redraw.
 */
package com.quanoria.max99.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.quanoria.max99.storage.AppConfig;

import java.io.InputStream;

public class FrameAnimationDrawable extends AnimationDrawable {
    private UpdateListener listener;
    private int currentFrame = 0;

    /**
     * Takes a decoder that has already read its data; context must be an Activity, because it is
     * cast to one for every frame.
     */
    public FrameAnimationDrawable(Context context, GifDecoder decoder, UpdateListener listener) {
        // 初始化各帧
        this.listener = listener;

        for (int i = 0; i < decoder.getFrameCount(); i++) {
            Bitmap bitmap = decoder.getFrame(i); // 得到每一帧
            BitmapDrawable drawable = new BitmapDrawable(bitmap); // 转换为Drawable
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            drawable.setBounds(0, 0, AppConfig.emojiSize, AppConfig.emojiSize);
            this.addFrame(drawable, decoder.getDelay(i));
            // The drawable's own bounds are set once, at the first frame, to the same square every
            // frame gets.
            if (i == 0) {
                setBounds(0, 0, AppConfig.emojiSize, AppConfig.emojiSize);
            }
        }
    }

    /**
     * Reads the GIF from the stream itself; frame and drawable bounds sit 10 px lower than in the
     * other constructor, so emojiSize 40 gives (0,10,40,50).
     */
    public FrameAnimationDrawable(Context context, InputStream is, UpdateListener listener) {
        // 初始化各帧
        this.listener = listener;
        GifDecoder decoder = new GifDecoder();
        decoder.read(is);

        for (int i = 0; i < decoder.getFrameCount(); i++) {
            Bitmap bitmap = decoder.getFrame(i); // 得到每一帧
            BitmapDrawable drawable = new BitmapDrawable(bitmap); // 转换为Drawable
            drawable.setBounds(0, 10, AppConfig.emojiSize, AppConfig.emojiSize + 10);
            this.addFrame(drawable, decoder.getDelay(i));
            if (i == 0) {
                setBounds(0, 10, AppConfig.emojiSize, AppConfig.emojiSize + 10);
            }
        }
    }

    public Drawable getDrawable() {
        return getFrame(currentFrame);
    }

    public int getFrameDuration() {
        return getDuration(currentFrame);
    }

    public void nextFrame() {
        // Wraps to 0 after the last frame, so with 3 frames the cursor goes 0,1,2,0; at least one
        // frame is needed, since with none the modulo throws ArithmeticException.
        currentFrame = (currentFrame + 1) % getNumberOfFrames();
        if (listener != null) {
            listener.update();
        }
    }

    public interface UpdateListener {
        public void update();
    }

}
