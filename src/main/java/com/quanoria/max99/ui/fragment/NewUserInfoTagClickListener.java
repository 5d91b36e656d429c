/*
 * Opens TagListActivity for the shown user and hands over the nickname and uid through static
 * StorageUtils fields instead of intent extras. Both are written before startActivity, so they
 * hold this user's values when the new screen starts.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.app.StorageUtils;
import com.quanoria.max99.ui.activity.TagListActivity;

class NewUserInfoTagClickListener implements View.OnClickListener {
    final NewUserInfoFragment fragment;

    NewUserInfoTagClickListener(NewUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), TagListActivity.class);
        StorageUtils.nickName = fragment.userInfo.getNickname();
        StorageUtils.uid = fragment.userInfo.getUidd();
        fragment.startActivity(intent);
    }
}
