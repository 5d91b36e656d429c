/*
 * Requests the detail of the dynamic item this listener was built with, handing the reply to a new
 * OtherInfo1DtDetailHandler that keeps a reference back to this listener and, through it, to the
 * fragment.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.model.DtItem;

class OtherInfo1DtDetailClickListener implements View.OnClickListener {
    final OtherInfo1Fragment fragment;
    final DtItem item;

    OtherInfo1DtDetailClickListener(OtherInfo1Fragment fragment, DtItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CommentHttp.getDetail(fragment.getActivity(), item.getId(), true,
                new OtherInfo1DtDetailHandler(this));
    }
}
