/*
 * Finishes the hosting activity on click, which closes this profile screen; getActivity() is used
 * without a null check, so the fragment must still be attached.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

class OtherInfo1BackClickListener implements View.OnClickListener {
    final OtherInfo1Fragment fragment;

    OtherInfo1BackClickListener(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
