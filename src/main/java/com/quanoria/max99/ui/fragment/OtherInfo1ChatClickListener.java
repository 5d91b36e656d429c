/*
 * Opens a chat with the profile's user once login is confirmed. It first saves that user's id,
 * avatar and nickname as a contact through ChatHelper, then starts ChatActivity with the same id
 * in the "userId" extra.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.ui.activity.ChatActivity;
import com.quanoria.max99.util.CommonUtils;

class OtherInfo1ChatClickListener implements View.OnClickListener {
    final OtherInfo1Fragment fragment;

    OtherInfo1ChatClickListener(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when islogin reports false; userItem must already be loaded, since its
        // fields are read without a null check.
        if (CommonUtils.islogin(fragment.getActivity())) {
            EaseUser user = new EaseUser(fragment.userItem.getId());
            user.setAvatar(fragment.userItem.getAvatar());
            user.setNick(fragment.userItem.getNickname());
            ChatHelper.getInstance().saveContact(user);

            fragment.startActivity(new Intent(fragment.getActivity(), ChatActivity.class).putExtra("userId", fragment.userItem.getId()));
        }
    }
}
