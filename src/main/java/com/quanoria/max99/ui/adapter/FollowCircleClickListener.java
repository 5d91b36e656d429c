/*
 * Toggles the follow state of a recommended circle from a feed row, but only when
 * CommonUtils.islogin returns true. It sends the follow or unfollow request through CircleApi and
 * flips the entity's is_follow flag locally. It then asks the adapter to redraw that row.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.http.CircleApi;
import com.quanoria.max99.http.model.HotPostData;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;

class FollowCircleClickListener implements View.OnClickListener {
    final HotPostRecyclerAdapter adapter;
    final HotPostData.DataListEntity.ExtendRecommendEntity recommendEntity;
    final HotPostData.DataListEntity entity;
    FollowCircleClickListener(HotPostRecyclerAdapter adapter,
                              HotPostData.DataListEntity.ExtendRecommendEntity recommendEntity,
                              HotPostData.DataListEntity entity) {
        this.adapter = adapter;
        this.recommendEntity = recommendEntity;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        if(CommonUtils.islogin(adapter.activity)) {
            // Only "1" counts as followed; any other value, null included, takes the follow
            // branch.
            if("1".equals(recommendEntity.getIs_follow())) {
                recommendEntity.setIs_follow("0");
                new CircleApi().unfollowCircle(null,
                        recommendEntity.getCircle_id(),
                        new UserInfo(adapter.activity).getUidd());
            }
            else{
                new CircleApi().followCircle(recommendEntity.getCircle_id(),
                        new UserInfo(adapter.activity).getUidd(),
                        "");
                recommendEntity.setIs_follow("1");
            }
            // The row is found with indexOf on the captured entity rather than a holder position,
            // so it is located wherever the entry now sits in dataList.
            adapter.notifyItemChanged(adapter.dataList.indexOf(entity));
        }

    }
}
