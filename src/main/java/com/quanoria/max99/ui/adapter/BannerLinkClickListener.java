/*
 * Turns a banner tap into a web page launch: the adapter's URL template gets the banner id and the
 * current user's uid filled in, and the result goes to SingleWebViewActivity as the "url" extra.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quanoria.max99.http.model.HotPostData;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.model.UserInfo;

/**
 * Opens the banner's web page, built from the URL template in adapter.linkTemplate. A null or empty
 * template makes the click do nothing.
 */
class BannerLinkClickListener implements View.OnClickListener {

    final CircleBannerImagePagerAdapter adapter;
    final HotPostData.BannerListEntity bannerEntity;

    BannerLinkClickListener(CircleBannerImagePagerAdapter adapter,
                            HotPostData.BannerListEntity bannerEntity) {
        this.adapter = adapter;
        this.bannerEntity = bannerEntity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(adapter.linkTemplate)) {
            // 替换url中两个关键字
            UserInfo userInfo = new UserInfo(adapter.context);
            // replaceAll swaps every occurrence of each marker and reads the id and uid as regex
            // replacement strings, where "$" and "\" have special meaning; for example
            // "p?id=@dynamic_id@&u=@uid@" with id "42" and uid "7" becomes "p?id=42&u=7".
            String targetUrl = adapter.linkTemplate.replaceAll("@dynamic_id@",
                    bannerEntity.getId()).replaceAll("@uid@",
                    userInfo.getUidd());
            Intent intent = new Intent(adapter.context, SingleWebViewActivity.class);
            intent.putExtra("url", targetUrl);
            adapter.context.startActivity(intent);
        }
    }
}
