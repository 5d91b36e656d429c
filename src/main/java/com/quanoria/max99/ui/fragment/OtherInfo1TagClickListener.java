/*
 * Opens TagListActivity for the profile's user. The activity gets no extras, so the nickname and
 * the fragment's userId are written to static StorageUtils fields before it starts; userItem must
 * already be loaded.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.app.StorageUtils;
import com.quanoria.max99.ui.activity.TagListActivity;

class OtherInfo1TagClickListener implements View.OnClickListener {
    final OtherInfo1Fragment fragment;

    OtherInfo1TagClickListener(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), TagListActivity.class);
        StorageUtils.nickName = fragment.userItem.getNickname();
        StorageUtils.uid = fragment.userId;

        fragment.startActivity(intent);
    }
}
