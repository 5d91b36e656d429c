/*
 * Switches between the emoticon panel and the keyboard. When the panel is hidden, the keyboard is
 * closed and the panel is shown 100 ms later by SendPostToggleRunnable. Otherwise the panel is
 * hidden, the keyboard reopened and the emoticon icon restored.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.view.View;

import com.quanoria.max99.R;

class SendPostToggleListener implements View.OnClickListener {

final SendPostActivity activity;

SendPostToggleListener(SendPostActivity activity) 
{
	this.activity = activity;
}

@Override
public void onClick(View v) {
	if(activity.ll_face.getVisibility() == View.GONE){
		activity.hiddeKey(activity.et);
		// new Handler() binds to the looper of the calling thread, here the UI thread that
		// delivers the click.
		new Handler().postDelayed(new SendPostToggleRunnable(this), 100);
	}else{
		activity.ll_face.setVisibility(View.GONE);
		activity.showKey(activity.et);
		activity.img_face.setImageResource(R.drawable.send_post_emoji_bg);
	}
}

}
