/*
 * Handles server replies for the comment list screen. Under what 6 it checks a comment post; on
 * success it resets the input to the new-comment state and starts a refresh from page 1. Under
 * what 1 it loads a page of comments and sets whether more pages can be pulled in. Other codes are
 * ignored.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewPLItem;

class CommentListResultHandler extends Handler {
    final CommentListActivity activity;

    CommentListResultHandler(CommentListActivity commentlistactivity) {
        super();
        activity = commentlistactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 6:
                if (NewsApi.getMsg(activity.activity, message)) {
                    // Clearing replyToId makes the next send a new comment instead of another
                    // reply.
                    activity.replyToId = "";
                    activity.commentInput.setText("");
                    activity.showToast("\u8bc4\u8bba\u6210\u529f~");
                    activity.hiddeKey(activity.commentInput);
                    activity.commentInput.setHint("\u6211\u4e5f\u6765\u8bf4\u51e0\u53e5");
                    // pageIndex is reset before setRefreshing, so the reloaded page replaces
                    // comments instead of being appended to them.
                    activity.pageIndex = 1;
                    activity.listView.setRefreshing();
                    return;
                }
                break;
            case 1:
                activity.listView.onRefreshComplete();
                if (message.obj != null) {
                    MainInfo maininfo = NewsApi.getInfo(activity.activity, (String) message.obj, NewPLItem.class);
                    if (maininfo != null) {
                        // isfinal "0" enables pull-up loading of the next page; any other value
                        // allows only pull-down refresh.
                        if (maininfo.getIsfinal().equals("0")) {
                            activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        if (maininfo.getMlist() != null) {
                            // Page 1 replaces the list and later pages append to it.
                            if (activity.pageIndex == 1) {
                                activity.comments = maininfo.getMlist();
                            } else {
                                activity.comments.addAll(maininfo.getMlist());
                            }
                        }
                    }
                }
                // Runs even for a null reply or one that cannot be parsed.
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }

}
