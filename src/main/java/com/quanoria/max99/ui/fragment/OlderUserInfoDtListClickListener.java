/*
 * Opens DtListActivity after setting three static StorageUtils fields (dtId, dtName and selfId) to
 * empty strings, so the launch starts with none of the values that earlier code put there.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.common.StorageUtils;
import com.quanoria.max99.ui.activity.DtListActivity;

class OlderUserInfoDtListClickListener
    implements android.view.View.OnClickListener
{
    final OlderUserInfoFragment fragment;

    OlderUserInfoDtListClickListener(OlderUserInfoFragment olderuserinfofragment)
    {
        fragment = olderuserinfofragment;
    }

    @Override
    public void onClick(View view)
    {
        StorageUtils.dtId = "";
        StorageUtils.dtName = "";
        StorageUtils.selfId = "";
        fragment.startActivity(new Intent(fragment.getActivity(), DtListActivity.class));
    }
}
