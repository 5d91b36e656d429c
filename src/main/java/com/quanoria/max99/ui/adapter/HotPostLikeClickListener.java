/*
 * Toggles the like on a feed row for a logged-in user. It sends cancelLike or postLike through
 * LikeApi, updates the entry's is_like flag and like count to match, then redraws the row.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanoria.max99.http.LikeApi;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;

class HotPostLikeClickListener implements View.OnClickListener {
    final HotPostRecyclerAdapter adapter;
    final RecyclerView.ViewHolder holder;
    HotPostLikeClickListener(HotPostRecyclerAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if(CommonUtils.islogin(adapter.activity)){
            UserInfo info = new UserInfo(adapter.activity);
            // Read once, so the request, the flag, the count and the redraw all address the same
            // entry.
            int position = holder.getAdapterPosition();
            // Only "1" is treated as liked; anything else, null included, posts a like.
            if("1".equals(adapter.dataList.get(position).getIs_like())){//取消
                new LikeApi().cancelLike(info.getUidd(), adapter.dataList.get(position).getId(), "1");
                adapter.dataList.get(position).setIs_like("0");
                adapter.dataList.get(position).subLikeCount();
            }
            else{//点赞
                new LikeApi().postLike(info.getUidd(), adapter.dataList.get(position).getId(), "1");
                adapter.dataList.get(position).setIs_like("1");
                adapter.dataList.get(position).addLikeCount();
            }
            adapter.notifyItemChanged(position);

        }
    }
}
