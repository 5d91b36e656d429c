/*
 * Holds the avatar, title and info views of one RecyclerView row, which ButterKnife binds by id,
 * and fills them from the adapter's dynamicList entry at a position. The entry's name becomes the
 * title, its content becomes the info text, and its image URL is loaded into the avatar with 15 dp
 * rounded corners.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.CourseRecordData;
import com.quanoria.max99.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CourseRecordDynamicAdapter$ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_info)
        TextView tvInfo;

        /**
         * Kept so that bindData can read the adapter's dynamicList at the moment the row is bound.
         */
        final CourseRecordDynamicAdapter adapter;

        public CourseRecordDynamicAdapter$ItemViewHolder(CourseRecordDynamicAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Position must be below dynamicList.size(). onBindViewHolder passes this same holder as holder.
         */
        final void bindData(CourseRecordDynamicAdapter$ItemViewHolder holder, final int position) {
            CourseRecordData.DataBean.DynamicListBean bean = adapter.dynamicList.get(position);
            holder.tvTitle.setText(bean.getName());
            holder.tvInfo.setText(bean.getContent());
            // Universal Image Loader fetches the image asynchronously, and the rounded-corner
            // options are built again on every bind.
            ImageLoader.getInstance().displayImage(bean.getImg(), holder.ivAvatar, ImageUtils.getImageOptionswithRoundedDp(15.0F));
        }
    }
