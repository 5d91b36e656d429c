/*
 * Dispatches DtDetailActivity's server replies by msg.what: 1 loads a page of comments, 2 closes
 * the screen after a successful delete, and 8 shows a like. For the first page, hot comments from
 * res.hotList go in first and the regular list from NewsApi.getInfo follows; later pages only
 * append. The reply's isfinal flag decides whether pull-up loading stays available.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.ui.model.MainInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DtDetailMessageHandler extends Handler {
  final DtDetailActivity activity;

  DtDetailMessageHandler(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The refresh spinner is stopped even when msg.obj is null, and the adapter is
                // notified on every case-1 path.
                activity.listView.onRefreshComplete();
                if (msg.obj != null) {
                    MainInfo mainInfo = NewsApi.getInfo(
                            activity.activity, (String) msg.obj, DtPlItem.class);
                    // Only page 1 clears the list, so a refresh replaces the content while later
                    // pages add to it.
                    if (activity.pageIndex == 1) {
                        activity.comments.clear();
                        if (msg.obj != null) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject((String) msg.obj);
                                int status = jsonObject.getInt("status");
                                JSONObject res = jsonObject.getJSONObject("res");
                                // Hot comments are added only when status is positive and res has
                                // a non-null hotList.
                                if (status > 0 && !res.isNull("hotList")) {
                                    JSONArray array = res.getJSONArray("hotList");
                                    for (int i = 0; i < array.length(); i++) {
                                        activity.comments.add(JsonMapper.Reflect(array.getJSONObject(i),
                                                DtPlItem.class));
                                    }
                                    // The last hot comment's pid is overwritten with "-1"; with
                                    // three hot comments, only index 2 changes.
                                    if (activity.comments.size() > 0) {
                                        ((DtPlItem) activity.comments.get(activity.comments.size() - 1)).setPid("-1");
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed reply loses only the hot list, because the mainInfo
                                // block below still runs.
                                e.printStackTrace();
                            }
                        }
                    }
                    if (mainInfo != null) {
                        // When isfinal is "0", both pull directions stay enabled. Any other value
                        // leaves only pull-from-start.
                        if (mainInfo.getIsfinal().equals("0")) {
                            activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                        }
                        // The regular comments always go after any hot comments added above.
                        if (mainInfo.getMlist() != null) {
                            activity.comments.addAll(mainInfo.getMlist());
                        }
                    }
                }
                activity.commentAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (NewsApi.getMsg(
                        activity.activity, msg)) {

                    // A successful delete reply closes the detail screen once the toast is shown.
                    activity.showToast("删除成功~");
                    activity.finish();
                }
                break;
            case 8:
                if (NewsApi.getMsg(
                        activity.activity, msg)) {
                    activity.showToast("点赞成功~");
                    // The image id is set without reading the old state, so this path always shows
                    // the liked look.
                    activity.zanButton.setImageResource(2130838053);
                    // The count shown is dynamicItem's stored like count plus one, while the item
                    // itself is left unchanged. For example, a stored "12" shows 13.
                    activity.likeCountText.setText((Integer.valueOf(
                            activity.dynamicItem.getLikecount()) + 1) + "");
                }
                break;
        }
    }
}
