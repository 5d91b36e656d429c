package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.app.StorageUtils;
import com.quanoria.max99.ui.activity.TagListActivity;

class OtherInfoTagClickListener implements View.OnClickListener {
    final OtherInfoFragment fragment;

    OtherInfoTagClickListener(OtherInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignored until the profile loads. Here the tag list user id comes from user, not from
        // the userId field.
        if (fragment.user != null) {
            Intent intent = new Intent(fragment.getActivity(), TagListActivity.class);
            StorageUtils.nickName = fragment.user.getNickname();
            StorageUtils.uid = fragment.user.getId();
            fragment.startActivity(intent);
        }
    }
}
