/*
 * Supplies banner pages for a ViewPager through RecyclingPagerAdapter. It reports
 * Integer.MAX_VALUE pages and maps each position onto the banner list by remainder, so the banners
 * appear to loop. Each page shows an image, a title and a subhead. Tapping the image logs an
 * analytics event and opens a text course, a video course or a hero detail screen, depending on
 * the banner's skip type and type.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.CourseTxtActivity;
import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Description: 召唤高手banner
 */
public class TrainCampPagerAdapter extends RecyclingPagerAdapter {
    Context context;
    private List<TrainAndRecommendInfo.BannerListEntity> banners;
    ViewGroup container;
    /**
     * Runs on the thread whose looper created the adapter. It looks up the ImageView by the tag
     * carried under "name" in the message data and sets the Bitmap from msg.obj, doing nothing if
     * no view matches.
     */
    Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 根据tag找到对应的imageview显示在ui上
            ImageView iv = (ImageView) container.findViewWithTag(msg.getData().get("name"));
            if (iv != null) {
                Bitmap bm = (Bitmap) msg.obj;
                iv.setImageBitmap(bm);
            }
        }
    };

    public TrainCampPagerAdapter(Context context, List<TrainAndRecommendInfo.BannerListEntity> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // 设置一个很大的数,造成循环假象
        return Integer.MAX_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // Maps the huge virtual position onto a real banner: with 3 banners, position 1073741824
        // gives index 1. An empty banner list would divide by zero here.
        final int index = position % banners.size();
        BannerViewHolder viewHolder;
        // A recycled view carries its BannerViewHolder in its tag, so the findViewById lookups
        // happen only when a view is first inflated.
        if (null == convertView) {
            viewHolder = new BannerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_train_camp_banner, null);
            viewHolder.background = (ImageView) convertView.findViewById(R.id.im_bg);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.subheadView = (TextView) convertView.findViewById(R.id.tv_sub);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BannerViewHolder) convertView.getTag();
        }
        final TrainAndRecommendInfo.BannerListEntity banner = banners.get(index);
        ImageLoader.getInstance().displayImage(banner.getImg(), viewHolder.background, ImageOptions.getImageOptionswithRoundedDp(0));
        viewHolder.titleView.setText(banner.getTitle());
        viewHolder.subheadView.setText(banner.getSubhead());
        // A new listener is set on each bind, so a recycled view opens the banner it now shows and
        // not the one it showed before.
        viewHolder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "topman_banner_click");
                // Skip type "1" leads to a course: a text course for type 1, a video course
                // otherwise. Any other skip type opens the hero detail screen with hero_id. All
                // ids are passed as strings.
                if ("1".equals(banner.getSkip_type())) {
                    if (banner.getType() == 1) {
                        context.startActivity(new Intent(context, CourseTxtActivity.class).putExtra("id", banner.getId() + ""));
                    } else {
                        CourseVideoActivity.startMethod(context, banner.getId() + "", banner.getTitle());
                    }
                } else {
                    context.startActivity(new Intent(context, HerosDetailActivity.class).putExtra("id", banner.getHero_id() + ""));
                }
            }
        });
        return convertView;
    }

    private static class BannerViewHolder {
        ImageView background;
        TextView titleView, subheadView;
    }
}
