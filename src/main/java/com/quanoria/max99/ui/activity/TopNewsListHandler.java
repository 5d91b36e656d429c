/*
 * Fills the top news list of a TopNewsListActivity from a server reply. For what code 2 with a
 * non-null String obj, NewsApi.getInfo parses the text into a MainInfo of NewItem entries, the
 * entries replace owner.newsList, each is written to the debug log and the list is handed to the
 * adapter. Other what codes and a null MainInfo leave the current list on screen.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.util.LogUtil;

class TopNewsListHandler extends Handler {

    final TopNewsListActivity owner;

    TopNewsListHandler(TopNewsListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: {
                if (msg.obj != null) {
                    // parse data
                    String data = (String) msg.obj;
                    MainInfo info = NewsApi.getInfo(owner.activity, data,
                            NewItem.class);
                    if (info != null) {
                        // The list is replaced rather than appended to, so each reply shows only
                        // the entries it carries.
                        owner.newsList = info.getMlist();
                        for (Object item : owner.newsList) {
                            if (item instanceof NewItem) {
                                LogUtil.debug(">>> news item : "
                                        + ((NewItem) item).toString());
                            }
                        }
                        // The adapter receives the same list object the activity holds, so later
                        // changes to owner.newsList are seen by the adapter too.
                        owner.adapter.setList(owner.newsList);
                    }
                }
            }
            break;
        }
    }
}
