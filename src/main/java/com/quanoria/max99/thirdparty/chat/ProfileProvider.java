/*
 * Hands the UI kit's profile lookups to ChatHelper.getUser: the current user's own profile, a
 * cached contact, or null for anyone else.
 */
package com.quanoria.max99.thirdparty.chat;

import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;

class ProfileProvider implements EaseUI.EaseUserProfileProvider {

	final  ChatHelper chatHelper;

	ProfileProvider(ChatHelper chatHelper) {
		this.chatHelper = chatHelper;
	}

	@Override
	public EaseUser getUser(String username) {
		return chatHelper.getUser(username);
	}

}
