/*
 * Opens VideoPlayActivity for the tapped video, passing its id, star id and thumbnail URL as the
 * extras "id", "sid" and "img". It then finishes the hosting activity.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.activity.VideoPlayActivity;
import com.quanoria.max99.ui.model.VideoItem;

class VideoMoreItemClickListener implements AdapterView.OnItemClickListener {
  final VideoMoreFragment fragment;
  
  VideoMoreItemClickListener(VideoMoreFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    VideoItem videoitem = (VideoItem) fragment.items.get(position);
    Intent intent = new Intent(fragment.getActivity(), VideoPlayActivity.class);
    intent.putExtra("id", videoitem.getId());
    intent.putExtra("sid", videoitem.getStarid());
    intent.putExtra("img", videoitem.getThumb());
    fragment.startActivity(intent);
    // Finishing right after startActivity takes the current screen off the back stack, so Back
    // does not return to it.
    fragment.getActivity().finish();
  }
}
