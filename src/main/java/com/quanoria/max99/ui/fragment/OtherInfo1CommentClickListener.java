/*
 * Opens the order comment list for the profile's user, passing userItem's id as the "id" extra;
 * userItem must be loaded before the click, since it is read without a null check.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.OrderCommentListActivity;

class OtherInfo1CommentClickListener implements View.OnClickListener {
    final OtherInfo1Fragment fragment;

    OtherInfo1CommentClickListener(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), OrderCommentListActivity.class).putExtra("id", fragment.userItem.getId()));
    }
}
