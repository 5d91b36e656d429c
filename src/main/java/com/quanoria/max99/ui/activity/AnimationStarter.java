package com.quanoria.max99.ui.activity;

import android.graphics.drawable.AnimationDrawable;

/**
 * Starts the given frame animation when run. Being a Runnable, it can be posted.
 */
class AnimationStarter implements Runnable {
   final AnimationDrawable drawable;
   final SingleWebViewActivity activity;

   AnimationStarter(SingleWebViewActivity activity, AnimationDrawable drawable) {
      this.activity = activity;
      this.drawable = drawable;
   }

   @Override
   public void run() {
      this.drawable.start();
   }
}
