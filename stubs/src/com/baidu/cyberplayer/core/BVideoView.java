/*
 * Plain stand-in for the Baidu video player view (not served by any registry; the player engine is not
 * rebuilt): a view that lays out a video surface and hands playback on to android.media.MediaPlayer,
 * reporting its state and the callbacks prepared, completion, info and error (an error when
 * the source cannot be opened). Times are in seconds, as the app's callers expect.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Wraps one MediaPlayer at a time, guarded by the view's lock: setVideoPath and stopPlayback
 * release it, while start resumes a prepared player or builds one and prepares it asynchronously.
 * A prepare callback from a replaced player is ignored; otherwise a seek requested earlier, kept
 * in whole seconds, is applied and playback begins unless pause came first. Errors release the
 * player before the error listener runs, and the surface callbacks attach or detach the display as
 * it comes and goes.
 */
public class BVideoView extends FrameLayout implements SurfaceHolder.Callback {
	public interface OnPreparedListener {
		void onPrepared();
	}

	public interface OnCompletionListener {
		void onCompletion();
	}

	public interface OnErrorListener {
		boolean onError(int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(int what, int extra);
	}

	public interface OnPlayingBufferCacheListener {
		void onPlayingBufferCache(int percent);
	}

	private static String accessKey, secretKey;
	private SurfaceHolder holder;
	private MediaPlayer player;
	private String path;
	private boolean prepared, playWhenPrepared;
	private int pendingSeek = -1, decodeMode;
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;
	private OnInfoListener infoListener;

	public BVideoView(Context context) {
		this(context, null);
	}

	public BVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SurfaceView surface = new SurfaceView(context);
		surface.getHolder().addCallback(this);
		addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
	}

	public static void setAKSK(String ak, String sk) {
		accessKey = ak;
		secretKey = sk;
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		errorListener = listener;
	}

	public void setOnInfoListener(OnInfoListener listener) {
		infoListener = listener;
	}

	public void setDecodeMode(int mode) {
		decodeMode = mode;
	}

	public void showCacheInfo(boolean show) {
	}

	public synchronized void setVideoPath(String path) {
		release();
		this.path = path;
	}

	/** Opens the source on first start (prepared comes later); starts or resumes a prepared one. */
	public synchronized void start() {
		playWhenPrepared = true;
		if (prepared) {
			player.start();
			return;
		}
		if (player != null || path == null) {
			return;
		}
		final MediaPlayer mp = new MediaPlayer();
		player = mp;
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer p) {
				synchronized (BVideoView.this) {
					if (p != player) {
						return;
					}
					prepared = true;
					if (pendingSeek > 0) {
						p.seekTo(pendingSeek * 1000);
					}
					pendingSeek = -1;
					if (playWhenPrepared) {
						p.start();
					}
				}
				if (preparedListener != null) {
					preparedListener.onPrepared();
				}
			}
		});
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer p) {
				if (completionListener != null) {
					completionListener.onCompletion();
				}
			}
		});
		mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer p, int what, int extra) {
				fail(what, extra);
				return true;
			}
		});
		mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer p, int what, int extra) {
				return infoListener != null && infoListener.onInfo(what, extra);
			}
		});
		try {
			mp.setDataSource(getContext(), Uri.parse(path));
			if (holder != null) {
				mp.setDisplay(holder);
			}
			mp.prepareAsync();
		} catch (Exception e) {
			fail(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	private void fail(int what, int extra) {
		synchronized (this) {
			release();
		}
		if (errorListener != null) {
			errorListener.onError(what, extra);
		}
	}

	public synchronized void pause() {
		playWhenPrepared = false;
		if (prepared && player.isPlaying()) {
			player.pause();
		}
	}

	public void resume() {
		start();
	}

	public synchronized boolean isPlaying() {
		return prepared && player.isPlaying();
	}

	/** 0 until the source is prepared. */
	public synchronized int getDuration() {
		return prepared ? player.getDuration() / 1000 : 0;
	}

	public synchronized int getCurrentPosition() {
		return prepared ? player.getCurrentPosition() / 1000 : 0;
	}

	public synchronized void seekTo(double seconds) {
		if (prepared) {
			player.seekTo((int) (seconds * 1000));
		} else {
			pendingSeek = (int) seconds;
		}
	}

	public synchronized void stopPlayback() {
		release();
	}

	private void release() {
		if (player != null) {
			player.release();
		}
		player = null;
		prepared = false;
		playWhenPrepared = false;
		pendingSeek = -1;
	}

	@Override
	public synchronized void surfaceCreated(SurfaceHolder surfaceHolder) {
		holder = surfaceHolder;
		if (player != null) {
			player.setDisplay(surfaceHolder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public synchronized void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		holder = null;
		if (player != null) {
			player.setDisplay(null);
		}
	}
}
