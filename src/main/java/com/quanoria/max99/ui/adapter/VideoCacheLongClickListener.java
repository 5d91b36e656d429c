/*
 * Long-pressing a cached video row opens a two-button dialog asking whether to delete the video;
 * confirm runs DeleteVideoConfirmListener, which removes the whole course, and cancel runs
 * DeleteVideoCancelListener. Returning true consumes the press.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.util.CommonUtils;

class VideoCacheLongClickListener implements View.OnLongClickListener {
    final VideoCacheListRecyclerAdapter.VideoHasCacheViewHolder holder;
    final VideoCacheListRecyclerAdapter adapter;

    VideoCacheLongClickListener(VideoCacheListRecyclerAdapter.VideoHasCacheViewHolder holder, VideoCacheListRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        CommonUtils.createDoubleButtonDialog(adapter.context, "提示", "删除该视频？", "确定", "取消", new DeleteVideoConfirmListener(this), new DeleteVideoCancelListener(this));
        return true;
    }
}
