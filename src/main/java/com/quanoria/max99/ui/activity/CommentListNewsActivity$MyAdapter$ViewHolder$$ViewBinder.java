/*
 * Connects the comment row holder's widget fields to an inflated row view and releases them again.
 * bind looks up each of the eleven widgets by resource id inside the source view and casts it to
 * its field's type; unbind sets the same eleven fields back to null, so the holder no longer
 * references the row.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

/**
 * T is bounded by the adapter's row holder, so every field assigned below exists on the target.
 */
public class CommentListNewsActivity$MyAdapter$ViewHolder$$ViewBinder <T extends CommentListNewsActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView fails with the quoted field description when the id is absent from the
        // row, and castView fails the same way when the found view is not the declared widget
        // type.
        target.img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
        target.imgV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_v, "field 'imgV'"), R.id.img_v, "field 'imgV'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvZan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'"), R.id.tv_zan, "field 'tvZan'");
        target.tvInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'");
        target.tvReplyname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_replyname, "field 'tvReplyname'"), R.id.tv_replyname, "field 'tvReplyname'");
        target.tvReplycontent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_replycontent, "field 'tvReplycontent'"), R.id.tv_replycontent, "field 'tvReplycontent'");
        target.llReply = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'"), R.id.ll_reply, "field 'llReply'");
        // This field is declared as a plain View, so the looked-up view is assigned without
        // castView.
        target.view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.imgTag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_tag, "field 'imgTag'"), R.id.img_tag, "field 'imgTag'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's widgets once it is
        // unbound.
        target.img = null;
        target.imgV = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvZan = null;
        target.tvInfo = null;
        target.tvReplyname = null;
        target.tvReplycontent = null;
        target.llReply = null;
        target.view = null;
        target.imgTag = null;
    }
}
