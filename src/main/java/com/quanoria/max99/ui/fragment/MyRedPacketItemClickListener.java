/*
 * In selection mode, toggles the selected red packet in MyRedPacketChildFragment: it stores the
 * row's id and money in selectedId and selectedMoney, then redraws the list so the checkbox
 * follows.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.model.RedPacketItem;

class MyRedPacketItemClickListener implements AdapterView.OnItemClickListener {
    final MyRedPacketChildFragment fragment;

    MyRedPacketItemClickListener(MyRedPacketChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only type "1" supports selection; with any other type, taps do nothing.
        if (fragment.type.equals("1")) {
            // Position 0 is the header, so row data is read at position - 1; tapping position 2
            // selects dataList index 1.
            if (position > 0) {
                // clicking the selected packet again deselects it
                if (fragment.selectedId.equals(((RedPacketItem) fragment.dataList.get(position - 1)).getId())) {
                    fragment.selectedId = "";
                    fragment.selectedMoney = "";
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.selectedId = ((RedPacketItem) fragment.dataList.get(position - 1)).getId();
                    fragment.selectedMoney = ((RedPacketItem) fragment.dataList.get(position - 1)).getMoney();
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
