/*
 * Advances a SwitchButton animation one frame per run and requests another frame until the
 * button's animating flag turns false.
 */
package com.quanoria.max99.ui.widget;

final class SwitchAnimationRunnable implements Runnable {

    final SwitchButton button;

    SwitchAnimationRunnable(SwitchButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // 动画进行中时逐帧推进
        if (button.animating) {
            button.doAnimationFrame();
            AnimationCompat.requestAnimationFrame(this);
        }
    }

}
