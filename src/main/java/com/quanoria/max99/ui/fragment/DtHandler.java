/*
 * Main-thread handler for DtFragment feed results. Message 0 only ends the pull-to-refresh.
 * Message 1 carries a JSON string: a res of "100" hands over to the hot-tag setup, and anything
 * else is parsed as a page of DtItem entries. Page 1 replaces items and later pages append to
 * them, while isfinal decides whether pull-up loading stays available.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.MainInfo;

import org.json.JSONException;
import org.json.JSONObject;

class DtHandler extends Handler {
  
  final DtFragment fragment;
  
  DtHandler(DtFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        fragment.listView.onRefreshComplete();
        break;
      case 1:
        fragment.listView.onRefreshComplete();
        // With no reply or no attached activity, parsing is skipped, but the adapter is still
        // refreshed with the current items.
        if (msg.obj != null && fragment.getActivity() != null) {
          try {
            JSONObject json = new JSONObject((String) msg.obj);
            if (!json.isNull("res")) {
              // A res of "100" calls InitHotTag and returns early, so the adapter is not refreshed
              // for this message.
              if (json.getString("res").equals("100")) {
                fragment.InitHotTag();
                return;
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          MainInfo info = NewsApi.getInfo(fragment.getActivity(), (String) msg.obj,
              DtItem.class);
          if (info != null) {
            // An isfinal of "0" keeps both pull directions open for more pages; any other value
            // allows only pull-from-start refresh.
            if (info.getIsfinal().equals("0")) {
              fragment.listView.setMode(Mode.BOTH);
            } else {
              fragment.listView.setMode(Mode.PULL_FROM_START);
            }
            if (info.getMlist() != null) {
              if (fragment.page == 1) {
                fragment.items = info.getMlist();
              } else {
                fragment.items.addAll(info.getMlist());
              }
            }
          }
          // Only an empty first page of feed type 3 calls InitGz; empty later pages or other types
          // just show the current list.
          if (fragment.page == 1 && fragment.feedType == 3) {
            if (fragment.items.size() == 0) {
              fragment.InitGz();
            }
          }
        }
        fragment.adapter.setmlist(fragment.items);
        fragment.adapter.notifyDataSetChanged();
        break;
    }
    super.handleMessage(msg);
  }
}
