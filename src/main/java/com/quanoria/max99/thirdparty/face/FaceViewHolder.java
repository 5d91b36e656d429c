/*
 * Keeps the TextView of one face grid cell together with the FaceAdapter it belongs to.
 */
package com.quanoria.max99.thirdparty.face;

import android.widget.TextView;

class FaceViewHolder {
	public TextView textView;
	final FaceAdapter adapter;
	FaceViewHolder(FaceAdapter faceAdapter) {
		this.adapter = faceAdapter;
	}
}
