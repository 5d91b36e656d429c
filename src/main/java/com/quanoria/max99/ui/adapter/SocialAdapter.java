/*
 * Binds social feed items into rows for BaseQuickAdapter, which calls convert for each row it
 * shows. Text fields are filled directly, and the content is rendered as HTML. The content and
 * picture views are shown or hidden for each item. Tapping the picture opens its URL in
 * ShowWebImageActivity, and tapping elsewhere on the row opens the item's detail URL in
 * LOLWebActivity.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanoria.max99.R;
import com.quanoria.max99.http.model.SocialData;
import com.quanoria.max99.ui.activity.LOLWebActivity;
import com.quanoria.max99.ui.activity.ShowWebImageActivity;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SocialAdapter extends BaseQuickAdapter<SocialData.ListBean, BaseViewHolder> {


    public SocialAdapter(int layoutResId, List<SocialData.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SocialData.ListBean item) {
        // A null content becomes an empty string before Html.fromHtml, so that call never receives
        // null.
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, item.getPublish_view_time())
                .setText(R.id.tv_from, item.getSource())
                .setText(R.id.tv_local, item.getAddress())
                .setText(R.id.tv_info, Html.fromHtml(item.getContent() == null ? "" : item.getContent()));
        // Visibility is set in both branches because rows are reused, and a row that last showed
        // content must hide it for an item without any.
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setVisible(R.id.tv_info, false);
        } else {
            helper.setVisible(R.id.tv_info, true);
        }
        if (TextUtils.isEmpty(item.getImg())) {
            helper.setVisible(R.id.img, false);
        } else {
            // The listener is replaced on each bind so that it captures the current item's image
            // URL.
            helper.setVisible(R.id.img, true);
            ImageView img = helper.getView(R.id.img);
            ImageLoader.getInstance().displayImage(item.getImg(), img, ImageOptions.getDefOptions());
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ShowWebImageActivity.class);
                    intent.putExtra("imageUrl", item.getImg());
                    mContext.startActivity(intent);
                }
            });
        }
        // The avatar is loaded on every bind, whether or not the item has a picture.
        ImageView iv_user = helper.getView(R.id.img_user);
        ImageLoader.getInstance().displayImage(item.getAvatar(), iv_user, ImageOptions.getImageOptionswithRoundedDp(50));
        // Set on the whole row view; taps on the picture go to its own listener instead.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext , LOLWebActivity.class);
                intent.putExtra("url" , item.getDetail());
                mContext.startActivity(intent);
            }
        });
    }

}
