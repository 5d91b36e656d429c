/*
 * Opens the media viewer for an item's transmit images. A thumbnail URL ending in gif goes to
 * WebGifActivity with that one image; otherwise ViewPagerImgActivity receives the item's transmit
 * image lists.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.ViewPagerImgActivity;
import com.quanoria.max99.ui.activity.WebGifActivity;
import com.quanoria.max99.ui.model.DtItem;

class TransmitImageClickListener implements View.OnClickListener {
    final DtItemViewHolder adapter;
    final String thumbUrl;
    final Context context;
    final String imageUrl;
    final DtItem item;
    final DtItemViewHolder holder;

    TransmitImageClickListener(DtItemViewHolder adapter, String thumbUrl, Context context, String imageUrl, DtItem item, DtItemViewHolder holder) {
        this.adapter = adapter;
        this.thumbUrl = thumbUrl;
        this.context = context;
        this.imageUrl = imageUrl;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // endsWith is case-sensitive, so a URL ending in GIF takes the pager branch. thumbUrl must
        // not be null.
        if(this.thumbUrl.endsWith("gif")) {
            Intent gifIntent = new Intent(this.context, WebGifActivity.class);
            gifIntent.putExtra("img", this.imageUrl);
            gifIntent.putExtra("thumb", this.thumbUrl);
            this.context.startActivity(gifIntent);
        } else {
            Intent imageIntent = new Intent(this.context, ViewPagerImgActivity.class);
            // These are the transmit lists, not the content lists that GifOrImageClickListener
            // sends, and size is fixed at 0.
            imageIntent.putExtra("img", this.item.getTransmitcontentimgs().toString());
            imageIntent.putExtra("thumb", this.item.getTransmitcontentimgsthumb().toString());
            imageIntent.putExtra("size", 0);
            this.context.startActivity(imageIntent);
            // holder.gifImage is hidden only on the pager branch.
            this.holder.gifImage.setVisibility(View.GONE);
        }

    }
}
