/*
 * Runnable whose run method starts the AnimationDrawable passed at construction, so the start can
 * be deferred by posting this task instead of calling start directly.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.drawable.AnimationDrawable;

class AboutAnimationRunner implements Runnable
{
  final AboutActivity activity;
  final AnimationDrawable animation;

  AboutAnimationRunner(AboutActivity activity, AnimationDrawable animation)
  {
    this.activity = activity;
    this.animation = animation;
  }

  @Override
  public void run()
  {
    this.animation.start();
  }
}
