/*
 * Finishes the hosting activity on click, closing the screen that holds OutWallFragment.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

class OutWallBackClickListener implements View.OnClickListener {
    final OutWallFragment fragment;

    OutWallBackClickListener(OutWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
