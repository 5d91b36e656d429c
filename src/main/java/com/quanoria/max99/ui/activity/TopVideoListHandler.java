/*
 * Fills the top video list of a TopVideoListActivity from a server reply. For what code 2 with a
 * non-null String obj, NewsApi.getInfo parses the text into a MainInfo of NewItem entries, which
 * replace owner.videoList and go to the adapter. Other what codes and a null MainInfo leave the
 * current list as it is.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.util.LogUtil;

class TopVideoListHandler extends Handler {

    final TopVideoListActivity owner;

    TopVideoListHandler(TopVideoListActivity owner) {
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
                        owner.videoList = info.getMlist();
                        // A null or empty list only skips the debug logging, not the update below.
                        if (owner.videoList != null && owner.videoList.size() > 0) {
                            for (Object item : owner.videoList) {
                                if (item instanceof NewItem) {
                                    LogUtil.debug(">>> news item : "
                                            + ((NewItem) item).toString());
                                }
                            }
                        }
                        // This runs even when videoList is null or empty, so the adapter always
                        // gets the latest reply's list, replacing whatever it showed before.
                        owner.adapter.setList(owner.videoList);
                    }
                }
            }
            break;
        }
    }
}
