/*
 * Runs runnables later on one shared static handler: both request methods wrap the runnable in a
 * message with code 1000, and the handler runs it once the delay has passed.
 */
package com.quanoria.max99.ui.widget;

import android.os.Handler;
import android.os.Message;

public class AnimationFrameHelper {

    /**
     * Built without a looper argument, so it binds to the looper of the thread that first loads
     * this class, and every runnable runs on that thread.
     */
    private static final Handler handler = new FrameHandler();

    public static void requestAnimationFrame(Runnable runnable) {

	Message msg = new Message();
	msg.what = 1000;
	msg.obj = runnable;

	handler.sendMessageDelayed(msg, 16);
    }

    public static void requestFrameDelay(Runnable runnable, long delay) {

	Message msg = new Message();
	msg.what = 1000;
	msg.obj = runnable;

	handler.sendMessageDelayed(msg, delay);
    }

    private static class FrameHandler extends Handler {

	public FrameHandler() {

	}

	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	    case 1000: {
		// A null runnable is dropped silently when its message arrives.
		if (msg.obj != null) {
		    ((Runnable) msg.obj).run();
		}
		break;
	    }
	    }
	}
    }
}
