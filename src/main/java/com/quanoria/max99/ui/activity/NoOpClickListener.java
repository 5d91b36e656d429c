/*
 * Click listener that does nothing. CollAdapter passes it to FaceManager when it renders item
 * content.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final CollAdapter adapter;
	NoOpClickListener(CollAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		
	}
}
