/*
 * Forwards a tap on a news ad page to CommonUtils.toobkd with the adapter's context and the object
 * id and object type of the banner bound at construction.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.ui.model.BannerItem;
import com.quanoria.max99.util.CommonUtils;

class NewsAdClickListener implements View.OnClickListener {

    final NewsAdImagePagerAdapter adapter;
    final BannerItem banner;

    NewsAdClickListener(NewsAdImagePagerAdapter adapter, BannerItem banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.toobkd(adapter.context,
                banner.getObjectid(), banner.getObjecttype());
    }
}
