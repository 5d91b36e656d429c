/*
 * Opens the media viewer for a feed item's image. A thumbnail URL ending in gif launches
 * WebGifActivity with that single image; any other launches ViewPagerImgActivity with the item's
 * full content image lists.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.ViewPagerImgActivity;
import com.quanoria.max99.ui.activity.WebGifActivity;
import com.quanoria.max99.ui.model.DtItem;

class GifOrImageClickListener implements View.OnClickListener {
    final DtItemViewHolder adapter;
    final String thumbUrl;
    final Context context;
    final String imageUrl;
    final DtItem item;
    final DtItemViewHolder holder;

    GifOrImageClickListener(DtItemViewHolder adapter, String thumbUrl, Context context, String imageUrl, DtItem item, DtItemViewHolder holder) {
        this.adapter = adapter;
        this.thumbUrl = thumbUrl;
        this.context = context;
        this.imageUrl = imageUrl;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The test is case-sensitive, so a URL ending in GIF takes the pager branch. A null
        // thumbUrl throws.
        if(this.thumbUrl.endsWith("gif")) {
            Intent gifIntent = new Intent(this.context, WebGifActivity.class);
            gifIntent.putExtra("img", this.imageUrl);
            gifIntent.putExtra("thumb", this.thumbUrl);
            this.context.startActivity(gifIntent);
        } else {
            Intent imageIntent = new Intent(this.context, ViewPagerImgActivity.class);
            // Both lists travel as JSON text. Here size is fixed at 0, whereas
            // ImageItemClickListener passes the tapped position.
            imageIntent.putExtra("img", this.item.getContentimgs().toString());
            imageIntent.putExtra("thumb", this.item.getContentimgsthumb().toString());
            imageIntent.putExtra("size", 0);
            this.context.startActivity(imageIntent);
            // holder.gifImage is hidden only on this branch, after the pager has been started.
            this.holder.gifImage.setVisibility(View.GONE);
        }

    }
}
