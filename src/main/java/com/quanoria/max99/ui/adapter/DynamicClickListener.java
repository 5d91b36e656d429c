/*
 * Opens the dynamic detail screen for a feed row. It builds the page URL from the adapter's
 * urlTemplate and passes the post id, author uid, tag id and circle ids as intent extras.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.quanoria.max99.http.model.HotPostData;
import com.quanoria.max99.ui.activity.CircleDynamicDetailActivity;
import com.quanoria.max99.ui.model.UserInfo;

class DynamicClickListener implements View.OnClickListener{
    final HotPostRecyclerAdapter adapter;
    final RecyclerView.ViewHolder holder;
    DynamicClickListener(HotPostRecyclerAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Without a template there is no URL to load, so the click is ignored; TextUtils.isEmpty
        // covers both null and "".
        if(TextUtils.isEmpty(adapter.urlTemplate))
            return;
        UserInfo info = new UserInfo(adapter.activity);
        // The placeholders hold no regex metacharacters, so they match literally. With template
        // "d=@dynamic_id@;u=@uid@", post id 42 and a UserInfo uid of 7, the result is "d=42;u=7".
        String url = adapter.urlTemplate.replaceAll("@dynamic_id@", adapter.dataList.get(holder.getAdapterPosition()).getId()).replaceAll("@uid@", info.getUidd());

        HotPostData.DataListEntity entity = adapter.dataList.get(holder.getAdapterPosition());
        // Circle and tag ids come from the first tag only, so the entry must carry at least one
        // tag.
        HotPostData.DataListEntity.TagNamesEntity tagNamesEntity = entity.getTag_names().get(0);
        Intent intentb = new Intent(adapter.activity, CircleDynamicDetailActivity.class);
        String dynamicId = entity.getId();
        String uidd = entity.getUid();
        String circleId = tagNamesEntity.getCircle_id();
        String circleCreatorId = tagNamesEntity.getCircle_creator_id();
        String tid = tagNamesEntity.getId();
        intentb.putExtra("url", url);
        intentb.putExtra("dynamic_id", dynamicId);//动态id
        intentb.putExtra("uid", uidd);
        intentb.putExtra("tid", tid);
        intentb.putExtra("circle_id", circleId);//圈id
        intentb.putExtra("circle_creator_id", circleCreatorId);
        adapter.activity.startActivity(intentb);
    }
}
