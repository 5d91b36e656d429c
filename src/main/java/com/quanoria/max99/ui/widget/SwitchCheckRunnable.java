/*
 * Sets a SwitchButton's checked state to the value captured at construction, so the change can run
 * later as a task.
 */
package com.quanoria.max99.ui.widget;

class SwitchCheckRunnable implements Runnable {

    final SwitchButton button;
    final boolean checked;

    SwitchCheckRunnable(SwitchButton button, final boolean checked) {
        this.button = button;
        this.checked = checked;
    }

    @Override
    public void run() {
        button.setChecked(checked);
    }

}
