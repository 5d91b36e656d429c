/*
 * Opens ViewPagerImgActivity for a tapped image. It passes the owning ImageListAdapter's two URL
 * arrays as JSON text and the tapped position under "size".
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.ViewPagerImgActivity;

class ImageItemClickListener implements View.OnClickListener {
    final ImageListAdapter owner;
    final int position;

    ImageItemClickListener(ImageListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.context, ViewPagerImgActivity.class);
        intent.putExtra("img", this.owner.thumbUrls.toString());
        intent.putExtra("thumb", this.owner.imageUrls.toString());
        // The position is fixed when getView creates this listener, and every rebind installs a
        // fresh one.
        intent.putExtra("size", this.position);
        this.owner.context.startActivity(intent);
    }
}
