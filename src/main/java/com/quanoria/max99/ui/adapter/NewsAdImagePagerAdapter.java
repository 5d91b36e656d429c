/*
 * Supplies one banner page per BannerItem to a recycling pager. getView binds the title and the
 * click, tags the image, then hands the banner string, position and imageHandler to BitmapLoader.
 * The handler later finds the ImageView by tag inside the latest container and sets the bitmap.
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

/**
 * 新闻轮播广告适配器
 */
public class NewsAdImagePagerAdapter extends RecyclingPagerAdapter {

    Context context;
    private List<BannerItem> banners;
    /**
     * Overwritten on every getView call, so imageHandler searches only the most recent container.
     */
    ViewGroup parent;;
    // 图片加载完成后按 tag 找到对应的 ImageView 并显示
    Handler imageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Looks the view up by the message's "name" entry; when no view carries that tag, the
            // result is null and the bitmap is not shown.
            ImageView imageView = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
            if (imageView != null) {
                imageView.setImageBitmap((Bitmap) msg.obj);
            }
        }
    };


    public NewsAdImagePagerAdapter(Context context, List<BannerItem> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        parent = container;
        AdItemHolder holder;
        if (null == convertView) {
            holder = new AdItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.news_ad_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.ad_item_iv);
            holder.title = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (AdItemHolder) convertView.getTag();
        }
        final BannerItem item = banners.get(position);
        holder.title.setText(item.getTitle());
        // The tag joins the banner string with the position, so "a.png" at position 2 becomes
        // "a.png2", and the same picture on two pages gets two distinct tags.
        holder.image.setTag(item.getBanner() + position);
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // A click passes the item's object id and object type to CommonUtils.toobkd.
               CommonUtils.toobkd(context, item.getObjectid(), item.getObjecttype());
            }
        });
        BitmapLoader.loadBitmap(context, banners.get(position).getBanner(), true,
                position, imageHandler);
        return convertView;
    }

    /**
     * Stored in the page view's tag, so a recycled page skips the findViewById calls.
     */
    private static class AdItemHolder {
        ImageView image;
        TextView title;
    }

}
