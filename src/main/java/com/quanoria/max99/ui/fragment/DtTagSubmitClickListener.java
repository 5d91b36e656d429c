/*
 * Collects the ids of selected tags into a comma-separated string and submits them with
 * ReportHttp.addtag, which replies to the fragment's handler. If fewer than three tags are
 * selected, a toast is shown and nothing is sent.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.quanoria.max99.http.api.ReportHttp;
import com.quanoria.max99.ui.model.TagItem;

class DtTagSubmitClickListener implements View.OnClickListener {
  final DtFragment fragment;
  
  DtTagSubmitClickListener(DtFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    // Reset before the loop so that ids from an earlier submit attempt are not carried over.
    fragment.selectedTagIds = "";
    int sum_select = 0;
    for (int i = 0; i < fragment.tagList.size(); i++) {
      TagItem item = fragment.tagList.get(i);
      if(item.getIsSelect().equals("1")){
        sum_select++;
        fragment.selectedTagIds += fragment.tagList.get(i).getId() + ",";
      }
    }
    if(sum_select < 3){
      Toast.makeText(fragment.context, "请至少选择三个标签", Toast.LENGTH_SHORT).show();
    }else{
      // Removes the trailing comma, so "4,7,9," becomes "4,7,9". Reaching this branch means at
      // least three ids were added, so the string is never empty here.
      fragment.selectedTagIds = fragment.selectedTagIds.substring(0, fragment.selectedTagIds.length() - 1);
      ReportHttp.addtag(fragment.context, fragment.selectedTagIds, "", true, fragment.handler);
    }
  }
}
