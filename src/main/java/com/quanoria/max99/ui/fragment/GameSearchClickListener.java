/*
 * On click, opens ShaiXuanActivity through GameFragment.startActivityForResult with request code
 * 10, so the result comes back to the fragment and must be matched by that code there.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.ShaiXuanActivity;

class GameSearchClickListener implements View.OnClickListener {
    final GameFragment fragment;

    GameSearchClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ShaiXuanActivity.class);
        fragment.startActivityForResult(intent, 10);
    }
}
