/*
 * Binds one medal entry from the owning adapter's items list to a RecyclerView row by position.
 * The title goes into the name view and the image is fetched through ImageLoader. The right-hand
 * arrow is hidden and a click listener carrying the entry is attached.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.MedalData.DataBean;
import com.quanoria.max99.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MedalAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_hero)
    ImageView ivHero;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_name)
    TextView tvName;

    final MedalAdapter adapter;
    View itemView;

    public MedalAdapter$ItemViewHolder(MedalAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    final void bindData(final MedalAdapter$ItemViewHolder holder, int position) {
        // The position must be within the adapter's items list.
        DataBean dataBean = adapter.items.get(position);
        tvName.setText(dataBean.getTitle());

        // Status 0 passes the image to HeroImageLoadListener through loadImage instead of placing
        // it in ivHero directly; any other status displays it in the given holder's ivHero at
        // once.
        if (dataBean.getStatus() == 0) {
            ImageLoader.getInstance().loadImage(dataBean.getImg(), new HeroImageLoadListener(this, holder));
        } else {
            ImageLoader.getInstance().displayImage(dataBean.getImg(), holder.ivHero, ImageUtils.getImageOptionswithRoundedDp(0));
        }

        // Hidden on every bind, so a recycled row never shows the arrow.
        ivRight.setVisibility(View.GONE);
        // A new listener is created per bind, so it always carries the entry now shown.
        itemView.setOnClickListener(new MedalDetailClickListener(this, dataBean));
    }

}
