/*
 * Drives the video page from network replies. A what of 0 only ends a pull-to-refresh, and 1
 * parses banners and builds the banner pager when any exist. A what of 2 ends the refresh, parses
 * a page of videos and merges it into videoList, then tells the grid adapter to redraw.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.BannerApi;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.VideoItem;

class VideoContentMessageHandler extends Handler {
    final VideoContentFragment fragment;

    VideoContentMessageHandler(final VideoContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 0:
                this.fragment.refreshLayout.onRefreshComplete();
                break;
            case 1:
                this.fragment.bannerList = BannerApi.getStatus(this.fragment.getActivity(), (String) message.obj);
                // An empty banner list skips initBanner, so the pager is not rebuilt.
                if (this.fragment.bannerList.size() > 0) {
                    this.fragment.initBanner();
                    break;
                }
                break;
            case 2:
                this.fragment.refreshLayout.onRefreshComplete();
                this.fragment.bannerPager.setFocusable(true);
                this.fragment.bannerPager.setFocusableInTouchMode(true);
                this.fragment.bannerPager.requestFocus();
                if (message.obj != null) {
                    final MainInfo info = NewsApi.getInfo(this.fragment.getActivity(), (String) message.obj, VideoItem.class);
                    if (info != null) {
                        // Pull-up loading stays on only while the server reports more pages and
                        // fewer than 10 are loaded; at page 10, or once isfinal is not "0", only
                        // pull-down refresh remains.
                        if (info.getIsfinal().equals("0") && this.fragment.page < 10) {
                            this.fragment.refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            this.fragment.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        if (info.getMlist() != null) {
                            // Page 1 replaces the list and later pages append to it.
                            if (this.fragment.page == 1) {
                                this.fragment.videoList = info.getMlist();
                            } else {
                                this.fragment.videoList.addAll(info.getMlist());
                            }
                        }
                    }
                }
                // Runs even when obj or info is null, so the grid redraws after every reply of
                // this kind.
                this.fragment.gridAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(message);
    }
}
