package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.http.api.UserApi2;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.util.CommonUtils;

class FollowClickListener implements android.view.View.OnClickListener{
    final OutWallAdapter adapter;
    final DtItem item;
    FollowClickListener(OutWallAdapter adapter, DtItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the user is not logged in. Otherwise it requests a follow of the
        // item's author, and the reply goes to FollowResultHandler.
        if (CommonUtils.islogin(adapter.context)) {
            UserApi2.addFans(adapter.context, item.getUid(), true, new FollowResultHandler(this));

        }
    }
}
