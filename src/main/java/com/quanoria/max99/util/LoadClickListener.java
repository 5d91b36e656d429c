/*
 * Click listener that forwards every click, with the clicked view, to the fragment's load method.
 */
package com.quanoria.max99.util;

import android.view.View;

class LoadClickListener implements View.OnClickListener {
    final QSQLoadDialogFragment fragment;

    LoadClickListener(QSQLoadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.load(v);
    }
}
