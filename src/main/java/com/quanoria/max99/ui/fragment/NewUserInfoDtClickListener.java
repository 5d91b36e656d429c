/*
 * Launches DtListActivity with no extras after resetting the static StorageUtils fields selfId,
 * dtId and dtName to empty strings. The reset runs before the launch, so the activity finds those
 * fields empty when it starts.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.app.StorageUtils;
import com.quanoria.max99.ui.activity.DtListActivity;

class NewUserInfoDtClickListener implements View.OnClickListener {
    final NewUserInfoFragment fragment;

    NewUserInfoDtClickListener(NewUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StorageUtils.selfId = "";
        StorageUtils.dtId = "";
        StorageUtils.dtName = "";
        fragment.startActivity(new Intent(fragment.getActivity(), DtListActivity.class));
    }
}
