/*
 * Shows medals as grid cells, each with a title and an image that is greyed when status is 0 and
 * loaded normally otherwise. onBindViewHolder hands each position to the holder's bindItem, which
 * picks the image path, hides the corner mark and sets a click that opens the detail screen with
 * the medal id. The list given to the constructor replaces the empty default and is the list read
 * at every bind.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.MedalData;
import com.quanoria.max99.ui.activity.AchieveDetailActivity;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：成就勋章列表适配器，传入勋章数据列表
 */
public class MedalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MedalData.DataBean> items = new ArrayList<>();

    public MedalAdapter(Context context, List<MedalData.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindItem(((ItemViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the hero grid cell layout; with a single view type every holder is an
        // ItemViewHolder, so the cast in onBindViewHolder always holds.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_hero, parent, false));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_hero)
        ImageView ivHero;
        @Bind(R.id.iv_right)
        ImageView ivRight;
        @Bind(R.id.tv_name)
        TextView tvName;

        View rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void bindItem(final ItemViewHolder holder, int position) {
            final MedalData.DataBean bean = items.get(position);
            tvName.setText(bean.getTitle());
            // Tags the image view with the bean it now shows; the grey-load callback compares
            // against this tag so that a late result for a reused cell is dropped.
            holder.ivHero.setTag(R.id.iv_hero, bean);
            // loadImage does not set the view itself: the bitmap arrives in the callback and is
            // passed through CommonUtils.bitGray before it is shown.
            if (bean.getStatus() == 0) {
                //未获得成就，ImageLoader获取图片，并灰色处理
                ImageLoader.getInstance().loadImage(bean.getImg(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Skips a null bitmap and any result whose bean no longer matches the tag,
                        // for example when a cell moved from medal A to medal B before A's image
                        // arrived.
                        if (loadedImage != null && holder.ivHero.getTag(R.id.iv_hero) == bean) {
                            holder.ivHero.setImageBitmap(CommonUtils.bitGray(loadedImage));
                        }
                    }
                });
            } else {
                //已获得成就
                ImageLoader.getInstance().displayImage(bean.getImg(), holder.ivHero, ImageOptions.getImageOptionswithRoundedDp(0));
            }
            // The corner mark from the shared cell layout is hidden for every medal, whatever its
            // status.
            ivRight.setVisibility(View.GONE);
            // The listener captures the bean from this bind, so a click opens the medal most
            // recently bound to this cell.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, AchieveDetailActivity.class).putExtra("id", bean.getId()));
                }
            });
        }
    }
}
