/*
 * Opens DtDetailActivity for one DtItem when clicked. The item does not travel in the Intent: it
 * is handed over through the static field StorageUtils.dynamicItem.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.common.StorageUtils;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.model.DtItem;

class NewUserInfoDtDetailClickListener implements android.view.View.OnClickListener
{
    final NewUserInfoFragment fragment;
    final DtItem item;

    NewUserInfoDtDetailClickListener(NewUserInfoFragment newuserinfofragment, DtItem dtitem)
    {
        fragment = newuserinfofragment;
        item = dtitem;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), DtDetailActivity.class);
        // Set before startActivity, so the field already holds this item when the launch starts;
        // each click overwrites the previous value.
        StorageUtils.dynamicItem = item;
        fragment.startActivity(intent);
    }
}
