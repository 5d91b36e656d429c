/*
 * Opens DtListActivity for the profile's user. No intent extras are used, so the nickname, an
 * empty dtId and the fragment's userId are written to static StorageUtils fields before the
 * activity starts.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.app.StorageUtils;
import com.quanoria.max99.ui.activity.DtListActivity;

class OtherInfo1DynamicClickListener implements View.OnClickListener {
    final OtherInfo1Fragment fragment;

    OtherInfo1DynamicClickListener(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StorageUtils.dtName = fragment.userItem.getNickname();
        StorageUtils.dtId = "";
        StorageUtils.selfId = fragment.userId;
        fragment.startActivity(new Intent(fragment.getActivity(), DtListActivity.class));
    }
}
