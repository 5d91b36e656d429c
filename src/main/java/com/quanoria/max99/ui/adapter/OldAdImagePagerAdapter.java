/*
 * Supplies banner pages to a view pager built on RecyclingPagerAdapter, which hands getView a
 * scrapped view to reuse or null. getView keeps the child views in a holder stored as the view's
 * tag, fills in title and subtitle, and starts an image load through BitmapLoader with
 * imageHandler as the callback. The only state the two paths share is parentView, which getView
 * sets to the pager container so the handler can later find the ImageView by its tag and set the
 * delivered bitmap.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.BannerItem;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;

import java.util.List;

public class OldAdImagePagerAdapter extends RecyclingPagerAdapter {

    Context context;
    private List<BannerItem> banners;
    ViewGroup parentView;


    /**
     * 消息接收器
     */
    Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object name = msg.getData().get("name");
            Bitmap bitmap = (Bitmap) msg.obj;
            ImageView image = (ImageView) parentView.findViewWithTag
                    (name);
            if (image != null) {
                image.setImageBitmap(bitmap);
            }
        }
    };

    public OldAdImagePagerAdapter(Context context, List<BannerItem> banners) {
        this.context = context;
        this.banners = banners;
    }


    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        final BannerItem banner;
        AdViewHolder holder;
        parentView = container;
        if (view == null) {
            holder = new AdViewHolder();
            // Inflated without a parent; RecyclingPagerAdapter.instantiateItem adds the returned
            // view to the container.
            view = LayoutInflater.from(context).inflate(R.layout.ad_item, null);
            holder.image = (ImageView) view.findViewById(R.id.ad_item_iv);
            holder.subTitle = (TextView) view.findViewById(R.id.tv_info);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (AdViewHolder) view.getTag();
        }

        banner = banners.get(position);
        // The tag joins the image URL and the position, so "a.jpg" at position 3 becomes "a.jpg3",
        // and the same URL on two pages still gets two distinct tags.
        holder.image.setTag(banner.getBanner() + position);
        holder.title.setText(banner.getTitle());
        holder.subTitle.setText(banner.getSub());
        // A new listener is set on every bind, so a reused view opens the banner it now shows, not
        // the one it first held.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.toob(context, banner.getObjectid(), banner.getObjecttype());
            }
        });
        BitmapLoader.loadBitmap(context, banners.get(position).getBanner(), true, position, imageHandler);
        return view;
    }

    private static class AdViewHolder {
        ImageView image;
        TextView title;
        TextView subTitle;
    }

}
