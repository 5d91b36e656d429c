/*
 * Opens TagListActivity after copying the shown user's nickname and uid from fragment.userInfo
 * into static StorageUtils fields. The Intent itself carries no extras.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.common.StorageUtils;
import com.quanoria.max99.ui.activity.TagListActivity;

class OlderUserInfoTagClickListener
    implements android.view.View.OnClickListener
{
    final OlderUserInfoFragment fragment;

    OlderUserInfoTagClickListener(OlderUserInfoFragment olderuserinfofragment)
    {
        fragment = olderuserinfofragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), TagListActivity.class);
        // fragment.userInfo must already be set when the click happens, because both values are
        // read from it here.
        StorageUtils.nickName = fragment.userInfo.getNickname();
        StorageUtils.uid = fragment.userInfo.getUidd();
        fragment.startActivity(intent);
    }
}
