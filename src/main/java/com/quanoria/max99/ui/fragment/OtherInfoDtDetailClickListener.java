/*
 * Requests the detail of the dynamic item given at construction and passes the reply to a new
 * OtherInfoDtDetailHandler, which reaches the fragment through this listener's fields.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.model.DtItem;

class OtherInfoDtDetailClickListener implements View.OnClickListener {
    final OtherInfoFragment fragment;
    final DtItem item;

    OtherInfoDtDetailClickListener(OtherInfoFragment fragment, DtItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        CommentHttp.getDetail(fragment.getActivity(), item.getId(), true,
                new OtherInfoDtDetailHandler(this));
    }
}
