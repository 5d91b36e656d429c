/*
 * Forwards a tap on an OldAdImagePagerAdapter page to CommonUtils.toob with the adapter's context
 * and the bound banner's object id and object type.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.ui.model.BannerItem;
import com.quanoria.max99.util.CommonUtils;

class OldAdClickListener implements View.OnClickListener {

    final OldAdImagePagerAdapter adapter;
    final BannerItem item;

    OldAdClickListener(OldAdImagePagerAdapter adapter, BannerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.toob(adapter.context,
                item.getObjectid(), item.getObjecttype());
    }
}
