/*
 * Opens DtListActivity for the profile's user once the profile has loaded. With no intent extras,
 * the nickname, an empty dtId and the fragment's userId go through static StorageUtils fields,
 * which must be set before the start.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.app.StorageUtils;
import com.quanoria.max99.ui.activity.DtListActivity;

class OtherInfoDynamicClickListener implements View.OnClickListener {
    final OtherInfoFragment fragment;

    OtherInfoDynamicClickListener(OtherInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.user != null) {
            StorageUtils.dtName = fragment.user.getNickname();
            StorageUtils.dtId = "";
            StorageUtils.selfId = fragment.userId;
            fragment.startActivity(new Intent(fragment.getActivity(), DtListActivity.class));
        }
    }
}
