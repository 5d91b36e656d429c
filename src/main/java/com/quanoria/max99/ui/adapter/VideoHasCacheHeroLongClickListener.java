/*
 * Long-pressing a downloaded-hero row opens a two-button dialog asking whether to delete all of
 * that hero's videos; confirm runs DeleteHeroVideosConfirmListener, cancel runs
 * DeleteHeroVideosCancelListener, and returning true consumes the press.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.util.CommonUtils;

class VideoHasCacheHeroLongClickListener implements View.OnLongClickListener {
    final VideoCacheRecyclerAdapter.VideoHasCacheViewHolder holder;
    final VideoCacheRecyclerAdapter adapter;

    VideoHasCacheHeroLongClickListener(VideoCacheRecyclerAdapter.VideoHasCacheViewHolder holder, VideoCacheRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        CommonUtils.createDoubleButtonDialog(adapter.context, "提示", "删除该英雄所有视频？", "确定", "取消", new DeleteHeroVideosConfirmListener(this), new DeleteHeroVideosCancelListener(this));
        return true;
    }
}
