/*
 * Opens AddTagActivity when the view it is attached to is clicked, using the owning
 * TagListModifyActivity's activity field as the intent's context.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class TagListModifyAddTagClickListener implements View.OnClickListener {

    final TagListModifyActivity owner;

    TagListModifyAddTagClickListener(TagListModifyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner.activity, AddTagActivity.class));
    }
}
