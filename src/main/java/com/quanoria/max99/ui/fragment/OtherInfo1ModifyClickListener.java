/*
 * Opens ModifyActivity, passing the fragment's zoneJson as the "str" extra, so it carries the last
 * zone response stored by OtherInfo1MessageHandler.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.ModifyActivity;

class OtherInfo1ModifyClickListener implements View.OnClickListener {
    final OtherInfo1Fragment fragment;

    OtherInfo1ModifyClickListener(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ModifyActivity.class);
        intent.putExtra("str", fragment.zoneJson);
        fragment.startActivity(intent);
    }
}
