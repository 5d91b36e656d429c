/*
 * Toggles a tag's isSelect when its grid cell is tapped: "1" becomes "0", and any other value
 * becomes "1". It then redraws the grid through hotTagAdapter so the checkbox reflects the change.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.model.TagItem;

class DtTagItemClickListener implements AdapterView.OnItemClickListener {
  final DtFragment fragment;
  
  DtTagItemClickListener(DtFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    TagItem item = fragment.tagList.get(position);
    if(item.getIsSelect().equals("1")){
      item.setIsSelect("0");
    }else{
      item.setIsSelect("1");
    }
    fragment.hotTagAdapter.notifyDataSetChanged();
  }
}
