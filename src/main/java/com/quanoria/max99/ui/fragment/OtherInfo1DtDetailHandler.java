package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.app.StorageUtils;
import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.model.DtItem;

class OtherInfo1DtDetailHandler extends Handler {
    final OtherInfo1DtDetailClickListener clickListener;

    OtherInfo1DtDetailHandler(OtherInfo1DtDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null result leaves the user on this page. Otherwise the item reaches DtDetailActivity
        // through StorageUtils.dynamicItem, which must be set before the activity starts.
        DtItem mCommenItem = CommentHttp.GetDetailInfo(clickListener.fragment.getActivity(), msg);

        if (mCommenItem != null) {
            StorageUtils.dynamicItem = mCommenItem;

            Intent intent = new Intent(clickListener.fragment.getActivity(), DtDetailActivity.class);
            clickListener.fragment.startActivity(intent);
        }
    }
}
