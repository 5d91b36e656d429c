package com.quanoria.max99.ui.widget.widgetimg;

import android.content.Context;
import android.util.AttributeSet;

import com.quanoria.max99.ui.widget.ZoomDoubleTapImageView;

/**
 * Zoomable image view of the image viewer screens.
 */
public class PhotoView extends ZoomDoubleTapImageView {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
