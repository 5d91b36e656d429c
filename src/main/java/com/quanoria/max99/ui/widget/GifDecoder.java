/*
 * Turns a GIF stream into a list of bitmaps. read() decodes the stream with Movie, then samples
 * the animation every 100 ms and draws each moment into its own ARGB bitmap. getFrameCount and
 * getFrame then index that list. Each read() clears the list first, so a failed read leaves no
 * frames.
 */
package com.quanoria.max99.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an animated GIF and gives its frames as bitmaps, one every FRAME_DELAY ms of the
 * animation (a still image gives one frame).
 */
public class GifDecoder {

	public static final int STATUS_OK = 0;
	public static final int STATUS_OPEN_ERROR = 2;
	private static final int FRAME_DELAY = 100;

	private final List<Bitmap> frames = new ArrayList<Bitmap>();

	public int read(InputStream is) {
		frames.clear();
		Movie movie = is == null ? null : Movie.decodeStream(is);
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			return STATUS_OPEN_ERROR;
		}
		// A GIF that reports zero duration still gives one frame at time 0. A 250 ms GIF gives
		// frames at 0, 100 and 200.
		int duration = Math.max(movie.duration(), 1);
		for (int time = 0; time < duration; time += FRAME_DELAY) {
			Bitmap frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
			movie.setTime(time);
			movie.draw(new Canvas(frame), 0, 0);
			frames.add(frame);
		}
		return STATUS_OK;
	}

	public int getFrameCount() {
		return frames.size();
	}

	public Bitmap getFrame(int index) {
		return frames.get(index);
	}

	public int getDelay(int index) {
		return FRAME_DELAY;
	}
}
