/*
 * Hands a finished ThumbLoadThread result to its callback, passing the image URL as the single
 * extra parameter. ThumbLoadThread posts it to activity.handler.
 */
package com.quanoria.max99.ui.activity;

class ThumbLoadCallbackRunnable implements Runnable {
    final ThumbLoadThread thread;

    ThumbLoadCallbackRunnable(ThumbLoadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.callback.imageLoad(thread.imageView, thread.bitmap, thread.imageUrl);
    }
}
