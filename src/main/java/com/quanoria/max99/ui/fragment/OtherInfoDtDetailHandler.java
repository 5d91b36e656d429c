package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.app.StorageUtils;
import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.model.DtItem;

class OtherInfoDtDetailHandler extends Handler {
    final OtherInfoDtDetailClickListener clickListener;

    OtherInfoDtDetailHandler(OtherInfoDtDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null parse result means no navigation. The item is passed through the static
        // StorageUtils.dynamicItem, so it must be stored before DtDetailActivity starts.
        DtItem mCommenItem = CommentHttp.GetDetailInfo(clickListener.fragment.getActivity(), msg);
        if (mCommenItem != null) {
            StorageUtils.dynamicItem = mCommenItem;
            Intent intent = new Intent(clickListener.fragment.getActivity(), DtDetailActivity.class);
            clickListener.fragment.startActivity(intent);
        }
    }
}
