/*
 * Opens MyWeiyouActivity for a result under request code 10, so its reply reaches the post
 * activity's onActivityResult with that code.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class SendPostMyWeiyouListener implements View.OnClickListener {

final SendPostActivity activity;

SendPostMyWeiyouListener(SendPostActivity activity) 
{
	this.activity = activity;
}

@Override
public void onClick(View v) {
	activity.startActivityForResult(new Intent(activity.context,MyWeiyouActivity.class), 10);
}

}
