/*
 * Starts the play flow for the profile's user after a login check. When is_play reads "1", the
 * user is saved as a chat contact and an order status request is sent, with its reply going to
 * mainHandler; otherwise AboutActivity is opened instead.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.ui.activity.AboutActivity;
import com.quanoria.max99.util.CommonUtils;

class OtherInfo1PlayClickListener implements View.OnClickListener {
    final OtherInfo1Fragment fragment;

    OtherInfo1PlayClickListener(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.islogin(fragment.getActivity())) {
            // Appending "" turns is_play into a string whatever its type, so the check works for a
            // number or a string, and a null becomes "null" instead of throwing.
            if ("1".equals(fragment.userItem.getIs_play() + "")) {
                EaseUser user = new EaseUser(fragment.userItem.getId());
                user.setAvatar(fragment.userItem.getAvatar());
                user.setNick(fragment.userItem.getNickname());
                ChatHelper.getInstance().saveContact(user);

                OrderApi.GetStatus(fragment.getActivity(), true, fragment.mainHandler);
            } else {
                // Any value other than "1" is opened as a page URL
                fragment.startActivity(new Intent(fragment.getActivity(), AboutActivity.class).putExtra("url", fragment.userItem.getIs_play())
                        .putExtra("name", "提示"));
            }
        }
    }
}
