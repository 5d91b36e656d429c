/*
 * Opens OrderCommentListActivity for the shown user, passing userInfo.getUidd() as the "id" extra;
 * userInfo must already be loaded when the click happens.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.OrderCommentListActivity;

class NewUserInfoCommentClickListener implements View.OnClickListener {
    final NewUserInfoFragment fragment;

    NewUserInfoCommentClickListener(NewUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), OrderCommentListActivity.class).putExtra("id", fragment.userInfo.getUidd()));
    }
}
