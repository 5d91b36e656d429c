/*
 * Toggles the like on a circle post, and only for logged-in users. It reads is_like for the post
 * at the holder's adapter position in the first CirclePostData's data_list. It sends cancelLike or
 * postLike with that post's id, flips the flag, adjusts the like count locally, and redraws only
 * that row.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.quanoria.max99.http.LikeApi;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CirclePostData.DataListEntity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;

class CircleLikeClickListener implements View.OnClickListener {
    final CircleDetailRecyclerAdapter adapter;
    final ViewHolder holder;

    CircleLikeClickListener(CircleDetailRecyclerAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View view) {
        if(CommonUtils.islogin(this.adapter.activity)) {
            UserInfo info = new UserInfo(this.adapter.activity);
            // The position is read once, so every lookup below and notifyItemChanged use the same
            // index.
            int adapterPosition = this.holder.getAdapterPosition();
            // Only "1" counts as liked; any other value, including null, takes the like branch.
            // Example: is_like "0" leads to postLike, then is_like becomes "1" and addLikeCount is
            // called.
            if("1".equals(((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(adapterPosition)).getIs_like())) {
                (new LikeApi()).cancelLike(info.getUidd(), ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(adapterPosition)).getId(), "1");
                ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(adapterPosition)).setIs_like("0");
                ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(adapterPosition)).subLikeCount();
            } else {
                (new LikeApi()).postLike(info.getUidd(), ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(adapterPosition)).getId(), "1");
                ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(adapterPosition)).setIs_like("1");
                ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(adapterPosition)).addLikeCount();
            }

            // Only this one row is rebound, rather than the whole list.
            this.adapter.notifyItemChanged(adapterPosition);
        }

    }
}
