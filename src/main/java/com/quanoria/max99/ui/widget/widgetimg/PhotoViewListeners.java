/*
 * Groups PhotoView's listener types; OnViewTapListener adds nothing to the widget-level tap
 * listener.
 */
package com.quanoria.max99.ui.widget.widgetimg;

/**
 * Listeners of PhotoView.
 */
public final class PhotoViewListeners {

	public interface OnViewTapListener extends com.quanoria.max99.ui.widget.OnViewTapListener {
	}

	private PhotoViewListeners() {
	}
}
