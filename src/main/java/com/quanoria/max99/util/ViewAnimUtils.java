/*
 * Runs short view animations: a near-instant scale up, or back down, around the view's center, and
 * a rotation about its center.
 */
package com.quanoria.max99.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

public class ViewAnimUtils {

    public static void largerView(View v, float dx) {
        if (v != null) {
            //将图片层级提到顶层，防止被覆盖
            v.bringToFront();
            // The factor grows the width by dx pixels: width 200 and dx 50 give 1.25. The
            // bringToFront call above keeps the enlarged view drawn over its siblings.
            scaleView(v, dx / v.getWidth() + 1);
        }
    }

    public static void restoreLargerView(View v, float dx) {

        if (v != null) {
            // Passing the same factor negated makes scaleView animate from 1.25 back to 1, so dx
            // and the width must match the enlarging call.
            scaleView(v, -1 * (dx / v.getWidth() + 1));
        }
    }
    
    public static void playRotateAnimation(View v, long duration, int rotatime, int rorotatmodetime) {

		AnimationSet localAnimationSet = new AnimationSet(true);
		RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, 360.0F,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		localRotateAnimation.setDuration(duration);
		// rotatime is the repeat count, and rorotatmodetime is an Animation repeat mode such as
		// RESTART or REVERSE.
		localRotateAnimation.setRepeatCount(rotatime);
		localRotateAnimation.setRepeatMode(rorotatmodetime);
		localRotateAnimation.setInterpolator(v.getContext(),
				android.R.anim.decelerate_interpolator);
		localAnimationSet.addAnimation(localRotateAnimation);
		v.startAnimation(localAnimationSet);
	}

    /**
     * 正数放大到该比例，负数则从该比例（取绝对值）还原
     */
    private static void scaleView(View v, float _dx) {
        // A factor of 0 starts no animation. A positive factor scales from 1 up to it, and a
        // negative one scales from its absolute value back to 1.
        if (_dx != 0) {
            //生成动画对象
            ScaleAnimation animation;
            if (_dx > 0){
                animation = new ScaleAnimation(1, _dx, 1, _dx, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
            }else {
                animation = new ScaleAnimation(_dx * -1, 1, _dx * -1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
            }

            // The 1 ms duration makes the change effectively immediate, and fillAfter keeps the
            // end scale once it finishes.
            animation.setDuration(1);//设置动画持续时间
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            //动画完成时是否留在动画完成的那一帧状态。（比如图片缩放了，如果不设置setFillAfter(true)，那么在动画结束后图片仍然还是原来的大小）
            animation.setFillAfter(true);
            //在View上运行动画
            v.startAnimation(animation);
        }
    }
}
