/*
 * Runnable that clears any running or filled-after animation on the view held by the given
 * fragment.
 */
package com.quanoria.max99.util;

class ClearAnimationRunnable implements Runnable {
    final QSQDialogFragment fragment;

    ClearAnimationRunnable(QSQDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.view.clearAnimation();
    }
}
