/*
 * Opens a chat with the profile's user once logged in and once the profile has loaded. It saves
 * the user's id, avatar and nickname as a ChatHelper contact before starting ChatActivity with the
 * id in "userId".
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.ui.activity.ChatActivity;
import com.quanoria.max99.util.CommonUtils;

class OtherInfoChatClickListener implements View.OnClickListener {
    final OtherInfoFragment fragment;

    OtherInfoChatClickListener(OtherInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both checks must pass; while the profile is still loading, the click does nothing even
        // when logged in.
        if (CommonUtils.islogin(fragment.getActivity()) && null != fragment.user) {
            EaseUser user = new EaseUser(fragment.user.getId());
            user.setAvatar(fragment.user.getAvatar());
            user.setNick(fragment.user.getNickname());
            ChatHelper.getInstance().saveContact(user);

            fragment.startActivity(new Intent(fragment.getActivity(), ChatActivity.class).putExtra("userId",
                    fragment.user.getId()));
        }
    }
}
