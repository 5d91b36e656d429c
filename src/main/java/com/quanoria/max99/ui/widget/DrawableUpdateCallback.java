package com.quanoria.max99.ui.widget;

/**
 * Told when an animated drawable has a new frame to show (update()).
 */
public interface DrawableUpdateCallback extends FrameAnimationDrawable.UpdateListener {
}
