package com.quanoria.max99.ui.widget;

/**
 * Told where the sticky header's place holder lies once it is laid out.
 */
public interface StickyLayoutListener {

	void onStickyLayout(int stickyTop, int layoutOffset);
}
