/*
 * Opens NewsInfoActivity for the tapped news item, passing its id as the "id" extra.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.model.NewItem;

class NewsListItemClickListener implements AdapterView.OnItemClickListener {
  final NewsListActivity activity;

  NewsListItemClickListener(NewsListActivity activity) {
  this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  // List positions are one ahead of items. Position 0 is skipped, and position 3 maps to index 2.
  if (position >= 1) {
      NewItem item = (NewItem) activity.items.get(position - 1);
      final Intent intent = new Intent(activity.activity, NewsInfoActivity.class);
      intent.putExtra("id", item.getId());
      activity.startActivity(intent);
  }
  }
}
