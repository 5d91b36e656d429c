/*
 * Applies load results for the news fragment. Code 0 only ends the pull-to-refresh. Code 2 parses
 * a news page, sets the pull mode from the final flag, and replaces or extends fragment.items by
 * page. Code 1 parses banners and sets them up when any came back.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.BannerApi;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewItem;

class NewsContentHandler extends Handler
{
    final NewsContentFragment fragment;

    NewsContentHandler(NewsContentFragment newscontentfragment)
    {
        fragment = newscontentfragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 0: // '\0'
            fragment.listView.onRefreshComplete();
            break;

        case 2: // '\002'
            fragment.listView.onRefreshComplete();
            if(message.obj != null)
            {
                MainInfo maininfo = NewsApi.getInfo(fragment.getActivity(), (String)message.obj, NewItem.class);
                if(maininfo != null)
                {
                    // isfinal "0" allows pulling from both ends; any other value allows pulling
                    // from the start only.
                    if(maininfo.getIsfinal().equals("0"))
                        fragment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
                    else
                        fragment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                    // Page 1 replaces the list; later pages append to it, so page 2 with 10 rows
                    // after 10 existing rows gives 20. A null mlist leaves items as they were.
                    if(maininfo.getMlist() != null)
                        if(fragment.page == 1)
                            fragment.items = maininfo.getMlist();
                        else
                            fragment.items.addAll(maininfo.getMlist());
                }
            }
            // Runs even when obj or the parsed info is null, so the list still redraws after an
            // empty result.
            fragment.adapter.notifyDataSetChanged();
            break;

        case 1: // '\001'
            fragment.banners = BannerApi.getStatus(fragment.getActivity(), (String)message.obj);
            // setupBanner runs only when at least one banner was parsed.
            if(fragment.banners.size() > 0)
                fragment.setupBanner();
            break;
        }
        super.handleMessage(message);
    }
}
