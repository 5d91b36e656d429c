/*
 * Opens ModifyActivity on click without any extras or checks, so the activity gets no data from
 * this fragment.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.ModifyActivity;

class OtherInfoModifyClickListener implements View.OnClickListener {
    final OtherInfoFragment fragment;

    OtherInfoModifyClickListener(OtherInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ModifyActivity.class));
    }
}
