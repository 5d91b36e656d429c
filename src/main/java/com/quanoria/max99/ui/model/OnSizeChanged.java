/*
 * Carries a new width and height with the previous width and height as ints, all 0 when the
 * no-argument constructor is used.
 */
package com.quanoria.max99.ui.model;

public class OnSizeChanged {

	private int width;

	private int height;

	private int oldWidth;

	private int oldHeight;

	public OnSizeChanged() {

	}

	/**
	 * The arguments run new width, new height, old width, old height, so new OnSizeChanged(1080,
	 * 720, 720, 1080) gives getWidth 1080 and getOldWidth 720.
	 */
	public OnSizeChanged(int w, int h, int oldw, int oldh) {
		this.width = w;
		this.height = h;
		this.oldHeight = oldh;
		this.oldWidth = oldw;
	}

	public int getHeight() {
		return height;
	}

	public int getOldHeight() {
		return oldHeight;
	}

	public int getOldWidth() {
		return oldWidth;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setOldHeight(int oldHeight) {
		this.oldHeight = oldHeight;
	}

	public void setOldWidth(int oldWidth) {
		this.oldWidth = oldWidth;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
