/*
 * Returns the chosen red packet to the calling screen: selectedId goes in "rpkrecord_id" and
 * selectedMoney in "rebateMoney", both with RESULT_OK, and then the host activity finishes. After
 * a deselect, both extras are empty strings.
 */
package com.quanoria.max99.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RedPacketConfirmClickListener implements View.OnClickListener {
    final MyRedPacketChildFragment fragment;

    RedPacketConfirmClickListener(MyRedPacketChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("rpkrecord_id", fragment.selectedId);
        intent.putExtra("rebateMoney", fragment.selectedMoney);
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
