/*
 * Performs a click on a SwitchButton whenever this Runnable is executed.
 */
package com.quanoria.max99.ui.widget;

final class SwitchClickRunnable implements Runnable {

    final SwitchButton button;

    SwitchClickRunnable(SwitchButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // 执行点击
        button.performClick();
    }

}
