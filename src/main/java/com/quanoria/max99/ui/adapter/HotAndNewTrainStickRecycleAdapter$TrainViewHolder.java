/*
 * Holds the views of one training-course row in the outer adapter: the level, title, name, time,
 * tag and description texts and two images, looked up once. It marks the tag as HOT or NEW from
 * the adapter's mode. It attaches a TrainCourseClickListener built from this holder and the
 * adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;

public class HotAndNewTrainStickRecycleAdapter$TrainViewHolder extends RecyclerView.ViewHolder {
  final HotAndNewTrainStickRecycleAdapter adapter;

  TextView levelText;
  TextView titleText;
  TextView nameText;
  TextView timeText;
  TextView tagText;
  TextView descText;
  ImageView imageView;
  ImageView typeIcon;

  public HotAndNewTrainStickRecycleAdapter$TrainViewHolder(HotAndNewTrainStickRecycleAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    levelText = (TextView) view.findViewById(R.id.levelText);
    titleText = (TextView) view.findViewById(R.id.titleText);
    nameText = (TextView) view.findViewById(R.id.tvName);
    timeText = (TextView) view.findViewById(R.id.timeText);
    tagText = (TextView) view.findViewById(R.id.tagText);
    descText = (TextView) view.findViewById(R.id.descText);
    imageView = (ImageView) view.findViewById(R.id.imageView);
    typeIcon = (ImageView) view.findViewById(R.id.typeIcon);

    // Reads two colours from the activity's theme in this order: tag_newbgcolor first, then
    // tag_hotbgcolor. A missing attribute yields the default 0, which is a fully transparent
    // colour.
    TypedArray a = adapter.activity.getTheme().obtainStyledAttributes(new int[] { R.attr.tag_newbgcolor, R.attr.tag_hotbgcolor });
    // Index 0 holds tag_newbgcolor and goes into hotBg, while index 1 holds tag_hotbgcolor and
    // goes into newBg. With the swapped use below, HOT rows get tag_hotbgcolor and NEW rows get
    // tag_newbgcolor.
    int hotBg = a.getColor(0, 0);
    int newBg = a.getColor(1, 0);

    // The tag is set once per holder and not updated on bind. Mode 555 labels it HOT and any other
    // mode labels it NEW.
    if (adapter.mode == 555) {
      tagText.setBackgroundColor(newBg);
      tagText.setText("HOT");
    } else {
      tagText.setBackgroundColor(hotBg);
      tagText.setText("NEW");
    }
    view.setOnClickListener(new TrainCourseClickListener(this, adapter));
  }
}
