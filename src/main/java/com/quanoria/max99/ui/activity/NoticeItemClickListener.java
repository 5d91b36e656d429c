/*
 * Opens AboutActivity for a tapped notice that has an address, passing the address as "url" and
 * the title as "name".
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.model.NoticeItem;
import com.quanoria.max99.util.CommonUtils;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
  final NoticeListActivity activity;

  NoticeItemClickListener(NoticeListActivity activity) {
  this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  // Index is position minus one, so position 0 is ignored.
  if (position >= 1) {
      NoticeItem item = (NoticeItem) activity.items.get(position - 1);
      // Notices without an address do nothing on tap. This is the same test NoticeListAdapter uses
      // to hide the link icon.
      if (!CommonUtils.StrIsNull(item.getAddr())) {
          Intent intent = new Intent(activity.activity, AboutActivity.class);
          intent.putExtra("url", item.getAddr());
          intent.putExtra("name", item.getTitle());
          activity.startActivity(intent);
      }
  }
  }
}
