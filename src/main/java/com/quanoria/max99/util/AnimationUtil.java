/*
 * Scales views about their centre with near-instant scale animations that stay applied, and spins
 * views a full turn about their centre. largerView turns a pixel growth into a ratio of the view's
 * width. restoreLargerView recomputes that ratio and negates it, and applyScale reads a negative
 * ratio as "scale from this size back to 1". Both calls therefore need the same deltaSize and an
 * unchanged view width.
 */
package com.quanoria.max99.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

public class AnimationUtil
{

    /**
     * 播放缩放动画
     */
    private static void applyScale(View view, float ratio)
    {
        if (0 == ratio)
            return;
        ScaleAnimation scale = null;
        // A positive ratio runs from normal size to ratio. A negative one runs from its absolute
        // value back to 1, so -1.1 animates from 1.1 down to normal. Both pivots are 0.5 of the
        // view itself, which is its centre.
        if (ratio > 0)
            scale = new ScaleAnimation(1f, ratio, 1f, ratio,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        else
            scale = new ScaleAnimation(-1f * ratio, 1f, -1f * ratio, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

        // A one-millisecond duration makes the scale an effective jump. Fill-after keeps the final
        // scale once it ends, since an animation does not change the layout size.
        scale.setDuration(1);
        scale.setInterpolator(new AccelerateDecelerateInterpolator());
        scale.setFillAfter(true);
        view.startAnimation(scale);
    }

    /**
     * 将视图放大相应的倍数
     */
    public static void largerView(View view, float deltaSize)
    {
        if (null == view)
            return;

        // Raised first so the enlarged view draws over its siblings.
        view.bringToFront();
        // For example, a width of 200 and a deltaSize of 20 give 1 + 20/200 = 1.1.
        float ratio = 1f + deltaSize / view.getWidth();
        applyScale(view, ratio);
    }

    /**
     * 按时间播放旋转动画
     *
     * @param view
     *            视图
     * @param duration
     *            持续时间
     * @param repeatCount
     *            重复的次数
     * @param repeatMode
     *            重复模式
     */
    public static void playRotateAnimation(View view, long duration, int repeatCount, int repeatMode)
    {
        AnimationSet animationSet = new AnimationSet(true);
        // The view turns from 0 to 360 degrees about its centre. Repeat count and mode are passed
        // straight through, so the caller chooses a finite or endless spin.
        RotateAnimation rotateAnim =
                new RotateAnimation(0.0f, 360.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(duration);
        rotateAnim.setRepeatCount(repeatCount);
        rotateAnim.setRepeatMode(repeatMode);
        rotateAnim.setInterpolator(view.getContext(), android.R.anim.decelerate_interpolator);
        animationSet.addAnimation(rotateAnim);
        view.startAnimation(animationSet);
    }

    /**
     * 将放大过的视图还原到原来的尺寸
     *
     * @param deltaSize 原来放大的尺寸
     */
    public static void restoreLargerView(View view, float deltaSize)
    {
        if (null == view)
            return;
        float ratio = 1f + deltaSize / view.getWidth();
        // Gives -1.1 for the example above, which takes the view from 1.1 back to normal size.
        applyScale(view, ratio * -1);
    }
}
