/*
 * Clears the chosen location. It hides the clear button, restores the placeholder label, empties
 * the activity's local field and resets the label's left icon.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.quanoria.max99.R;

class SendPostLocationClearListener implements View.OnClickListener {

final SendPostActivity activity;

SendPostLocationClearListener(SendPostActivity activity) 
{
	this.activity = activity;
}

@Override
public void onClick(View v) {
	activity.tv_del.setVisibility(View.GONE);
	activity.tv_local.setText("地理位置");
	activity.local = "";
	Drawable drawable = activity.getResources().getDrawable(R.drawable.n_location_btn);
	// setCompoundDrawables draws nothing for a drawable without bounds, so its bounds are first
	// set to its minimum size.
	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	activity.tv_local.setCompoundDrawables(drawable, null, null, null);
}

}
