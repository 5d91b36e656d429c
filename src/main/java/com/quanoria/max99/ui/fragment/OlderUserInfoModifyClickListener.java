/*
 * Opens ModifyActivity with the fragment's raw response JSON under the extra key "str".
 * OlderUserInfoDataHandler sets that string only after a response with a positive status.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.ModifyActivity;

class OlderUserInfoModifyClickListener
    implements android.view.View.OnClickListener
{
    final OlderUserInfoFragment fragment;

    OlderUserInfoModifyClickListener(OlderUserInfoFragment olderuserinfofragment)
    {
        fragment = olderuserinfofragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), ModifyActivity.class);
        intent.putExtra("str", fragment.responseJson);
        fragment.startActivity(intent);
    }
}
