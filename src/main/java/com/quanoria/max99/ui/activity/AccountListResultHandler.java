/*
 * Turns a page of account results, delivered as a JSON string under what 1, into the activity's
 * item list. It also sets pull-to-refresh so that more pages can be loaded while the server says
 * pages remain. Other message codes are ignored.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.AccountItem;
import com.quanoria.max99.ui.model.MainInfo;

import java.util.List;

class AccountListResultHandler extends Handler {
    final AccountListActivity activity;

    AccountListResultHandler(AccountListActivity accountlistactivity) {
        super();
        activity = accountlistactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 1:
                // The refresh indicator is stopped first, so it ends even when the reply is empty
                // or cannot be parsed.
                activity.listView.onRefreshComplete();
                if (message.obj != null) {
                    MainInfo maininfo = NewsApi.getInfo(activity.self, (String) message.obj, AccountItem.class);
                    if (maininfo != null) {
                        // isfinal "0" means more pages exist, so pulling up to load the next page
                        // is enabled; any other value allows only pull-down refresh.
                        if (maininfo.getIsfinal().equals("0")) {
                            activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        if (maininfo.getMlist() != null) {
                            // Page 1 replaces the list and later pages append to it; e.g. page 1
                            // with 10 rows, then page 2 with 10 rows, gives 20 items.
                            if (activity.page == 1) {
                                activity.items = (List) maininfo.getMlist();
                            } else {
                                activity.items.addAll((List) maininfo.getMlist());
                            }
                        }
                    }
                }
                // Runs for every what 1 message, including null or failed replies.
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }

}
