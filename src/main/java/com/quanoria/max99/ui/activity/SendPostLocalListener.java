/*
 * Opens LocalActivity for a result under request code 1, so its reply reaches the post activity's
 * onActivityResult with that code.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class SendPostLocalListener implements View.OnClickListener {

final SendPostActivity activity;

SendPostLocalListener(SendPostActivity activity) 
{
	this.activity = activity;
}

@Override
public void onClick(View v) {
	activity.startActivityForResult(new Intent(activity.context,LocalActivity.class), 1);
}

}
