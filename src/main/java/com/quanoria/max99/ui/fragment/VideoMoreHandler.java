/*
 * Main-thread handler for VideoMoreFragment loads. Message 0 only ends the pull refresh. Message 2
 * parses a JSON page of VideoItem into MainInfo, replacing items on page 1 and appending on later
 * pages, then rebuilds and redraws the grid.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.VideoItem;

class VideoMoreHandler extends Handler {
  
  final VideoMoreFragment fragment;
  
  VideoMoreHandler(VideoMoreFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        fragment.scrollView.onRefreshComplete();
        break;
      case 2:
        fragment.scrollView.onRefreshComplete();
        if (msg.obj != null) {
          MainInfo info = NewsApi.getInfo(fragment.getActivity(), (String) msg.obj, VideoItem.class);
          if(info != null && info.getMlist() != null){
            if(fragment.page == 1){
              fragment.items = info.getMlist();
            }else{
              fragment.items.addAll(info.getMlist());
            }
          }
        }
        // Runs even when msg.obj is null or parsing returns nothing, so the grid is redrawn with
        // whatever items already holds.
        fragment.initGridview();
        fragment.adapter.notifyDataSetChanged();
        break;
    }
    super.handleMessage(msg);
  }
}
