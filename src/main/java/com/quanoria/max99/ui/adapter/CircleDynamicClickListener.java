/*
 * Opens the detail screen for a tapped circle post. It reads the first CirclePostData in the
 * adapter's list and takes the post at the holder's current adapter position. It then fills the
 * URL template's placeholders and starts CircleDynamicDetailActivity, passing the post and circle
 * ids as extras. When the template is null or empty, nothing happens.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.View;

import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CirclePostData.CircleInfoEntity;
import com.quanoria.max99.http.model.CirclePostData.DataListEntity;
import com.quanoria.max99.ui.activity.CircleDynamicDetailActivity;
import com.quanoria.max99.ui.model.UserInfo;

class CircleDynamicClickListener implements View.OnClickListener {
    final CircleDetailRecyclerAdapter adapter;
    final ViewHolder holder;

    CircleDynamicClickListener(CircleDetailRecyclerAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View view) {
        String urlTemplate = ((CirclePostData)this.adapter.dataList.get(0)).getUrl_template();
        if(!TextUtils.isEmpty(urlTemplate)) {
            UserInfo info = new UserInfo(this.adapter.activity);
            // The holder's adapter position indexes data_list directly, so each list row must sit
            // at the same index as its data_list entry.
            DataListEntity entity = (DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(this.holder.getAdapterPosition());
            CircleInfoEntity circleInfo = ((CirclePostData)this.adapter.dataList.get(0)).getCircle_info();
            // Example: template "x/@dynamic_id@?u=@uid@" with post id "42" and viewer uid "7"
            // gives "x/42?u=7". The uid here is the logged-in viewer's, while the "uid" extra
            // below is the post author's.
            String url = urlTemplate.replaceAll("@dynamic_id@", entity.getId()).replaceAll("@uid@", info.getUidd());
            String dynamicId = entity.getId();
            String uid = entity.getUid();
            String circleId = circleInfo.getCircle_id();
            String creatorId = circleInfo.getCreator_id();
            String tid = circleInfo.getTid();
            Intent intent = new Intent(this.adapter.activity, CircleDynamicDetailActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("dynamic_id", dynamicId);
            intent.putExtra("uid", uid);
            intent.putExtra("tid", tid);
            intent.putExtra("circle_id", circleId);
            intent.putExtra("circle_creator_id", creatorId);
            this.adapter.activity.startActivity(intent);
        }

    }
}
