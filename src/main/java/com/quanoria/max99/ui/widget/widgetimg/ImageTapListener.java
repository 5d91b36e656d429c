package com.quanoria.max99.ui.widget.widgetimg;

import com.quanoria.max99.ui.widget.OnViewTapListener;

/**
 * Told of a single tap on a PhotoView.
 */
public interface ImageTapListener extends OnViewTapListener {
}
