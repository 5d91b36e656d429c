package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.ModifyShopActivity;

class NewUserInfoShopClickListener implements View.OnClickListener {
    final NewUserInfoFragment fragment;

    NewUserInfoShopClickListener(NewUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ModifyShopActivity.class);
        // Passes uid as the "str" extra, using the value it holds at click time.
        intent.putExtra("str", fragment.uid);
        fragment.startActivity(intent);
    }
}
