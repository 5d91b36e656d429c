/*
 * Sends a follow or unfollow request for the fragment's userId after a login check, with the reply
 * going to the fragment's mainHandler; clicks before userItem loads do nothing.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.util.CommonUtils;

class OtherInfo1FollowClickListener implements View.OnClickListener {
    final OtherInfo1Fragment fragment;

    OtherInfo1FollowClickListener(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.islogin(fragment.getActivity())) {
            if (fragment.userItem != null) {
                // An isAtt of "1" is treated as not yet following, so addFans is sent; any other
                // value sends delFans.
                if ("1".equals(fragment.userItem.getIsAtt())) {
                    UserRequest.addFans(fragment.getActivity(), fragment.userId, true, fragment.mainHandler);
                } else {
                    UserRequest.delFans(fragment.getActivity(), fragment.userId, true, fragment.mainHandler);
                }
            }
        }
    }
}
