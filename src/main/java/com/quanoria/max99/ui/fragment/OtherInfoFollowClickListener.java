/*
 * Sends a follow or unfollow request for the fragment's userId after a login check, with the reply
 * going to the fragment's messageHandler; clicks before the profile loads do nothing.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.util.CommonUtils;

class OtherInfoFollowClickListener implements View.OnClickListener {
    final OtherInfoFragment fragment;

    OtherInfoFollowClickListener(OtherInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.islogin(fragment.getActivity())) {
            if (fragment.user != null) {
                // An isAtt of "1" means not yet following, so addFans is sent; any other value
                // sends delFans.
                if ("1".equals(fragment.user.getIsAtt())) {
                    UserRequest.addFans(fragment.getActivity(), fragment.userId, true, fragment.messageHandler);
                } else {
                    UserRequest.delFans(fragment.getActivity(), fragment.userId, true, fragment.messageHandler);
                }
            }
        }
    }
}
