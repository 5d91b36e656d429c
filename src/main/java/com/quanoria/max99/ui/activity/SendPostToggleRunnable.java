/*
 * Runs after SendPostToggleListener's delay, showing the emoticon panel and switching its icon to
 * the alternate image through the listener's activity.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.R;

class SendPostToggleRunnable implements Runnable {

final SendPostToggleListener listener;

SendPostToggleRunnable(SendPostToggleListener listener) 
{
	this.listener = listener;
}

@Override
public void run() {
	listener.activity.ll_face.setVisibility(View.VISIBLE);
	listener.activity.img_face.setImageResource(R.drawable.send_post_emoji_bg2);
}

}
