/*
 * Handles taps on an ad row in the hot-post feed. It reads the row's ad extension by the holder's
 * current adapter position, and for object type "1" it launches AboutActivity with the ad's web
 * URL. Every other object type is passed on to CommonUtils.toobcoll.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.http.model.HotPostData;
import com.quanoria.max99.ui.activity.AboutActivity;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.util.CommonUtils;

class AdClickListener implements View.OnClickListener{
    final HotPostRecyclerAdapter.AdViewHolder holder;
    final HotPostRecyclerAdapter adapter;
    AdClickListener(HotPostRecyclerAdapter.AdViewHolder holder, HotPostRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so the entry matches the row even after items above
        // it were inserted or removed.
        HotPostData.DataListEntity entity = adapter.dataList.get(holder.getAdapterPosition());
        if("1".equals(entity.getExtend_ad().getObject_type())){//1:网页链接
            Intent intent = new Intent(adapter.activity, AboutActivity.class);
            intent.putExtra("url", entity.getExtend_ad().getWeb_url());
            adapter.activity.startActivity(intent);
        }
        else{
            // Builds the string "6" to compare against the ad's object type; that branch also
            // needs a non-null web URL before it opens SingleWebViewActivity.
            String string = String.valueOf(6);
            if(string.equals(entity.getExtend_ad().getObject_type())&& entity.getExtend_ad().getWeb_url()!=null){
                Intent intent1 = new Intent(adapter.activity, SingleWebViewActivity.class);
                intent1.putExtra("url", entity.getExtend_ad().getWeb_url());
                adapter.activity.startActivity(intent1);
            }
            CommonUtils.toobcoll(adapter.activity,entity.getExtend_ad().getObject_id(),entity.getExtend_ad().getObject_type());
        }

    }
}
