/*
 * Hides the keyboard for the post editor and then shows the activity's pop-up list.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class SendPostPopListListener implements View.OnClickListener {

final SendPostActivity activity;

SendPostPopListListener(SendPostActivity activity) 
{
	this.activity = activity;
}

@Override
public void onClick(View v) {
	activity.hiddeKey(activity.et);
	activity.showpoplist();
}

}
