/*
 * Long-pressing a caching row opens a two-button dialog about cancelling the course download;
 * confirm goes to CancelDownloadConfirmListener, cancel to CancelDownloadDismissListener, and
 * returning true consumes the press.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.util.CommonUtils;

class VideoCacheItemLongClickListener implements View.OnLongClickListener {

    final VideoCacheRecyclerAdapter.VideoCacheViewHolder holder;
    final VideoCacheRecyclerAdapter adapter;

    VideoCacheItemLongClickListener(VideoCacheRecyclerAdapter.VideoCacheViewHolder holder, VideoCacheRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        CommonUtils.createDoubleButtonDialog(adapter.context, "提示", "取消此课程下载？", "确定", "取消", new CancelDownloadConfirmListener(this), new CancelDownloadDismissListener(this));
        return true;
    }
}
