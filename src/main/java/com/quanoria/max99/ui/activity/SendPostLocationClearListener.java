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
	activity.locationClearView.setVisibility(View.GONE);
	activity.locationView.setText("地理位置");
	activity.localLocation = "";
	// setCompoundDrawables draws nothing without bounds, so they come from the drawable's own
	// size.
	Drawable drawable = activity.getResources().getDrawable(R.drawable.n_location_btn);
	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	activity.locationView.setCompoundDrawables(drawable, null, null, null);
}

}
